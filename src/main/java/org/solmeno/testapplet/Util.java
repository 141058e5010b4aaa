package org.solmeno.testapplet;

import java.awt.Color;

/**
 * String, version and colour helpers used by the applet and its dictionary.
 */
public class Util {

	/**
	 * Replaces every occurrence of find in s, left to right.
	 */
	public static String replace(String s, String find, String replacement) {
		// String.replace swaps every match, scanning left to right, so matches never overlap.
		return s.replace(find, replacement);
	}

	/**
	 * Turns a Java version such as "1.6.0_03" or "17.0.2" into one number that orders versions:
	 * major, minor and micro from the leading numbers (a missing one is 0); the rest is ignored.
	 * No version (null) gives 0.
	 */
	public static int parseVersion(String version) {
		int[] parts = new int[3];
		int part = 0;
		// Reading stops at the first character that is neither digit nor dot, such as '_' in
		// "1.6.0_03" or '-' in "17-ea". Parts beyond the third are dropped.
		for (int i = 0; version != null && i < version.length() && part < parts.length; i++) {
			char c = version.charAt(i);
			if (Character.isDigit(c))
				parts[part] = parts[part] * 10 + (c - '0');
			else if (c == '.')
				part++;
			else
				break;
		}
		// Example: "1.6.0_03" gives (1*1000+6)*1000+0 = 1006000 and "17.0.2" gives 17000002. This
		// keeps order only while minor and micro stay below 1000.
		return (parts[0] * 1000 + parts[1]) * 1000 + parts[2];
	}

	/**
	 * The colour a string such as "#FFFFCC" names, as Color.decode reads it.
	 */
	public static Color parseColor(String color) {
		try {
			return Color.decode(color);
		} catch (RuntimeException e) {
			throw new IllegalArgumentException("'"+color+"' is no colour");
		}
	}
}
