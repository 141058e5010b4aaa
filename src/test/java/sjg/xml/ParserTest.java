/*
 * Parses a test resource through Parser.parse and checks the printed tree, child lookup by name,
 * and the IOException for a missing resource.
 */
package sjg.xml;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.io.IOException;
import java.util.Enumeration;

import org.junit.Test;

public class ParserTest {

	/**
	 * Any Applet works, because parse only uses its class to look up the resource.
	 */
	private final Applet applet = new Applet() { };

	@Test
	public void parsesPrologCommentsInstructionsAttributesAndNestedElements() throws IOException {
		Document d = Parser.parse(applet, "/parser-test.xml");
		// The printed document must repeat the input exactly: prolog, comment, instruction,
		// attribute spacing and "&amp;" stay as written, and the '>' inside a quoted value does
		// not end the tag.
		assertEquals("<?xml version=\"1.0\"?>\n<!-- prolog -->\n<root lang = \"en\">\n"
			+ "\t<!-- note --><?pi data?>\n"
			+ "\t<item name = \"a>b\">text &amp; \"more</item>\n"
			+ "\t<item name = \"e\"></item>\n"
			+ "\t<other></other>\n</root>", d.toString());

		Element root = d.getRoot();
		int items = 0;
		for (Enumeration e = root.childrenNamed("item"); e.hasMoreElements(); items++)
			assertEquals("item", ((Element) e.nextElement()).getName());
		assertEquals(2, items);
		try {
			// The root has only a "lang" attribute, so asking for "name" is expected to throw an
			// Error.
			root.getAttribute("name");
			fail();
		} catch (Error expected) { }
	}

	@Test(expected = IOException.class)
	public void missingResourceThrows() throws IOException {
		Parser.parse(applet, "/no-such.xml");
	}
}
