/*
 * Reads a class-path resource as UTF-8 and builds a Document tree from the Tokenizer's tokens. A
 * stack of open elements decides where each token goes: it is added as a child of the innermost
 * open element. Text before the root element becomes the prolog, and startTag splits each start
 * tag into a name and its quoted attributes.
 */
package sjg.xml;

import java.applet.Applet;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Stack;

public class Parser {
    
    //	Builds a Document from a class-path resource; entities are kept as written
    
    public static Document parse ( Applet applet, String name ) throws IOException {
        // The resource is looked up relative to the applet's class, so a name that starts with '/'
        // is read from the root of the class path.
        InputStream in = applet.getClass().getResourceAsStream ( name );
        if ( in == null )
            throw new IOException ( "Resource '"+name+"' not found" );
        // The whole text is decoded as UTF-8 and held in memory before tokenizing; the loop ends
        // when read returns -1 at the end of the stream.
        Reader r = new InputStreamReader ( in, "UTF-8" );
        StringBuffer b = new StringBuffer ( 1024 );
        char[] buf = new char[1024];
        for ( int n; ( n = r.read ( buf ) ) > 0; )
            b.append ( buf, 0, n );
        r.close ();
        
        Tokenizer t = new Tokenizer ( b.toString() );
        StringBuffer prolog = new StringBuffer ();
        Element root = null;
        // The top of this stack is the element that receives children; self-closing tags are never
        // pushed, so they get none.
        Stack open = new Stack ();
        while ( t.hasMore () ) {
            String token = t.next ();
            Element parent = open.isEmpty () ? null : (Element) open.peek ();
            // A closing tag pops the innermost open element without comparing names; a closing tag
            // with nothing open is dropped.
            if ( token.startsWith ( "</" ) ) {
                if ( parent != null )
                    open.pop ();
            }
            else if ( token.startsWith ( "<" ) && !token.startsWith ( "<!" ) && !token.startsWith ( "<?" ) ) {
                Element e = startTag ( token );
                if ( parent != null )
                    parent.addChild ( e );
                else if ( root == null )
                    root = e;
                else
                    continue;	// a second root is ignored, as is anything after the root
                if ( !token.endsWith ( "/>" ) )
                    open.push ( e );
            }
            else if ( parent == null ) {
                // Outside every element, comments, instructions, declarations and text that come
                // before the root are collected verbatim as the prolog; the same kinds of token
                // after the root are dropped.
                if ( root == null )
                    prolog.append ( token );
            }
            else if ( token.startsWith ( "<!--" ) )
                parent.addChild ( new Comment ( token.substring ( 4, token.length() - 3 ) ) );
            else if ( token.startsWith ( "<?" ) )
                parent.addChild ( new ProcessingInstruction ( token.substring ( 2, token.length() - 2 ) ) );
            else
                parent.addChild ( new Data ( token ) );
        }
        return new Document ( prolog.toString(), root );
    }
    
    private static Element startTag ( String tag ) {
        // Strips the leading '<' and either '/>' or '>', so '<item name = "e">' gives 'item name =
        // "e"'; the element name runs up to the first white space.
        String s = tag.substring ( 1, tag.length() - ( tag.endsWith ( "/>" ) ? 2 : 1 ) );
        int pos = 0;
        while ( pos < s.length() && !Character.isWhitespace ( s.charAt ( pos ) ) )
            pos ++;
        Element e = new Element ( s.substring ( 0, pos ) );
        // attributes: name = "value" or name = 'value', white space around '=' allowed
        for ( int eq; ( eq = s.indexOf ( '=', pos ) ) >= 0; ) {
            // For s = 'item name = "a>b"': pos is 4, eq 10, open 12 after skipping the blank,
            // close 16, so the attribute is name = a>b and the scan goes on from 17.
            int open = eq + 1;
            while ( Character.isWhitespace ( s.charAt ( open ) ) )
                open ++;
            // The first character after '=' and any blanks is taken as the quote, single or
            // double, and the value ends at its next occurrence; an '=' inside a value is never
            // seen as a new attribute because pos moves past that quote.
            int close = s.indexOf ( s.charAt ( open ), open + 1 );
            e.addAttribute ( s.substring ( pos, eq ).trim(), s.substring ( open + 1, close ) );
            pos = close + 1;
        }
        return e;
    }
}
