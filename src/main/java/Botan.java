import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

/*===============================
	ボタンクラス
	A text centred on x with its baseline at y. Its colours: normal, inactive, and under the
	pointer.
===============================*/
public class Botan{
	private String str;
	private Font font;
	private Color color, colorOff, colorOver;
	private int left, right, top, bottom, baseY;
	private boolean active = true;
	private boolean over;

	public Botan(int cx, int y, String argStr, Font font, FontMetrics fm, Color argColor, Color argColorOff, Color argColorOver){
		str = argStr;
		this.font = font;
		color = argColor;
		colorOff = argColorOff;
		colorOver = argColorOver;
		int w = fm.stringWidth(str);
		left = cx - (w >> 1);
		right = left + w;
		baseY = y;
		top = y - fm.getAscent();
		bottom = y + fm.getDescent();
	}

	public void paint(Graphics g){
		g.setFont(font);
		g.setColor(!active ? colorOff : over ? colorOver : color);
		g.drawString(str, left, baseY);
	}

	/*===============================
		true when it is active and clicked (flg) with the pointer over it
	===============================*/
	public boolean update(int mx, int my, boolean flg){
		over = mx >= left && mx <= right && my >= top && my <= bottom;
		return active && over && flg;
	}

	public boolean isOver(){
		return over;
	}

	public boolean isActive(){
		return active;
	}

	public void deactive(){
		active = false;
	}

	public int getLeft(){
		return left;
	}

	public int getRight(){
		return right;
	}

	public int getBottom(){
		return bottom;
	}
}
