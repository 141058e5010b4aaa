/*
 * Walks the text with one cursor, and each call to next returns either a tag from '<' through its
 * closing '>' or the run of text before the next '<'. Check hasMore before each call, since next
 * reads the character at the cursor.
 */
package sjg.xml;

public class Tokenizer {
    private String text;
    private int pos;
    
    //	Raw XML tokenizer: splits text into tags and the text between them
    
    public Tokenizer ( String text ) {
        this.text = text;
    }
    
    public boolean hasMore () {
        return ( pos < text.length() );
    }
    
    public String next () {
        if ( text.charAt ( pos ) == '<' )
            return readTag ();
        else
            return readText ();
    }
    
    private String readTag() {
        // Tracks double quotes so that a '>' inside an attribute value does not end the tag.
        boolean inDQuotes = false;
        int startpos = pos;
        while ( true ) {
            switch ( text.charAt ( pos ) ) {
            case '"':
                inDQuotes = !inDQuotes;
                break;
            default:
                // nothing
            }
            pos ++;
            if ( pos >= text.length() )
                break;
            if ( text.charAt ( pos ) == '>' && !inDQuotes ) {
                break;
            }
        }
        // If there is no closing '>', this raises an Error; otherwise the cursor steps past '>' so
        // the tag includes it.
        if ( pos < text.length() ) {
            pos++;
        }
        else {
            throw new Error ( "Tokenizer error: < without > at end of text" );
        }
        return text.substring ( startpos, pos );
    }
    
    private String readText () {
        int startpos = pos;
        // For "ab<c>" this returns "ab" and leaves the cursor on '<' for the next call.
        while ( true ) {
            // Quotes mean nothing in text, so the next '<' always ends it.
            pos ++;
            if ( pos >= text.length() )
                break;
            if ( text.charAt ( pos ) == '<' )
                break;
        }
        return text.substring ( startpos, pos );
    }
}
