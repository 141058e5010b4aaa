/*
 * Builds a table with one row per system property, pairing a display name with a value label that
 * first shows a "reading" text and a spinner. startUpdating runs this panel on a worker thread,
 * which reads each property in turn and replaces the placeholder with the value or with a failure
 * text. After the last property it notifies the ParameterListeners, on that same worker thread.
 */
package org.solmeno.testapplet.components;

import info.clearthought.layout.TableLayout;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.solmeno.testapplet.Dictionary;

public class ParameterPanel extends JPanel implements Runnable {

	private static final Color BACKGROUND_COLOR = new Color(220, 220, 220);
	private static final Color BORDER_COLOR = BACKGROUND_COLOR;
	
	private Applet applet;
	private String[] parameterNames;
	private JLabel[] parameterValues;
	
	private Thread labelUpdater = null;
	private Vector parameterListeners;
	
	/**
	 * The two arrays are index-aligned: entry i of the display names labels property i, so the
	 * display array must be at least as long as the property array.
	 */
	public ParameterPanel(Applet applet, String[] parameterDisplayName, String[] parameterName) {
		this.applet = applet;
		this.parameterNames = parameterName;
		
		parameterValues = new JLabel[parameterName.length];
		
		// -1: fill, -2: preferred size
		double[][] size = new double[][] {   // columns    rows
			new double[] { TableLayout.PREFERRED, 4, TableLayout.FILL },
			new double[] {  }
		};
		
		parameterListeners = new Vector();
		
		setOpaque(false);
		TableLayout layout = new TableLayout(size);
		setLayout(layout);
		
		// Each pass appends two rows, so property i lands in row 2*i; for example, the second
		// property uses row 2 with its gap in row 3.
		for (int i = 0; i < parameterName.length; i++) {
			// append a preferred-size row and a 4 pixel gap row
			int row = layout.getNumRow();
			layout.insertRow(row, TableLayout.PREFERRED);
			layout.insertRow(row + 1, 4);

			JLabel parameterKey = new JLabel(" "+parameterDisplayName[i]+" ");
			parameterKey.setOpaque(true);
			parameterKey.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, BACKGROUND_COLOR));
			parameterKey.setForeground(Color.black);
			parameterKey.setBackground(BACKGROUND_COLOR);
			parameterKey.setFont(new Font("Arial", Font.BOLD, 12));

			parameterValues[i] = new JLabel(Dictionary.get("reading"));
			parameterValues[i].setOpaque(true);
			parameterValues[i].setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, BORDER_COLOR));
			parameterValues[i].setIcon(new ImageIcon(ParameterPanel.class.getResource("/images/spinner.gif")));
			parameterValues[i].setForeground(Color.black);
			parameterValues[i].setBackground(BORDER_COLOR);
			parameterValues[i].setFont(new Font("Arial", Font.BOLD, 12));
			
			// assure that the checkCertificate parameter will only be
			// shown if the user wants to test the certificate
			if (!parameterName[i].equals("checkCertificate") ||
				(parameterName[i].equals("checkCertificate") &&
				"true".equalsIgnoreCase(applet.getParameter("testCertificate")))) {
				// When checkCertificate is skipped, its value label is still created and later
				// updated by run, but it is never added to the panel.
				add(parameterKey, "0, " + row);
				add(parameterValues[i], "2, " + row);
			}
		}
	}
	
	public void run() {
		// lower the priority and wait a moment before reading
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
		// Waits 1000 ms before the first read and then 100 ms before each property, so five
		// properties take about 1.5 seconds in all.
		pause(1000);

		// now read all properties
		for (int i = 0; i < parameterNames.length; i++) {
			pause(100);
			try {
				// An unset checkCertificate means setting it was denied, so it counts as a failed
				// access.
				String parameterValue = System.getProperty(parameterNames[i]);
				if (parameterValue == null && parameterNames[i].equals("checkCertificate"))
					throw new SecurityException();
				// check for valid certificate (success)
				if (parameterNames[i].equals("checkCertificate") &&
					"true".equalsIgnoreCase(applet.getParameter("testCertificate")) &&
					parameterValue.equals("true")) {
					// The green success text replaces the raw value only when the property is
					// "true" and the testCertificate parameter is also true; otherwise the raw
					// value is shown in black.
					parameterValues[i].setForeground(InfoPanel.GREEN);
					parameterValue = Dictionary.get("securityOK");
				}
				parameterValues[i].setText(parameterValue);
				parameterValues[i].setIcon(new ImageIcon(ParameterPanel.class.getResource("/images/empty.gif")));
					
			// failed to access property
			} catch (SecurityException se) {
				// System.getProperty throws SecurityException when the security manager denies
				// access. The same branch handles the unset checkCertificate, so both show the red
				// failure text.
				parameterValues[i].setForeground(Color.red);
				parameterValues[i].setText(Dictionary.get("securityFailed"));
				parameterValues[i].setIcon(new ImageIcon(ParameterPanel.class.getResource("/images/empty.gif")));
			}
		}

		// Listeners run on the worker thread, so TestApplet.parametersUpdated is called from
		// there, not from the Swing event thread.
		fireUpdated();
	}
	
	/**
	 * The null check means only the first call starts a thread; later calls do not read the
	 * properties again.
	 */
	public void startUpdating() {
		if (labelUpdater == null) {
			labelUpdater = new Thread(this);
			labelUpdater.start();
		}
	}
	
	/**
	 * wait needs this panel's monitor, hence synchronized. An interrupt ends the pause early and
	 * is ignored.
	 */
	synchronized void pause(int time) {
		try { wait(time); } catch (InterruptedException ie) {}
	}
	
	public void addListener(ParameterListener listener) {
		parameterListeners.add(listener);
	}
	
	private void fireUpdated() {
		for (int i=0; i < parameterListeners.size(); i++)
			((ParameterListener)parameterListeners.get(i)).parametersUpdated();
	}
}
