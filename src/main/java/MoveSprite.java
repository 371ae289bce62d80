import java.awt.Graphics;

/*===============================
	動くもののクラス
	x, y is the centre of a sprite of w by h pixels
===============================*/
public abstract class MoveSprite{
	public int x, y;
	public int Xspeed, Yspeed;
	public boolean enabled;
	protected int w, h;

	public void start(){
		enabled = true;
	}

	public void stop(){
		enabled = false;
	}

	public void update(){
		if (enabled){
			x += Xspeed;
			y += Yspeed;
		}
	}

	public abstract void paint(Graphics g);

	/*===============================
		当たり判定: whether this enabled sprite overlaps m
	===============================*/
	public boolean AtariHantei(MoveSprite m){
		return enabled && Math.abs(x - m.x) * 2 < w + m.w && Math.abs(y - m.y) * 2 < h + m.h;
	}
}
