/*
 * Shows a score label that floats and stops itself. Either init sets its text, colour and centred
 * start position and gives it an upward speed. update then swings the vertical speed back and
 * forth within a shrinking limit until the label calls stop. The label reports no hits.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

/*===============================
	得点クラス
===============================*/
public class TokutenSMS extends StringMoveSprite{
	protected int tokuten;
	private static final Color[] TOKUTEN_COLOR = {new Color(0,128,0), Color.red, Color.blue, Color.yellow, Color.white, Color.lightGray};
	private static final int SPEED_SHOKI = 4;
	private int speedShoki;
	private Game main;
	/*============================================
		コンストラクタ
	============================================*/
	TokutenSMS(Applet argapp, Font font, FontMetrics fm){
		super("", argapp, 0, 0);
		main = (Game) argapp;
		tokuten = 0;		//スコアは０に
		this.font = font;
		this.fm = fm;
		checked = false;
	};
	/*============================================
		初期化
	============================================*/
	public void init(int tk, int color, int left, int top){
		tokuten = tk;		//得点をセット
		str[0] = String.valueOf(tokuten);
		// color wraps into the six colours; a negative value gives a negative index and throws.
		this.color = TOKUTEN_COLOR[color%TOKUTEN_COLOR.length];	//色をセット
		x = left - (fm.stringWidth(str[0]) >> 1);
		y = top;
		speedShoki = SPEED_SHOKI;
		Xspeed = 0;
		Yspeed = -speedShoki;
	}

	public void init(int tk, int left, int top){
		// A tk of 3 gives "x8" in TOKUTEN_COLOR[2], blue. tk must be at least 1, because 0 makes
		// the colour index -1.
		tokuten = 1<<tk;		//得点をセット
		str[0] = "x"+tokuten;
		this.color = TOKUTEN_COLOR[(tk-1)%TOKUTEN_COLOR.length];	//色をセット
		x = left - (fm.stringWidth(str[0]) >> 1);
		y = top + (fm.getHeight() >> 1);
		speedShoki = SPEED_SHOKI;
		Xspeed = 0;
		Yspeed = -speedShoki;
	}; /* init() */

	/*============================================
		更新処理
	============================================*/
	public void update() {
		super.update();		//スプライトの更新
		if (enabled){	//機能していたら得点更新処理
			// Yspeed rises by one per update, and on reaching speedShoki it restarts at the
			// negated, one-smaller limit: -4 up to 4, then -3 to 3, -2 to 2, -1 to 1, then 0. The
			// next update calls stop, 21 updates after init.
			Yspeed++;
			if ( Yspeed >= speedShoki){
				speedShoki--;
				if ( speedShoki < 0 ) stop();
				Yspeed = -speedShoki;
			}
		};
	}; /* update() */

	public boolean AtariHantei(MoveSprite m){
			return false;		//当たり判定なし
	}
}
