/*
 * Holds one name-value pair for an element, and only the value can be read from outside.
 */
package sjg.xml;

public class Attribute {
    private String name = "";
    private String value = "";			// ~ XML 3.3.3 - CDATA
    Attribute( String n, String v ) {
        this.name = n;
        this.value = v;
    }
    public String getValue () {
        return value;
    }
}
