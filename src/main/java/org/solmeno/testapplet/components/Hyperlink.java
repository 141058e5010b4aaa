/*
 * Shows a centered, blue, underlined label with a hand cursor, and on a left mouse press passes
 * the link string to each registered HyperlinkListener in registration order. The shown text and
 * the link passed on may differ.
 */
package org.solmeno.testapplet.components;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Hyperlink extends JPanel {

	private Vector hyperlinkListeners;

	public Hyperlink(String link) {
		this(link, link);
	}
	
	/**
	 * The fill, preferred, fill columns keep the label at its preferred width, centered in the
	 * middle column.
	 */
	public Hyperlink(final String link, final String text) {
		// -1: fill, -2: preferred size
		double[][] size = new double[][] {   // columns    rows
			new double[] { TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL },
			new double[] { TableLayout.PREFERRED }
		};
		
		setOpaque(false);
		setLayout(new TableLayout(size));
		setFont(new Font("Arial", Font.BOLD, 14));
		
		hyperlinkListeners = new Vector();
		
		JLabel label = new JLabel(text) {
			public void paint(Graphics g) {
				super.paint(g);
				
				// Uses the label's own font so the measured width matches the drawn text.
				g.setFont(getFont());
				FontMetrics metrics = g.getFontMetrics();
				// The underline sits this many pixels below the label's top; with leading 0,
				// ascent 13 and descent 3 it is drawn at y = 18.
				int line = metrics.getLeading() + metrics.getAscent() + metrics.getDescent() + 2;
				// This checks the label's own visibility, not the panel's, so a hidden label draws
				// no underline.
				if (isVisible()) {
					g.setColor(getForeground());
					g.drawLine(0, line, metrics.stringWidth(getText()), line);
				}
			}
		};
		label.setForeground(Color.blue);
		label.setCursor(new Cursor(Cursor.HAND_CURSOR));
		label.addMouseListener(new MouseAdapter() {
			// Here isVisible refers to the Hyperlink panel, so presses are ignored while the panel
			// is hidden.
			public void mousePressed(MouseEvent e) {
				// Only left clicks
				if (isVisible() && e.getButton() == MouseEvent.BUTTON1)
					fireLinkClicked(link);		
			}
		});
		add(label, "1, 0");
	}
	
	public void addListener(HyperlinkListener listener) {
		hyperlinkListeners.add(listener);
	}
	
	private void fireLinkClicked(String url) {
		// Listeners are called one after another on the thread that delivered the mouse event.
		for (int i=0; i < hyperlinkListeners.size(); i++)
			((HyperlinkListener)hyperlinkListeners.get(i)).linkClicked(url);
	}
}
