/*
 * Wraps processing instruction text, and toString puts it, as given, between the processing
 * instruction's opening and closing markers.
 */
package sjg.xml;

public class ProcessingInstruction {
    private String text;			// XML 2.6
    public String toString() {
        StringBuffer b = new StringBuffer ( "<?" );
        b.append ( text );
        b.append ( "?>" );
        return b.toString();
    }
    public ProcessingInstruction( String text ) {
        this.text = text;
    }
}
