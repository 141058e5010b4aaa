/*
 * Shows the result of the Java version check as a status icon, two colored message lines and a JRE
 * link. The messages and icon stay empty and the link stays hidden until setStatus is called. The
 * panel also listens to its own Hyperlink and relays each click to its registered listeners, so a
 * listener added here receives the link's URL.
 */
package org.solmeno.testapplet.components;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.solmeno.testapplet.Dictionary;

public class InfoPanel extends JPanel implements HyperlinkListener {

	public static final Color GREEN = new Color(0, 200, 0);
	public static final Color RED = new Color(230, 0, 0);
	
	private JLabel statusIcon;
	private JLabel infoLabel1, infoLabel2;
	private Hyperlink jreHyperlink;
	private Vector hyperlinkListeners = new Vector();
	
	/**
	 * The grid has an icon column and a text column; its rows hold message one, a 2 pixel gap,
	 * message two, a 5 pixel gap, and the link spanning both columns. The icon spans rows 0 to 2.
	 */
	public InfoPanel(String jreURLLink, String jreURLText) {
		setOpaque(false);
		
		// -1: fill, -2: preferred size
		double[][] size = new double[][] {   // columns    rows
			new double[] { TableLayout.PREFERRED, 5, TableLayout.FILL },
			new double[] { TableLayout.PREFERRED, 2, TableLayout.PREFERRED, 5, TableLayout.PREFERRED }
		};
		setLayout(new TableLayout(size));

		statusIcon = new JLabel();
		
		infoLabel1 = new JLabel();
		infoLabel1.setVisible(false);
		infoLabel1.setFont(new Font("Arial", Font.BOLD, 14));

		infoLabel2 = new JLabel();
		infoLabel2.setVisible(false);
		infoLabel2.setFont(new Font("Arial", Font.BOLD, 14));
		
		jreHyperlink = new Hyperlink(jreURLLink, jreURLText);
		jreHyperlink.setFont(new Font("Arial", Font.BOLD, 12));
		jreHyperlink.setVisible(false);
		jreHyperlink.addListener(this);
		
		add(statusIcon, "0, 0, 0, 2");
		add(infoLabel1, "2, 0");
		add(infoLabel2, "2, 2");
		add(jreHyperlink, "0, 4, 2, 4");
	}
	
	/**
	 * Status 1 shows the green success texts and hides the link. Status 2 shows the red failure
	 * texts and shows the link. Any other value leaves the labels unchanged. The texts come from
	 * Dictionary, so it must already be loaded.
	 */
	public void setStatus(int status) {
		// adjust status
		switch (status) {
		// success
		case 1:
			infoLabel1.setForeground(GREEN);
			infoLabel1.setText(Dictionary.get("javaOK1"));
			infoLabel1.setVisible(true);
			infoLabel2.setForeground(GREEN);
			infoLabel2.setText(Dictionary.get("javaOK2"));
			infoLabel2.setVisible(true);
			statusIcon.setIcon(new ImageIcon(InfoPanel.class.getResource("/images/success.gif")));
			jreHyperlink.setVisible(false);
			break;
		// insufficient
		case 2:
			infoLabel1.setForeground(RED);
			infoLabel1.setText(Dictionary.get("javaFailed1"));
			infoLabel1.setVisible(true);
			infoLabel2.setForeground(RED);
			infoLabel2.setText(Dictionary.get("javaFailed2"));
			infoLabel2.setVisible(true);
			statusIcon.setIcon(new ImageIcon(InfoPanel.class.getResource("/images/warning.gif")));
			jreHyperlink.setVisible(true);
			break;
		}

		// Lays out again so that the labels made visible above take their place.
		doLayout();
	}
	
	public void addListener(HyperlinkListener listener) {
		hyperlinkListeners.add(listener);
	}
	
	private void fireLinkClicked(String url) {
		for (int i=0; i < hyperlinkListeners.size(); i++)
			((HyperlinkListener)hyperlinkListeners.get(i)).linkClicked(url);
	}
	
	/**
	 * Clicks from jreHyperlink arrive here and are passed on unchanged.
	 */
	public void linkClicked(String url) {
		fireLinkClicked(url);
	}

}
