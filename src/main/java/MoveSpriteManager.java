import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

/*===============================
	スプライト管理クラス
	The items that Stage starts, and the score popups of the shots.
===============================*/
public class MoveSpriteManager{
	//アイテムの種類: the k-th kind falls SPEED[k] pixels a frame, scores TOKUTEN[k], and its
	//popup takes TokutenSMS's colour k
	private static final int[] KIND    = {105, 106, 107, 108, 151};
	private static final int[] SPEED   = {  4,   5,   6,   3,   7};
	private static final int[] TOKUTEN = { 10,  30,  50,  20, 100};
	private static final int SPEED_X = 1;	//横の速さ: pixels a frame for each step of heading
	private Image[] img = new Image[KIND.length];
	Vector<MoveSprite> sprites = new Vector<MoveSprite>();
	private Game main;

	public MoveSpriteManager(Applet argapp){
		main = (Game) argapp;
		for (int i = 0; i < KIND.length; i++) img[i] = BitmapMoveSprite.load("item" + KIND[i] + ".png");
	}

	public void init(){
		sprites.removeAllElements();
	}

	/*===============================
		Starts an item of kind at the top with the value table[ix]: value%1000 is where across
		the width it comes in, 0 to 200; value/1000, when given, its heading: 5 straight down,
		each step less one more pixel a frame to the right, each step more to the left.
		Returns the index after the value.
	===============================*/
	public int StartItem(int kind, int[] table, int ix){
		int k = 0;
		while (KIND[k] != kind) k++;
		BitmapMoveSprite item = new BitmapMoveSprite(img[k]);
		item.kind = k;
		item.x = Game.width * (table[ix] % 1000) / 200;
		item.y = -item.h / 2;
		if (table[ix] >= 1000) item.Xspeed = (5 - table[ix] / 1000) * SPEED_X;
		item.Yspeed = SPEED[k];
		item.start();
		sprites.addElement(item);
		return ix + 1;
	}

	/*===============================
		撃つ: every item under the sight is hit and shows its points; n > 1 hits at once
		multiply the shot's points by 2 to the n-1. Returns the shot's points.
	===============================*/
	public int Shoot(BitmapMoveSprite gun){
		int n = 0, tk = 0;
		for (int i = sprites.size() - 1; i >= 0; i--){
			MoveSprite m = sprites.elementAt(i);
			if (m.AtariHantei(gun)){
				BitmapMoveSprite item = (BitmapMoveSprite) m;
				item.stop();
				n++;
				tk += TOKUTEN[item.kind];
				popup().init(TOKUTEN[item.kind], item.kind, item.x, item.y);
			}
		}
		if (n > 1){
			popup().init(n - 1, gun.x, gun.y);
			tk <<= n - 1;
		}
		return tk;
	}

	private TokutenSMS popup(){
		TokutenSMS tk = new TokutenSMS(main, Game.bigFont, Game.bigFm);
		tk.start();
		sprites.addElement(tk);
		return tk;
	}

	public void update(){
		for (int i = sprites.size() - 1; i >= 0; i--){
			MoveSprite m = sprites.elementAt(i);
			m.update();
			if (!m.enabled) sprites.removeElementAt(i);
		}
	}

	public void paint(Graphics g){
		for (MoveSprite m : sprites) m.paint(g);
	}
}
