package org.solmeno.testapplet.components;

/**
 * Listener told once all properties of a ParameterPanel are read.
 */
public interface ParameterListener {

	/**
	 * Called once reading has ended, from the thread that read the properties.
	 */
	public void parametersUpdated();
}
