/*
 * Runs the shooting game as an applet: one thread calls gameUpdate every 50 ms and then repaint,
 * while the mouse listeners record the pointer and a click flag that gameUpdate takes once a
 * frame. Before play, frames go to the title, and a click there resets the sprites, the score and
 * stage 0. In play, the stage runs, then the sprites move, the sight follows the pointer and a
 * click shoots. gameUpdate, paint and the pause in stop each lock the applet, so they never
 * overlap.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/*===============================
	ゲームクラス (the applet)
===============================*/
public class Game extends Applet implements Runnable{
	/**
	 * Set once in init from the applet's size; the sprites and messages place themselves by these.
	 */
	public static int width, height;
	public static Font titleFont, bigFont, mediumFont;
	public static FontMetrics titleFm, bigFm, mediumFm;
	public BitmapMoveSprite gunBms;		//照準
	public MoveSpriteManager msm;
	private static final String STR_TITLE = "TARGET RANGE";
	private Title title;
	Stage stage;
	int stageNo;			//遊んでいるステージ
	int score;
	boolean play;			//ゲーム中
	/**
	 * Volatile so the loop in run sees stop's null and ends after its current frame; start makes a
	 * new thread only while this is null.
	 */
	volatile Thread thread;
	private int mx, my;
	private boolean flgClick;
	private Image offImage;
	private Graphics offG;

/*===============================
		初期化
===============================*/
	public void init(){
		width = getSize().width;
		height = getSize().height;
		titleFont = new Font("Serif", Font.BOLD, 32);
		titleFm = getFontMetrics(titleFont);
		bigFont = new Font("SansSerif", Font.BOLD, 16);
		bigFm = getFontMetrics(bigFont);
		mediumFont = new Font("SansSerif", Font.PLAIN, 12);
		mediumFm = getFontMetrics(mediumFont);
		gunBms = new BitmapMoveSprite(BitmapMoveSprite.load("gun.png"));
		msm = new MoveSpriteManager(this);
		stage = new Stage(this);
		MouseAdapter ma = new MouseAdapter(){
			public void mouseMoved(MouseEvent e){
				mx = e.getX();
				my = e.getY();
			}
			public void mouseDragged(MouseEvent e){
				mouseMoved(e);
			}
			public void mousePressed(MouseEvent e){
				mouseMoved(e);
				flgClick = true;
			}
		};
		addMouseListener(ma);
		addMouseMotionListener(ma);
		title = new Title(STR_TITLE, this);
		title.Start();
	}

	public void start(){
		if (thread == null){
			thread = new Thread(this);
			thread.start();
		}
	}

	public void stop(){
		thread = null;
		//ページを離れたら少し戻して止める
		if (play) synchronized(this){ stage.backAndStop(); }
	}

	public void run(){
		Thread me = Thread.currentThread();
		while (thread == me){
			gameUpdate();
			repaint();
			try{
				Thread.sleep(50);
			}catch(InterruptedException e){
				break;
			}
		}
	}

/*===============================
		1フレームの処理
===============================*/
	synchronized void gameUpdate(){
		// The flag is copied and cleared together, so one press starts or shoots in one frame
		// only.
		boolean flg = flgClick;
		flgClick = false;
		if (!play){
			// 1 is the copyright link's: its click starts nothing
			if (title.update(mx, my, flg) == 0 && flg && title.EndOk()){
				msm.init();
				score = 0;
				stageNo = 0;
				stage.init(stageNo);
				play = true;
			}
			return;
		}
		stage.update();
		// stage.update can end the game through endGame; that frame then moves and shoots nothing.
		if (!play) return;
		msm.update();
		// The sight takes the pointer after the items have moved, so a shot tests the items where
		// this frame left them.
		gunBms.x = mx;
		gunBms.y = my;
		if (flg) score += msm.Shoot(gunBms);
	}

	/*===============================
		Stage calls this when its table runs out: table 0 goes on with table 1, table 1 ends
		the game.
	===============================*/
	public void endGame(){
		// Stage 0 goes on to stage 1; after stage 1 stageNo becomes 2, play ends and the title
		// starts again.
		if (++stageNo < 2) stage.init(stageNo);
		else{
			play = false;
			title.Start();
		}
	}

	/**
	 * Overridden so AWT does not clear the applet before paint, which fills every pixel itself.
	 */
	public void update(Graphics g){
		paint(g);
	}

	public synchronized void paint(Graphics g){
		// Made at the first paint with the size init read, then reused for every frame.
		if (offImage == null){
			offImage = createImage(width, height);
			offG = offImage.getGraphics();
		}
		offG.setColor(Color.black);
		offG.fillRect(0, 0, width, height);
		if (play){
			msm.paint(offG);
			gunBms.paint(offG, false);
			offG.setFont(bigFont);
			offG.setColor(Color.white);
			offG.drawString("SCORE " + score, 10, bigFm.getAscent() + 5);
		}
		else title.Paint(offG);
		g.drawImage(offImage, 0, 0, this);
	}
}
