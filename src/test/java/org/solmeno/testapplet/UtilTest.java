/*
 * Checks that parseVersion orders both old 1.x and newer major-first version strings.
 */
package org.solmeno.testapplet;

import static org.junit.Assert.*;

import org.junit.Test;

public class UtilTest {

	@Test
	public void versionsOrderInTheOldAndTheNewForm() {
		assertTrue(Util.parseVersion("1.4.2") < Util.parseVersion("1.5"));
		// "1.5" gives 1005000; "1.6.0_03" stops at '_' and gives 1006000; "17.0.2" gives 17000002.
		assertTrue(Util.parseVersion("1.5") < Util.parseVersion("1.6.0_03"));
		assertTrue(Util.parseVersion("1.6.0_03") < Util.parseVersion("17.0.2"));
		assertEquals(Util.parseVersion("1.5"), Util.parseVersion("1.5.0"));
		assertEquals(Util.parseVersion("17"), Util.parseVersion("17-ea"));
	}
}
