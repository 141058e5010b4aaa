/*
 * Holds the character data between tags, and toString returns it unchanged.
 */
package sjg.xml;

public class Data {
    private String data;	// ~ XML CharData
    public String toString() {
        return data;
    }
    public Data( String data ) {
        this.data = data;
    }
}
