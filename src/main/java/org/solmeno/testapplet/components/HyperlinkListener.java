package org.solmeno.testapplet.components;

/**
 * Listener told that a hyperlink was clicked, with the link's address.
 */
public interface HyperlinkListener {

	/**
	 * Receives the address as a plain String; any URL parsing is left to the listener.
	 */
	public void linkClicked(String url);
}
