import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.net.URL;
import java.util.Date;

public class Title{

	private String titleStr;
	private MessageSMS titleSms;

	private static final String[] clickStr = {"click to start", " "};
	/**
	 * Paired by index with clickStr and clickWait and passed together to MessageSMS.
	 */
	private static final int[] clickTable = {0, 1};
	private static final int[] clickWait = {10, 5};
	private MessageSMS clickSms;

	private static final String STR_COPY = "Copyright ";
	private static final String STR_HN = " EXAMPLEWORKS";
	private String strCopyright;	//著作権
	private static final int YEAR = 1999;
	private static final String strGraphic = "Original CG by Placeholder Studio";
	private static final String strGraphic2 = "Background CG by Sample Art";

	private static final String MSG_VER = "Version " ;
	private String strVer;
	private int verX, verY;

	private int mode;
		private static final int MODE_TITLE = 0;
		private static final int MODE_LIST = 5;

	private int hoshi_x, hoshi_y;
	private double speedZoom;
	private static final double SPEED_ZOOM = -0.1;

	private Botan btnCopyright;

	private Game main;
	private String strTarget;
	private static final String STR_URL = "http://www.studio.example/";

/*===============================
		コンストラクタ
===============================*/
	public Title(String argStr, Applet argapp){
		titleStr = argStr;
		main = (Game) argapp;
		titleSms = new MessageSMS(titleStr,Color.yellow, Game.titleFont, Game.titleFm, argapp);
		clickSms = new MessageSMS(clickStr, clickTable, clickWait, Color.red, Game.bigFont, Game.bigFm, argapp);
		// Gives the x where the sixth character of the centred title begins, moved left by half a
		// space width. titleStr needs at least five characters or substring throws.
		hoshi_x = ((Game.width-Game.titleFm.stringWidth(titleStr))>>1)
					+Game.titleFm.stringWidth(titleStr.substring(0,5)
					)-(Game.titleFm.stringWidth(" ")>>1)
					;
		// For example, a height of 610 gives 300 - 30 = 270.
		hoshi_y = Game.height*30/61 - 30;
		//著作権設定
		int yyyy = getYYYY();
		strCopyright = STR_COPY + String.valueOf(YEAR);
		// A range ending at the current year is added only when the clock reads later than YEAR.
		if ( yyyy > YEAR ) strCopyright += ("-"+String.valueOf(yyyy));
		strCopyright += STR_HN;
		//ＵＲＬの情報設定
		strTarget = argapp.getParameter("target");
		if (strTarget == null) strTarget = "_blank";
		int landbotanheight = Game.mediumFm.getHeight()*2;
		btnCopyright = new Botan(Game.width>>1, Game.height - landbotanheight, strCopyright, Game.mediumFont, Game.mediumFm, Color.blue, Color.blue, Color.white);
		// The link button is deactivated when the applet's code base already begins with STR_URL.
		if (String.valueOf(argapp.getCodeBase()).startsWith(STR_URL))
			btnCopyright.deactive();			
	}; /* Title() */

	public void Start(){
		Start(0);
	}

	public void Start(int argRet){
		// An argRet of 5 gives "Version 1.5", and Start() gives "Version 1.0".
		strVer = MSG_VER+String.valueOf(1.0+argRet/10.0);
		verX = (Game.width-Game.bigFm.stringWidth(strVer))/2;
		verY = (Game.height>>1) + 10;
		titleSms.init(0, 50, 0, 30, 0, 0, Game.height/61, 200, 200, true);
		clickSms.init(1, 60, -30, 0, -30, 0, Game.width/60, 100, Game.width/60+10, true);
		titleSms.start();
		clickSms.start();
		main.gunBms.x = hoshi_x;
		main.gunBms.y = hoshi_y;
		main.gunBms.init();
		main.gunBms.start();
		speedZoom = SPEED_ZOOM;
		mode=MODE_TITLE;
	}; /* Start() */

	private int getYYYY(){
		// Date.getYear() counts from 1900.
		return new Date().getYear() + 1900;
	}

	public void Stop(){
		titleSms.stop();
		clickSms.stop();
	}; /* Stop() */

	/**
	 * In title mode the messages are stopped and true is returned; in any other mode the screen is
	 * restarted through Start() and false is returned.
	 */
	public boolean EndOk(){
		if ( mode == MODE_TITLE){
			Stop();
			return true;
		}
		else{
			Start();
			return false;
		}
	}

	/**
	 * Returns false only in MODE_LIST.
	 */
	public boolean Paint(Graphics g){
		switch(mode){
		case MODE_TITLE:
				titleSms.paint(g);
				g.setFont(Game.bigFont);
				g.drawString(strVer, verX, verY);
				clickSms.paint(g);
				g.setFont(Game.mediumFont);
				g.setColor(Color.blue);
				//グラフィック表記
				g.drawString(strGraphic, (Game.width-Game.mediumFm.stringWidth(strGraphic))/2, Game.height-Game.mediumFm.getHeight()*3);

				main.gunBms.paint(g,true);
				if (btnCopyright.isActive()){
					g.setColor(Color.blue);
					g.drawLine(btnCopyright.getLeft(), btnCopyright.getBottom(), btnCopyright.getRight(), btnCopyright.getBottom());
				}
				btnCopyright.paint(g);
				return true;
		case MODE_LIST:
			return false;
		default:
			return true;
		}
	};

	public int update(int mx, int my, boolean flg){
		switch(mode){
		case MODE_TITLE:
				titleSms.update();
				clickSms.update();
				main.gunBms.zoomX += speedZoom;
				main.gunBms.zoomY += speedZoom;
				// Only zoomX is tested, and zoomY is forced to the same bound. The step flips sign
				// at each bound, so with a step of 0.1 each sweep between 0 and 1 takes about ten
				// updates.
				if (main.gunBms.zoomX <= 0.0){
					main.gunBms.zoomX = 0.0;
					main.gunBms.zoomY = 0.0;
					speedZoom = -speedZoom;
				}
				else if (main.gunBms.zoomX > 1.0){
					main.gunBms.zoomX = 1.0;
					main.gunBms.zoomY = 1.0;
					speedZoom = -speedZoom;
				}
				main.gunBms.update();
				if ( btnCopyright.update(mx, my, flg) ){
					// A failure in building the URL or in showDocument is printed and ignored, and
					// 1 is still returned.
					try{
						URL url = new URL(STR_URL);
						main.getAppletContext().showDocument(url, strTarget);
					}catch(Exception e){
						System.out.println("Title:" + e);
					};
					return 1;
				}
				if ( btnCopyright.isOver() ) return 1;
				break;
		default:
				break;
		}
		return 0;
	}; /* update() */
}
