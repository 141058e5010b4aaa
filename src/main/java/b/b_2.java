package b;

/**
 * Listener told that a hyperlink was clicked, with the link's address.
 */
public interface b_2 {

	public void a(String url);
}
