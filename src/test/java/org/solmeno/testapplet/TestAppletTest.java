/*
 * Starts the real applet with a dynamic proxy that serves as both AppletStub and AppletContext.
 * The proxy answers getParameter from a map and records each showDocument call. Each test sets
 * parameters, starts a Probe, and waits for its parametersUpdated callback. It then searches the
 * component tree for labels by text to check texts, colours, icons, link visibility and what a
 * click opens. Standard output is captured so that reported errors can be asserted.
 */
package org.solmeno.testapplet;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.solmeno.testapplet.components.InfoPanel;

/**
 * Runs the real applet (under Xvfb) with its parameters handed in by a proxy AppletStub and
 * AppletContext that records showDocument.
 */
public class TestAppletTest {

	/** The applet, told when the ParameterPanel thread has reported back through parametersUpdated(). */
	static class Probe extends TestApplet {
		/**
		 * Counted down once by parametersUpdated; await fails the test if this has not happened
		 * within 20 seconds.
		 */
		final CountDownLatch updated = new CountDownLatch(1);

		public void parametersUpdated() {
			super.parametersUpdated();
			updated.countDown();
		}

		void await() throws InterruptedException {
			assertTrue("no callback from ParameterPanel", updated.await(20, TimeUnit.SECONDS));
		}
	}

	private static final String JRE = "http://jre.example/download";

	/**
	 * Filled with defaults in setUp; a test changes it before calling start, or later when the
	 * change must reach an applet that is already running.
	 */
	private final Map<String, String> params = new HashMap<String, String>();
	private final List<String> shown = new ArrayList<String>();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout;

	@Before
	public void setUp() {
		params.put("minJavaVersion", "1.5");
		params.put("language", "en");
		params.put("testCertificate", "false");
		params.put("urlJRE", JRE);
		params.put("urlInNewWindow", "true");
		params.put("appletBackground", "#FFFFFF");
		stdout = System.out;
		// Autoflush sends every println into out at once, so the error messages the applet prints
		// can be checked right after the call that prints them.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void tearDown() {
		System.setOut(stdout);
	}

	private Probe start() {
		Probe applet = new Probe();
		// One object implements both interfaces, and getAppletContext returns the proxy itself, so
		// parameter lookups and showDocument both reach this handler.
		Object host = Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { AppletStub.class, AppletContext.class }, (proxy, method, args) -> {
			switch (method.getName()) {
			// The map is read on every call, so a parameter changed after start is seen by any
			// later lookup.
			case "getParameter": return params.get(args[0]);
			case "getAppletContext": return proxy;
			case "isActive": return true;
			case "showDocument": shown.add(Arrays.toString(args)); return null;
			default: return null;
			}
		});
		applet.setStub((AppletStub) host);
		applet.init();
		return applet;
	}

	private static List<JLabel> labels(Container c) {
		List<JLabel> found = new ArrayList<JLabel>();
		// The search is depth first in component order, and JLabel is itself a Container, so this
		// list gives the order in which the key and value labels were added.
		for (Component child : c.getComponents()) {
			if (child instanceof JLabel)
				found.add((JLabel) child);
			if (child instanceof Container)
				found.addAll(labels((Container) child));
		}
		return found;
	}

	private static JLabel label(Container c, String text) {
		for (JLabel l : labels(c))
			if (text.equals(l.getText().trim()))
				return l;
		return null;
	}

	/** The value label that ParameterPanel adds right after the key label. */
	private static JLabel valueOf(Container c, String key) {
		List<JLabel> all = labels(c);
		// Relies on the value label coming directly after its key label in depth-first order.
		return all.get(all.indexOf(label(c, key)) + 1);
	}

	private static String icon(JLabel l) {
		// Icons are matched by the end of their description, such as "/images/success.gif".
		return ((ImageIcon) l.getIcon()).getDescription();
	}

	private static boolean showsIcon(Container c, String name) {
		for (JLabel l : labels(c))
			if (l.getIcon() != null && icon(l).endsWith(name))
				return true;
		return false;
	}

	private static void click(JLabel link, int button) {
		// Component.dispatchEvent delivers the press to the listeners on this thread, so its
		// effect on shown can be asserted straight away.
		link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false, button));
	}

	@Test
	public void propertyTableShowsReadingThenTheValues() throws Exception {
		Probe applet = start();
		String[] keys = { "Java vendor", "Java version", "Operating system", "OS version" };
		String[] properties = { "java.vendor", "java.version", "os.name", "os.version" };
		for (String key : keys) {
			// Checked before await, while the ParameterPanel thread has not yet reported;
			// afterwards each value must equal the matching system property.
			assertEquals("reading...", valueOf(applet, key).getText());
			assertTrue(icon(valueOf(applet, key)).endsWith("/images/spinner.gif"));
		}
		applet.await();
		for (int i = 0; i < keys.length; i++)
			assertEquals(System.getProperty(properties[i]), valueOf(applet, keys[i]).getText());
	}

	@Test
	public void versionCheckAcceptsAtLeastTheMinimumAndOffersTheLinkBelowIt() throws Exception {
		// Requiring exactly the running version must still pass, and "99" must fail; the JRE
		// link's parent panel is visible only when the version fails.
		params.put("minJavaVersion", System.getProperty("java.version"));
		Probe ok = start();
		ok.await();
		assertEquals(InfoPanel.GREEN, label(ok, "Your Java version is sufficient.").getForeground());
		assertEquals(InfoPanel.GREEN, label(ok, "You can use this application.").getForeground());
		assertTrue(showsIcon(ok, "/images/success.gif"));
		assertFalse(showsIcon(ok, "/images/warning.gif"));
		assertFalse(label(ok, JRE).getParent().isVisible());

		params.put("minJavaVersion", "99");
		Probe old = start();
		old.await();
		assertEquals(InfoPanel.RED, label(old, "Your Java version is too old.").getForeground());
		assertEquals(InfoPanel.RED, label(old, "Please download & install a newer Java:").getForeground());
		assertTrue(showsIcon(old, "/images/warning.gif"));
		assertTrue(label(old, JRE).getParent().isVisible());
	}

	@Test
	public void certificateRowOnlyWhenTestedAndGreenWherePropertyMayBeSet() throws Exception {
		assertNull(label(start(), "Certificate"));

		params.put("testCertificate", "true");
		Probe applet = start();
		applet.await();
		assertEquals("accepted", valueOf(applet, "Certificate").getText());
		assertEquals(InfoPanel.GREEN, valueOf(applet, "Certificate").getForeground());

		Probe denied = start();
		// Cleared after start but before the callback; for this applet the test expects "not
		// accepted" in red instead of "accepted" in green.
		System.clearProperty("checkCertificate");
		denied.await();
		assertEquals("not accepted", valueOf(denied, "Certificate").getText());
		assertEquals(Color.red, valueOf(denied, "Certificate").getForeground());
	}

	@Test
	public void appletBackgroundColoursThePaneAndABadValueKeepsTheDefault() {
		params.put("appletBackground", "#FFFFCC");
		assertEquals(new Color(0xFFFFCC), start().getContentPane().getBackground());

		params.put("appletBackground", "zzz");
		// "zzz" cannot be decoded, so the pane keeps the look-and-feel default, and the message
		// names both the parameter and the bad value.
		assertEquals(UIManager.getColor("Panel.background"), start().getContentPane().getBackground());
		assertTrue(out.toString().contains("Error in parameter 'appletBackground': "));
		assertTrue(out.toString().contains("zzz"));
	}

	@Test
	public void leftClickOnTheLinkShowsTheJrePageInTheChosenWindow() throws Exception {
		params.put("minJavaVersion", "99");
		Probe applet = start();
		applet.await();
		JLabel link = label(applet, JRE);
		// A right-button press must open nothing; only BUTTON1 follows the link.
		click(link, MouseEvent.BUTTON3);
		assertEquals(0, shown.size());
		click(link, MouseEvent.BUTTON1);
		// Changed while the applet runs, so the second click must use "_self" where the first used
		// "_blank".
		params.put("urlInNewWindow", "false");
		click(link, MouseEvent.BUTTON1);
		assertEquals(Arrays.asList("[" + JRE + ", _blank]", "[" + JRE + ", _self]"), shown);

		// This address cannot be turned into a URL, so the click only prints a message and shown
		// stays at the two earlier entries.
		params.put("urlJRE", "no address");
		Probe bad = start();
		bad.await();
		click(label(bad, "no address"), MouseEvent.BUTTON1);
		assertEquals(2, shown.size());
		assertTrue(out.toString().contains("Could not resolve URL: no address"));
	}

	@Test
	public void missingParametersAreReportedAndTheAppletStillRuns() throws Exception {
		// With these parameters missing, the applet must report the background, show no
		// certificate row and open the link in "_self".
		for (String name : new String[] { "appletBackground", "testCertificate", "urlInNewWindow" })
			params.remove(name);
		params.put("minJavaVersion", "99");
		Probe applet = start();
		applet.await();
		assertTrue(out.toString().contains("Parameter 'appletBackground' not found!"));
		assertNull(label(applet, "Certificate"));
		click(label(applet, JRE), MouseEvent.BUTTON1);
		assertEquals(Arrays.asList("[" + JRE + ", _self]"), shown);

		// With no minimum given, any Java version counts as sufficient.
		params.remove("minJavaVersion");
		Probe any = start();
		any.await();
		assertTrue(showsIcon(any, "/images/success.gif"));
	}
}
