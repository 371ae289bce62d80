/*
 * Plays Game through AppletHost as a player would, one frame at a time. start lets the host set
 * the applet up and then ends its thread, so each test steps gameUpdate itself and frames never
 * run on their own. click delivers a mouse press and plays the one frame that uses it; shows
 * paints the current frame into an image and looks for an exact colour in a band of rows.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

/* What a player does, played through Game as the stand-in host holds it. */
public class GameTest{
	AppletHost host;

	/* The host starts the applet; the test then stops its thread and plays the frames itself. */
	Game start(String... args) throws Exception{
		Game g = new Game();
		host = new AppletHost(g, args);
		// The thread is read before stop, because stop nulls the field; join waits until its loop
		// has ended.
		Thread t = g.thread;
		g.stop();
		t.join();
		return g;
	}

	static void frames(Game g, int n){
		for (int i = 0; i < n; i++) g.gameUpdate();
	}

	static void click(Game g, int x, int y){
		// dispatchEvent runs the listeners on this thread, so the pointer and the click flag are
		// set before the frame below takes them.
		g.dispatchEvent(new MouseEvent(g, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
		g.gameUpdate();
	}

	static boolean shows(Game g, Color c, int top, int bottom){
		BufferedImage img = new BufferedImage(Game.width, Game.height, BufferedImage.TYPE_INT_RGB);
		g.paint(img.getGraphics());
		for (int y = top; y <= bottom; y++)
			for (int x = 0; x < Game.width; x++) if (img.getRGB(x, y) == c.getRGB()) return true;
		return false;
	}

	@Test
	public void titleScreen() throws Exception{
		Game g = start();
		int line = Game.height * 30 / 61;
		assertFalse(shows(g, Color.yellow, line - 20, line));
		frames(g, 38);
		assertTrue(shows(g, Color.yellow, line - 20, line));
		// At frame 38 red text shows in the lower part; two frames later it is gone.
		assertTrue(shows(g, Color.red, line + 60, Game.height - 60));
		frames(g, 2);
		assertFalse(shows(g, Color.red, line + 60, Game.height - 60));
		assertTrue(shows(g, Color.blue, Game.height - 60, Game.height - 1));
		double min = 1, max = 0;
		for (int i = 0; i < 20; i++){
			frames(g, 1);
			min = Math.min(min, g.gunBms.zoomX);
			max = Math.max(max, g.gunBms.zoomX);
		}
		// In title mode the sight's zoomX reaches both 0 and 1 within 20 frames.
		assertEquals(0.0, min, 1e-9);
		assertEquals(1.0, max, 1e-9);
	}

	String clickLink(Game g){
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// AppletHost's showDocument prints its request, so the output is captured to read what the
		// link asked for.
		System.setOut(new PrintStream(buf, true));
		try{
			click(g, Game.width / 2, Game.height - Game.mediumFm.getHeight() * 2 - 2);
		}finally{
			System.setOut(out);
		}
		// A click on the link leaves the title up.
		assertFalse(g.play);
		return buf.toString().trim();
	}

	@Test
	public void copyrightLink() throws Exception{
		// Without parameters the target is _blank, the target parameter replaces it, and with that
		// code base given nothing is shown at all.
		assertEquals("showDocument: http://www.studio.example/ _blank", clickLink(start()));
		assertEquals("showDocument: http://www.studio.example/ _top", clickLink(start("target=_top")));
		assertEquals("", clickLink(start("codebase=http://www.studio.example/game/")));
	}

	@Test
	public void clickStartsTheGame() throws Exception{
		Game g = start();
		click(g, 200, 200);
		assertTrue(g.play);
		frames(g, 13);
		BitmapMoveSprite item = (BitmapMoveSprite) g.msm.sprites.elementAt(0);
		assertEquals(0, item.kind);
		// The first item of stage 0 is kind 0 coming in at 50 of 200 across the width.
		assertEquals(Game.width * 50 / 200, item.x);
	}

	@Test
	public void shooting() throws Exception{
		Game g = start();
		click(g, 200, 200);
		frames(g, 30);
		// A click in the corner hits nothing: no points and no popup.
		click(g, 5, Game.height - 5);
		assertEquals(0, g.score);
		for (MoveSprite m : g.msm.sprites) assertTrue(m instanceof BitmapMoveSprite);
		MoveSprite item = g.msm.sprites.elementAt(0);
		// The click's frame moves the item down by Yspeed before Shoot, so this aims where it will
		// be.
		click(g, item.x, item.y + item.Yspeed);
		assertEquals(10, g.score);
		assertFalse(item.enabled);
		// The popup is added last, so it ends the list.
		assertEquals("10", ((TokutenSMS) g.msm.sprites.lastElement()).str[0]);
		// Both items come in at 190 of 200 with the same speed, so they stay on top of each other.
		g.msm.StartItem(105, new int[]{190, 190}, 0);
		g.msm.StartItem(105, new int[]{190, 190}, 1);
		frames(g, 10);
		click(g, Game.width * 190 / 200, 40);
		// Two hits at once: (10 + 10) doubled is 40, added to the 10 already scored.
		assertEquals(10 + (10 + 10) * 2, g.score);
		// The multiplier popup is added after the item popups, so it is last.
		assertEquals("x2", ((TokutenSMS) g.msm.sprites.lastElement()).str[0]);
	}

	@Test
	public void stagesThenTitle() throws Exception{
		Game g = start();
		click(g, 200, 200);
		boolean bonus = false;
		// Bounded so a stage that never ends fails the test instead of hanging; bonus records a
		// kind 4 item during stage 1.
		for (int i = 0; i < 10000 && g.play; i++){
			frames(g, 1);
			for (MoveSprite m : g.msm.sprites) bonus |= g.stageNo == 1 && ((BitmapMoveSprite) m).kind == 4;
		}
		assertTrue(bonus);
		assertFalse(g.play);
		frames(g, 1);
		assertTrue(shows(g, Color.red, Game.height / 2 + 30, Game.height - 60));
		click(g, 200, 200);
		assertTrue(g.play);
		assertEquals(0, g.stageNo);
	}

	@Test
	public void iconifyHoldsTheSequenceBack() throws Exception{
		Game g = start();
		click(g, 200, 200);
		frames(g, 40);
		// Iconifying calls applet.stop, which moves the sequence back 40 while play is on.
		int wait = g.stage.cntSeqWait;
		host.dispatchEvent(new WindowEvent(host, WindowEvent.WINDOW_ICONIFIED));
		assertEquals(wait + 40, g.stage.cntSeqWait);
		host.dispatchEvent(new WindowEvent(host, WindowEvent.WINDOW_DEICONIFIED));
		// Restoring starts a new thread; 300 ms gives it about six 50 ms frames to count the wait
		// down.
		Thread.sleep(300);
		int later = g.stage.cntSeqWait;
		g.stop();
		assertTrue(g.play);
		assertTrue(later < wait + 40);
	}
}
