import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

/*===============================
	メッセージクラス
	Shows texts in the order of a table, each for its wait in frames, and moves them into place.
===============================*/
public class MessageSMS extends StringMoveSprite{
	private String[] texts;
	private int[] table, wait;
	private int ixTable, cntWait;
	private int endX, endY, step, cntMove;
	private boolean loop;

	public MessageSMS(String argStr, Color argColor, Font font, FontMetrics fm, Applet argapp){
		this(new String[]{argStr}, new int[]{0}, new int[]{0}, argColor, font, fm, argapp);
	}

	public MessageSMS(String[] argStr, int[] argTable, int[] argWait, Color argColor, Font font, FontMetrics fm, Applet argapp){
		super(argStr[argTable[0]], argapp, 0, 0);
		texts = argStr;
		table = argTable;
		wait = argWait;
		color = argColor;
		this.font = font;
		this.fm = fm;
	}

	/*===============================
		初期化
		line    where it ends, centred across the width: 0 the title line, its baseline at
		        Game.height*30/61; 1 centred between the version line (Game.height/2+10) and the
		        credit line (Game.height less three medium lines)
		sx, sy  where it starts: sx/scaleX of the width and sy/scaleY of the height, its left end
		        and its baseline
		frames  it is at its end after this many updates at the latest; 0 puts it there at once
		ox, oy  pixels added to the start
		step    pixels it moves a frame on each axis toward its end
		scaleX, scaleY  the parts of the width and the height that sx and sy count in
		loop    true starts the table again after its last text; false keeps the last text
	===============================*/
	public void init(int line, int sx, int sy, int frames, int ox, int oy, int step, int scaleX, int scaleY, boolean loop){
		ixTable = 0;
		cntWait = wait[0];
		str[0] = texts[table[0]];
		this.loop = loop;
		this.step = step;
		cntMove = frames;
		endX = (Game.width - fm.stringWidth(str[0])) / 2;
		if (line == 0) endY = Game.height * 30 / 61;
		else endY = (Game.height / 2 + 10 + Game.height - Game.mediumFm.getHeight() * 3
				- Game.mediumFm.getAscent() + fm.getAscent() - fm.getDescent()) / 2;
		x = Game.width * sx / scaleX + ox;
		y = Game.height * sy / scaleY + oy;
		if (cntMove <= 0){
			x = endX;
			y = endY;
		}
	}

	public void update(){
		if (!enabled) return;
		Xspeed = Math.max(-step, Math.min(step, endX - x));
		Yspeed = Math.max(-step, Math.min(step, endY - y));
		super.update();
		if (--cntMove <= 0){
			x = endX;
			y = endY;
		}
		//表示切り替え
		if (--cntWait <= 0){
			ixTable++;
			if (ixTable >= table.length) ixTable = loop ? 0 : table.length - 1;
			cntWait = wait[ixTable];
			str[0] = texts[table[ixTable]];
		}
	}
}
