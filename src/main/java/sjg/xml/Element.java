/*
 * Represents an element as a name, a table of attributes keyed by name, and an ordered list of
 * children that may be nested elements, character data, comments or processing instructions.
 * Package-private methods build the tree and public methods read it. Serialization recurses
 * through each child's toString.
 */
package sjg.xml;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Element {
    private Hashtable attributes = new Hashtable ();	// XML 3.1 - StartTags,EndTags
    private String name;
    private Vector children = new Vector ();		// XML 3.1 - Content of ELements
    
    public Attribute getAttribute ( String aname ) {
        // Throws an Error instead of returning null when the name is absent, so callers must know
        // which attributes exist.
        if ( !attributes.containsKey ( aname ) )
            throw new Error ( "Unknown attribute name '"+aname+"' in element '"+name+"'" );
        return (Attribute) attributes.get ( aname );
    }
    
    public Enumeration children () {
        return children.elements();
    }
    
    public Enumeration childrenNamed ( String name ) {
        // Looks only at direct children and skips the ones that are not elements. The result is a
        // new Vector, so children added later don't appear in it.
        Vector v = new Vector ();
        for ( Enumeration e = children (); e.hasMoreElements(); ) {
            Object child = e.nextElement();
            if ( child instanceof Element ) {
                Element ec = (Element) child;
                if ( ec.getName().equals ( name ) )
                    v.addElement ( child );
            }
        }
        return v.elements();
    }
    
    public String getName() {
        return name;
    }
    public String getContent() {
        StringBuffer b = new StringBuffer ( 1024 );
        for ( Enumeration e = children (); e.hasMoreElements(); )
            b.append ( e.nextElement().toString() );
        return b.toString();
    }
    public String toString() {
        String s = "<" + name;
        // Hashtable key order is unspecified, so attributes may come out in a different order from
        // the one they were added in.
        for ( Enumeration e = attributes.keys (); e.hasMoreElements(); ) {
            String aname = (String) e.nextElement();
            s = s + " " + aname + " = \"" + getAttribute ( aname ).getValue() + "\"";
        }
        s = s + ">";
        s = s + getContent();
        s = s + "</" + name + ">";
        return s;
    }
    
    void addAttribute ( String aname, String avalue ) {
        // Adding the same name again replaces the earlier attribute.
        attributes.put ( aname, new Attribute ( aname, avalue ) );
    }
    
    void addChild ( Object child ) {
        children.addElement ( child );
    }
    
    Element ( String name ) {
        this.name = name;
    }
}
