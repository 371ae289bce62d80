import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/*===============================
	文字列スプライト
	str[0] is drawn with its left end at x and its baseline at y
===============================*/
public class StringMoveSprite extends MoveSprite{
	public String[] str;
	public Font font;
	public FontMetrics fm;
	public Color color;
	public boolean checked;

	public StringMoveSprite(String argStr, Applet argapp, int left, int top){
		str = new String[]{argStr};
		x = left;
		y = top;
	}

	public void paint(Graphics g){
		if (!enabled) return;
		g.setFont(font);
		g.setColor(color);
		g.drawString(str[0], x, y);
	}
}
