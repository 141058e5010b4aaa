package b;

/**
 * Listener told once all properties of a ParameterPanel are read.
 */
public interface a_2 {

	public void a();
}
