package a;

import static org.junit.Assert.*;

import org.junit.Test;

public class a_2Test {

	@Test
	public void versionsOrderInTheOldAndTheNewForm() {
		assertTrue(a_2.a("1.4.2") < a_2.a("1.5"));
		assertTrue(a_2.a("1.5") < a_2.a("1.6.0_03"));
		assertTrue(a_2.a("1.6.0_03") < a_2.a("17.0.2"));
		assertEquals(a_2.a("1.5"), a_2.a("1.5.0"));
		assertEquals(a_2.a("17"), a_2.a("17-ea"));
	}
}
