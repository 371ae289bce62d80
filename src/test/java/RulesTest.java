/*
 * Tests the pieces play rests on, one at a time, against a single hosted CountGame whose thread is
 * stopped. CountGame counts endGame calls instead of changing stages, so a Stage can run its own
 * table to its end without touching the game's state.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import org.junit.BeforeClass;
import org.junit.Test;

/* The rules that play rests on: the stage sequencer, the items, the score popup, the title text and the link. */
public class RulesTest{
	/**
	 * Counts calls, so a stage's end can be checked without starting the next table.
	 */
	static class CountGame extends Game{
		int ends;
		public void endGame(){
			ends++;
		}
	}
	/**
	 * Shared by every test here; each test clears msm or ends itself before relying on them.
	 */
	static CountGame g;

	@BeforeClass
	public static void host() throws Exception{
		g = new CountGame();
		new AppletHost(g);
		Thread t = g.thread;
		g.stop();
		t.join();
	}

	static void updates(Stage s, int n){
		for (int i = 0; i < n; i++) s.update();
	}

	@Test
	public void stageWaitForLoopEnd(){
		Stage s = new Stage(g);
		// Wait 2, then three times start item 105 at 50, then end.
		s.SeqTable = new int[]{Stage.KIND_SEQ_WAIT, 2, Stage.KIND_SEQ_FOR, 3, 105, 50, Stage.KIND_SEQ_LOOP, Stage.KIND_SEQ_END};
		g.msm.init();
		g.ends = 0;
		updates(s, 4);
		assertEquals(0, g.msm.sprites.size());
		updates(s, 6);
		// After ten updates all three items have started and the end has not been reached.
		assertEquals(3, g.msm.sprites.size());
		assertEquals(0, g.ends);
		updates(s, 1);
		// The eleventh update reaches KIND_SEQ_END and calls endGame once.
		assertEquals(1, g.ends);
	}

	@Test
	public void backAndStop(){
		Stage s = new Stage(g);
		updates(s, 40);
		int wait = s.cntSeqWait;
		s.backAndStop();
		// Forty updates in, backAndStop moves the wait back by 40.
		assertEquals(wait + 40, s.cntSeqWait);
		updates(s, 250 + 40);
		wait = s.cntSeqWait;
		s.backAndStop();
		// 290 updates later it moves it back by 100.
		assertEquals(wait + 100, s.cntSeqWait);
		s.SeqTable = new int[]{Stage.KIND_SEQ_STOP};
		s.ixSeqTab = 0;
		s.backAndStop();
		// At KIND_SEQ_STOP the wait is left as it is.
		assertEquals(wait + 100, s.cntSeqWait);
	}

	@Test
	public void startItemReadsPlaceAndHeading(){
		g.msm.init();
		// 3060: heading 3 and place 60, so Xspeed (5 - 3) * 1 = 2 rightward; 7140 mirrors it at
		// 140 with -2; 100 has no heading and comes in at the middle.
		int[] table = {3060, 7140, 100};
		// StartItem returns the index after the value it read.
		assertEquals(1, g.msm.StartItem(106, table, 0));
		g.msm.StartItem(106, table, 1);
		g.msm.StartItem(105, table, 2);
		BitmapMoveSprite a = (BitmapMoveSprite) g.msm.sprites.elementAt(0);
		BitmapMoveSprite b = (BitmapMoveSprite) g.msm.sprites.elementAt(1);
		BitmapMoveSprite c = (BitmapMoveSprite) g.msm.sprites.elementAt(2);
		assertEquals(Game.width - a.x, b.x);
		assertEquals(-a.Xspeed, b.Xspeed);
		// Each item starts with its centre above the top, half its height out of view.
		assertTrue(a.Xspeed > 0 && a.Yspeed > 0 && a.y < 0);
		assertEquals(Game.width / 2, c.x);
		assertEquals(0, c.Xspeed);
	}

	@Test
	public void tokutenBounceEndsOn21stUpdate(){
		TokutenSMS tk = new TokutenSMS(g, Game.bigFont, Game.bigFm);
		tk.init(10, 0, 100, 100);
		tk.start();
		for (int i = 0; i < 20; i++) tk.update();
		assertTrue(tk.enabled);
		tk.update();
		assertFalse(tk.enabled);
		// A stopped popup never counts as a hit, since AtariHantei needs enabled.
		assertFalse(tk.AtariHantei(g.gunBms));
	}

	@Test
	public void messageTableAndWaits(){
		MessageSMS m = new MessageSMS(new String[]{"a", "b"}, new int[]{0, 1, 0}, new int[]{2, 1, 1}, Color.red, Game.bigFont, Game.bigFm, g);
		m.init(1, 0, 0, 0, 0, 0, 1, 1, 1, true);
		m.start();
		StringBuilder shown = new StringBuilder(m.str[0]);
		for (int i = 0; i < 8; i++){
			m.update();
			shown.append(m.str[0]);
		}
		// Waits 2, 1, 1 over table 0, 1, 0: a twice, b once, a once, then the loop shows a again
		// for 2.
		assertEquals("aabaaabaa", shown.toString());
		m.init(1, 0, 0, 0, 0, 0, 1, 1, 1, false);
		for (int i = 0; i < 8; i++) m.update();
		// Without loop it keeps the table's last entry, text 0.
		assertEquals("a", m.str[0]);
		MessageSMS title = new MessageSMS("TITLE", Color.yellow, Game.titleFont, Game.titleFm, g);
		// It moves height/61 a frame from the top, so 30 steps come no further than the baseline
		// at height*30/61.
		title.init(0, 50, 0, 30, 0, 0, Game.height / 61, 200, 200, true);
		title.start();
		for (int i = 0; i < 29; i++) title.update();
		assertTrue(title.y < Game.height * 30 / 61);
		title.update();
		// The thirtieth update puts it exactly at its end, centred across.
		assertEquals(Game.height * 30 / 61, title.y);
		assertEquals((Game.width - Game.titleFm.stringWidth("TITLE")) / 2, title.x);
	}

	@Test
	public void botanOverClickInactive(){
		Botan b = new Botan(200, 100, "link", Game.mediumFont, Game.mediumFm, Color.blue, Color.blue, Color.white);
		// y 98 is above the baseline at 100 but within the font's ascent, so the pointer is over
		// it.
		assertFalse(b.update(200, 98, false));
		assertTrue(b.isOver());
		assertTrue(b.update(200, 98, true));
		assertFalse(b.update(b.getRight() + 1, 98, true));
		assertFalse(b.isOver());
		b.deactive();
		assertFalse(b.isActive());
		// Once inactive, a click returns false, but the button still tracks the pointer.
		assertFalse(b.update(200, 98, true));
		assertTrue(b.isOver());
	}
}
