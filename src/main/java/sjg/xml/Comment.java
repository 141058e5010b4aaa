/*
 * Wraps comment text, and toString puts the stored text, as given, between the comment's opening
 * and closing markers.
 */
package sjg.xml;

public class Comment {
    private String text;		// XML 2.5 - Comments
    public String toString () {
        StringBuffer b = new StringBuffer ( "<!--" );
        b.append ( text );
        b.append ( "-->" );
        return b.toString();
    }
    public Comment( String text ) {
        this.text = text;
    }
}
