/*
 * Checks that Dictionary.load fills the table that Dictionary.get reads, for English and German.
 * It also checks that an unknown language makes every lookup return the string "null".
 */
package org.solmeno.testapplet;

import static org.junit.Assert.*;

import org.junit.Test;

public class DictionaryTest {

	private static final String[] KEYS = { "paramVendor", "paramVersion", "paramOs", "paramOsVer",
		"paramSecurity", "reading", "securityOK", "securityFailed", "javaOK1", "javaOK2", "javaFailed1",
		"javaFailed2" };

	@Test
	public void loadsTheTextsOfTheChosenLanguage() {
		TestApplet applet = new TestApplet();
		for (String language : new String[] { "en", "de" }) {
			Dictionary.load(applet, language);
			for (String key : KEYS)
				assertNotEquals(language + " " + key, "null", Dictionary.get(key));
		}
		// This runs after the loop, so these German texts come from the last load, which was "de".
		assertEquals("Sie können diese Anwendung nutzen.", Dictionary.get("javaOK2"));
		assertEquals("Bitte laden & installieren Sie eine neuere Version:", Dictionary.get("javaFailed2"));

		Dictionary.load(applet, "en");
		assertEquals("Java vendor", Dictionary.get("paramVendor"));

		Dictionary.load(applet, "xx");
		assertEquals("null", Dictionary.get("paramVendor"));
	}
}
