/*===============================
	STAND-IN for the browser's applet viewer, which Java 17 does not have: a window of the
	applet's size that hands the applet its parameters (name=value on the command line), a code
	base and an applet context whose showDocument only prints what it was asked to show.
	Iconifying the window stops the applet, restoring it starts it, closing it ends the program.
===============================*/
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

public class AppletHost extends Frame implements AppletStub, AppletContext{
	private final HashMap<String, String> params = new HashMap<String, String>();
	private final Applet applet;
	private final URL codeBase;

	public static void main(String[] args) throws Exception{
		new AppletHost(new Game(), args);
	}

	public AppletHost(Applet argApplet, String... args) throws Exception{
		for (String a : args){
			int i = a.indexOf('=');
			if (i > 0) params.put(a.substring(0, i), a.substring(i + 1));
		}
		applet = argApplet;
		codeBase = params.containsKey("codebase") ? new URL(params.get("codebase"))
				: applet.getClass().getProtectionDomain().getCodeSource().getLocation();
		applet.setStub(this);
		setTitle("Applet");
		setResizable(false);
		applet.setPreferredSize(new Dimension(Integer.parseInt(params.getOrDefault("width", "400")),
				Integer.parseInt(params.getOrDefault("height", "610"))));
		add(applet);
		pack();
		addWindowListener(new WindowAdapter(){
			public void windowIconified(WindowEvent e){ applet.stop(); }
			public void windowDeiconified(WindowEvent e){ applet.start(); }
			public void windowClosing(WindowEvent e){ applet.stop(); applet.destroy(); System.exit(0); }
		});
		applet.init();
		setVisible(true);
		applet.start();
	}

	public boolean isActive(){ return true; }
	public URL getDocumentBase(){ return codeBase; }
	public URL getCodeBase(){ return codeBase; }
	public String getParameter(String name){ return params.get(name); }
	public AppletContext getAppletContext(){ return this; }
	public void appletResize(int width, int height){}

	public AudioClip getAudioClip(URL url){ return null; }
	public Image getImage(URL url){ return getToolkit().getImage(url); }
	public Applet getApplet(String name){ return null; }
	public Enumeration<Applet> getApplets(){ return Collections.enumeration(Collections.singletonList(applet)); }
	public void showDocument(URL url){ showDocument(url, "_self"); }
	public void showDocument(URL url, String target){ System.out.println("showDocument: " + url + " " + target); }
	public void showStatus(String status){}
	public void setStream(String key, InputStream stream){}
	public InputStream getStream(String key){ return null; }
	public Iterator<String> getStreamKeys(){ return Collections.emptyIterator(); }
}
