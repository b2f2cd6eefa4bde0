/*
 * Tests Kasse by capturing the lines that change ejection prints to System.out and by reading
 * static fields of SystemSoftwareImpl. Each test resets those fields and takes the Kasse of a new
 * Automat, so coin columns and amount start at zero.
 */
package melbedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class KasseTest {

	private Kasse kasse;

	@Before
	public void setUp() {
		SystemSoftwareImpl.mAngezeigterBetrag = 0.0;
		SystemSoftwareImpl.mWechselGeldBetrag = 0.0;
		SystemSoftwareImpl.mNichtGenugWechselGeld = false;
		kasse = new Automat().gibKasse();
	}

	/**
	 * Die Muenzen, die der Aufruf auswirft, gelesen aus der Ausgabe von SystemSoftwareImpl.
	 */
	private static List<String> ausgeworfen(Runnable aufruf) {
		ByteArrayOutputStream puffer = new ByteArrayOutputStream();
		PrintStream alt = System.out;
		// Output is redirected only for the call; finally restores System.out even if the call
		// throws.
		System.setOut(new PrintStream(puffer));
		try {
			aufruf.run();
		} finally {
			System.setOut(alt);
		}
		String marke = "SystemSoftware::auswerfenWechselGeld(): ";
		List<String> muenzen = new ArrayList<String>();
		// \R matches any line break, so the split works for both \n and \r\n.
		for (String zeile : puffer.toString().split("\\R")) {
			if (zeile.startsWith(marke)) {
				muenzen.add(zeile.substring(marke.length()));
			}
		}
		return muenzen;
	}

	@Test
	public void einnehmenZaehltGenauUndRueckgabeZahltAus() {
		assertTrue(kasse.einnehmen(0.1));
		assertTrue(kasse.einnehmen(0.2));
		// 10 + 20 Rappen are summed as integers, so the shown 0.3 is exact and zero tolerance
		// holds.
		assertEquals(0.3, SystemSoftwareImpl.mAngezeigterBetrag, 0.0);
		// There is no column for 5.00, so the coin is refused and the amount stays.
		assertFalse(kasse.einnehmen(5.0));
		assertEquals(0.3, SystemSoftwareImpl.mAngezeigterBetrag, 0.0);

		// The largest coin comes first: 0.2 before 0.1.
		assertEquals(Arrays.asList("0.2", "0.1"), ausgeworfen(kasse::gibWechselGeld));
		assertEquals(0.0, SystemSoftwareImpl.mAngezeigterBetrag, 0.0);
	}

	@Test
	public void wechselGeldGroessteZuerstUndGenau() {
		kasse.verwalteMuenzbestand(2.0, 1);
		kasse.verwalteMuenzbestand(0.5, 1);
		kasse.verwalteMuenzbestandBestaetigung();
		kasse.einnehmen(1.0);
		kasse.einnehmen(1.0);
		// The two inserted 1.00 coins are not returned; the single 2.00 in its column makes the
		// 200 Rappen.
		assertEquals(Arrays.asList("2.0"), ausgeworfen(kasse::gibWechselGeld));

		// 0.60 mit einer 0.50 und ohne 0.10: nur drei 0.20 gehen auf
		kasse.einnehmen(0.2);
		kasse.einnehmen(0.2);
		kasse.einnehmen(0.2);
		// Taking the 0.50 would leave 10 Rappen with no 0.10 coin, so the feasibility table lowers
		// the 0.50 count to 0 and three 0.20 are used.
		assertEquals(Arrays.asList("0.2", "0.2", "0.2"), ausgeworfen(kasse::gibWechselGeld));
		assertFalse(SystemSoftwareImpl.mNichtGenugWechselGeld);
	}

	@Test
	public void serviceGiltErstNachBestaetigungUndSaeuleBleibtAbNull() {
		kasse.einnehmen(0.5);
		kasse.verwalteMuenzbestand(0.5, -1);
		kasse.verwalteMuenzbestand(0.5, -1);
		// The column holds the one inserted 0.50; max(0, 1 - 2) leaves it at 0.
		kasse.verwalteMuenzbestandBestaetigung();
		kasse.verwalteMuenzbestand(0.1, 5);

		// The 0.10 coins are still pending and the 0.50 column is empty, so no change is paid and
		// the 0.5 stays inserted.
		assertEquals(Arrays.asList(), ausgeworfen(kasse::gibWechselGeld));
		assertTrue(SystemSoftwareImpl.mNichtGenugWechselGeld);
		assertEquals(0.5, SystemSoftwareImpl.mAngezeigterBetrag, 0.0);

		kasse.verwalteMuenzbestandBestaetigung();
		// Once confirmed, five 0.10 coins make the 50 Rappen.
		assertEquals(Arrays.asList("0.1", "0.1", "0.1", "0.1", "0.1"), ausgeworfen(kasse::gibWechselGeld));

		// die 0.50-Saeule stand auf 0, nicht auf -1: die neue Muenze geht wieder hinaus
		kasse.einnehmen(0.5);
		assertEquals(Arrays.asList("0.5"), ausgeworfen(kasse::gibWechselGeld));
	}
}
