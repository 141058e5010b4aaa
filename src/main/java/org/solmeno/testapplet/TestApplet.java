package org.solmeno.testapplet;

import info.clearthought.layout.TableLayout;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.solmeno.testapplet.components.HyperlinkListener;
import org.solmeno.testapplet.components.InfoPanel;
import org.solmeno.testapplet.components.ParameterListener;
import org.solmeno.testapplet.components.ParameterPanel;

/**
 * Applet that shows Java properties and compares the running version with minJavaVersion; it
 * listens both for the property panel finishing (parametersUpdated) and for link clicks
 * (linkClicked).
 */
public class TestApplet extends JApplet implements ParameterListener, HyperlinkListener {

	private int requiredVersion;
	private int currentVersion;
	private String linkToJre;
	private String appletBackground;
	private final String[] propertyNames = new String[] {
		"java.vendor", "java.version", "os.name", "os.version", "checkCertificate"
	};
	private String[] displayNames;
	
	private InfoPanel infoPanel;
	
	public void init() {
		// mark the certificate check as passed if setting a system property is permitted
		if ("true".equalsIgnoreCase(getParameter("testCertificate"))) {
			// Any exception is swallowed, so when the property cannot be set the certificate row
			// later reads a null value and shows the failure text instead.
			try {
				// only succeeds if the applet is allowed to set system properties
				System.setProperty("checkCertificate", "true");
			} catch (Exception e) { }
		}
		
		// initialize parameters
		requiredVersion = Util.parseVersion(getParameter("minJavaVersion"));
		// Missing parameters come back as null from the getParameter override below.
		linkToJre = getParameter("urlJRE");
		appletBackground = getParameter("appletBackground");

		// load the dictionary with the chosen language
		Dictionary.load(this, getParameter("language"));
		displayNames = new String[] {
			Dictionary.get("paramVendor"),
			Dictionary.get("paramVersion"),
			Dictionary.get("paramOs"),
			Dictionary.get("paramOsVer"),
			Dictionary.get("paramSecurity")
		};

		// initialize layouts (-1: fill, -2: preferred size)
		double[][] size = new double[][] {   // columns     rows
			new double[] { 5, TableLayout.FILL, 5 },
			new double[] { 5, TableLayout.FILL, 5 }
		};
		double[][] diagramSize = new double[][] {   // columns
			new double[] { TableLayout.PREFERRED, 5, TableLayout.FILL },
			new double[] { TableLayout.PREFERRED, 15, TableLayout.FILL }
		};
		
		getContentPane().setLayout(new TableLayout(size));

		// add a table layouted diagram as (transparent) content
		JPanel diagram = new JPanel();
		diagram.setOpaque(false);
		diagram.setLayout(new TableLayout(diagramSize));

		// try to use the given background color
		try {
			// A bad color string only logs a message; the content pane keeps its default
			// background.
			getContentPane().setBackground(Util.parseColor(appletBackground));
		} catch (IllegalArgumentException e) {
			System.out.println("Error in parameter 'appletBackground': "+e.getMessage());
		}

		ParameterPanel ppTable = new ParameterPanel(this, displayNames, propertyNames);
		ppTable.addListener(this);
		
		diagram.add(ppTable, "2, 0");
		
		JLabel image = new JLabel();
		image.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 15));
		image.setIcon(new ImageIcon(TestApplet.class.getResource("/images/javalogo.gif")));
		diagram.add(image, "0, 0");

		// The same parameter is passed as both target and visible text, so the link shows the raw
		// address.
		infoPanel = new InfoPanel(linkToJre, linkToJre);
		infoPanel.addListener(this);
		diagram.add(infoPanel, "0, 2, 2, 2");
		
		getContentPane().add(diagram, "1, 1");
		
		// Started last so the panel and listeners exist before the background thread can report
		// back.
		ppTable.startUpdating();
	}
	
	public String getAppletInfo() {
		return "Java Test Applet\nCopyright (c) 2007 Example Corp";
	}

	/**
	 * Called from the ParameterPanel thread once all properties are read, so infoPanel is already
	 * built.
	 */
	public void parametersUpdated() {
		currentVersion = Util.parseVersion(System.getProperty("java.version"));
		
		// Equal versions count as sufficient: status 1 shows success, anything lower shows status
		// 2 with the JRE link.
		if (currentVersion >= requiredVersion)
			infoPanel.setStatus(1);
		else
			infoPanel.setStatus(2);

		doLayout();
	}

	public void linkClicked(String url) {
		// "true" in any case opens a new window; any other value reuses the current one.
		boolean newWindow = "true".equalsIgnoreCase(getParameter("urlInNewWindow"));
		try {
			URL jreURL = new URL(url);
			getAppletContext().showDocument(jreURL, newWindow?"_blank":"_self");
		} catch (MalformedURLException mue) {
			// A malformed address is only logged; nothing is shown to the user.
			System.out.println("Could not resolve URL: "+url);
		}
	}

	/**
	 * Same as the inherited lookup but logs missing keys; callers must still handle the null it
	 * returns.
	 */
	public String getParameter(String key) {
		String tmp = super.getParameter(key);
		if (tmp != null)
			return tmp;
		else {
			System.out.println("Parameter '"+key+"' not found!");
			return null;
		}
	}

}
