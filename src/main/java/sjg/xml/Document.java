/*
 * Pairs a prolog string with a root element, and serializes as the prolog followed directly by the
 * root's own markup.
 */
package sjg.xml;

public class Document {
    private String prolog;			// XML 2.8
    private Element root;			// XML 3 - Logical Structures
    public Element getRoot () {
        return root;
    }
    public Document( String prolog, Element root ) {
        this.prolog = prolog;
        this.root = root;
    }
    public Document( Element root ) {
        // When no prolog is given, a standalone XML 1.0 declaration ending in a newline is used.
        this ( "<?xml version=\"1.0\" standalone=\"yes\" ?>\n", root );
    }
    public String toString() {
        return prolog + root.toString();
    }
}
