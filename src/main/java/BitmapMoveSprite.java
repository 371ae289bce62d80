import java.awt.Graphics;
import java.awt.Image;
import javax.imageio.ImageIO;

/*===============================
	画像スプライト
	An image centred on x, y: the sight, and the items. An item that leaves the screen stops.
===============================*/
public class BitmapMoveSprite extends MoveSprite{
	public double zoomX, zoomY;
	public int kind;		//アイテムの種類 (MoveSpriteManager)
	private Image img;

	public BitmapMoveSprite(Image argImg){
		img = argImg;
		w = img.getWidth(null);
		h = img.getHeight(null);
	}

	/*===============================
		Reads an image that ships with the classes
	===============================*/
	public static Image load(String name){
		try{
			return ImageIO.read(BitmapMoveSprite.class.getResource(name));
		}catch(Exception e){
			throw new IllegalStateException(name, e);
		}
	}

	public void init(){
		zoomX = 1.0;
		zoomY = 1.0;
	}

	public void update(){
		super.update();
		if (y - h / 2 > Game.height || x + w / 2 < 0 || x - w / 2 > Game.width) stop();
	}

	public void paint(Graphics g){
		paint(g, false);
	}

	/*===============================
		zoom: scaled by zoomX, zoomY
	===============================*/
	public void paint(Graphics g, boolean zoom){
		if (!enabled) return;
		int zw = zoom ? (int)(w * zoomX) : w;
		int zh = zoom ? (int)(h * zoomY) : h;
		g.drawImage(img, x - zw / 2, y - zh / 2, zw, zh, null);
	}
}
