/*
 * Loads the Text entries of one language group from Dictionary.xml into a static table keyed by
 * their name attribute, decoding entity references in each value. get then reads from that table,
 * so load must run before any get, and each load call replaces the table from the previous one.
 */
package org.solmeno.testapplet;

import java.applet.Applet;
import java.util.Enumeration;
import java.util.Hashtable;

import sjg.xml.Element;
import sjg.xml.Parser;

public class Dictionary {

	private static Hashtable dictionary;
	
	public static void load(Applet container, String language) {
		// A new table is made on every call; if parsing throws, the exception is printed and the
		// table stays empty or partly filled.
		dictionary = new Hashtable();
		
		try {
			// load and initialize the dictionary file from the language group of interest
			Element root = Parser.parse(container, "/Dictionary.xml").getRoot();
			Enumeration languages = root.childrenNamed("Language");
			
			while (languages.hasMoreElements()) {
				Element languageGroup = (Element) languages.nextElement();
				String lang = languageGroup.getAttribute("lang").getValue();

				// Only the first group whose lang matches is used (see the break below); a null
				// language matches none, so nothing is loaded.
				if (lang.equals(language)) {
					Enumeration message = languageGroup.childrenNamed("Text");
					while (message.hasMoreElements()) {
						Element textElement = (Element) message.nextElement();
						String key = textElement.getAttribute("name").getValue();
						String value = decodeEntities(textElement.getContent());
						// A duplicate name overwrites the earlier value, so the last Text with
						// that name wins.
						dictionary.put(key, value);
					}
					
					break;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String get(String key) {
		// Appending "" turns a missing key into the string "null" instead of returning null.
		return dictionary.get(key)+"";
	}
	
	private static String decodeEntities(String s) {
		// &amp; is decoded last, so "&amp;lt;" stays "&lt;".
		s = Util.replace(s, "&apos;", "'");
		s = Util.replace(s, "&quot;", "\"");
		s = Util.replace(s, "&gt;", ">");
		s = Util.replace(s, "&lt;", "<");
		
		s = Util.replace(s, "&#196;", "Ä");
		s = Util.replace(s, "&#214;", "Ö");
		s = Util.replace(s, "&#220;", "Ü");
		s = Util.replace(s, "&#228;", "ä");
		s = Util.replace(s, "&#246;", "ö");
		s = Util.replace(s, "&#252;", "ü");
		s = Util.replace(s, "&#223;", "ß");
		s = Util.replace(s, "&amp;", "&");
		
		return s;
	}
}
