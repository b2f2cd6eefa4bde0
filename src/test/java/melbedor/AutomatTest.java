/*
 * Tests Automat by reading the static fields of SystemSoftwareImpl after each call: shown price
 * and expiry status per turntable, the unlocked turntable, the two shortage flags and the change
 * amount. Each test fixes the current date and resets those fields before building a new Automat,
 * and the last test expects a changed date to apply on the next display.
 */
package melbedor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;

public class AutomatTest {

	/**
	 * A fixed date keeps statuses independent of the run day; a product dated HEUTE itself shows
	 * 1, since isBefore is false for the same day.
	 */
	private static final LocalDate HEUTE = LocalDate.of(2026, 12, 12);
	private Automat automat;

	@Before
	public void setUp() {
		SystemSoftware.setzeAktuellesDatum(HEUTE);
		// These fields are static and would carry values from one test into the next without this
		// reset.
		SystemSoftwareImpl.mAngezeigterWarenPreis = new double[7];
		SystemSoftwareImpl.mVerfallsDatum = new int[7];
		// -1 stands for no turntable unlocked yet, as the refusal test asserts.
		SystemSoftwareImpl.mEntriegelt = -1;
		SystemSoftwareImpl.mNichtGenugGeld = false;
		SystemSoftwareImpl.mNichtGenugWechselGeld = false;
		SystemSoftwareImpl.mWechselGeldBetrag = 0.0;
		automat = new Automat();
	}

	private void drehen(int mal) {
		for (int i = 0; i < mal; i++) {
			automat.drehen();
		}
	}

	@Test
	public void fuellenUndDrehenZeigtDasAktuelleFach() {
		automat.fuelleFach(1, "Schokolade", 1.5, HEUTE);
		automat.fuelleFach(2, "Joghurt", 1.2, HEUTE.minusDays(1));
		automat.fuelleFach(3, "Kaugummi", 0.8, null);
		assertEquals(1.5, SystemSoftwareImpl.mAngezeigterWarenPreis[0], 0.0);
		// Schokolade dated HEUTE gives 1, Joghurt one day earlier gives 2, Kaugummi without a date
		// gives 0, and the empty turntables 4 to 7 give 0.
		assertArrayEquals(new int[] { 1, 2, 0, 0, 0, 0, 0 }, SystemSoftwareImpl.mVerfallsDatum);

		automat.drehen();
		automat.fuelleFach(1, "Chips", 2.5, HEUTE);
		assertEquals(2.5, SystemSoftwareImpl.mAngezeigterWarenPreis[0], 0.0);
		// Turntable 2 has nothing in compartment index 1, so its price shows 0.0.
		assertEquals(0.0, SystemSoftwareImpl.mAngezeigterWarenPreis[1], 0.0);
		assertArrayEquals(new int[] { 1, 0, 0, 0, 0, 0, 0 }, SystemSoftwareImpl.mVerfallsDatum);

		// nach Fach 16 kommt wieder Fach 1
		drehen(15);
		// 1 + 15 = 16 turns, and 16 % 16 = 0 brings back compartment index 0 with the first three
		// products.
		assertEquals(1.5, SystemSoftwareImpl.mAngezeigterWarenPreis[0], 0.0);
		assertEquals(1.2, SystemSoftwareImpl.mAngezeigterWarenPreis[1], 0.0);
		assertArrayEquals(new int[] { 1, 2, 0, 0, 0, 0, 0 }, SystemSoftwareImpl.mVerfallsDatum);
	}

	@Test
	public void oeffnenVerkauftUndGibtWechselGeld() {
		// The Joghurt is already expired, yet oeffnen sells it, since it checks only presence,
		// amount and change.
		automat.fuelleFach(4, "Joghurt", 1.2, HEUTE.minusDays(1));
		Kasse kasse = automat.gibKasse();
		// 2.00 paid for 1.20 leaves 0.80, exactly the four 0.20 coins loaded here.
		kasse.verwalteMuenzbestand(0.2, 4);
		kasse.verwalteMuenzbestandBestaetigung();
		kasse.einnehmen(2.0);

		assertTrue(automat.oeffnen(4));
		assertEquals(4, SystemSoftwareImpl.mEntriegelt);
		assertEquals(0.8, SystemSoftwareImpl.mWechselGeldBetrag, 1e-9);
		assertEquals(0.0, SystemSoftwareImpl.mAngezeigterWarenPreis[3], 0.0);
		assertEquals(0, SystemSoftwareImpl.mVerfallsDatum[3]);
		// The sale set the compartment to null, so a second open finds no product.
		assertFalse(automat.oeffnen(4));

		// genau bezahlt: kein Wechselgeld
		automat.fuelleFach(5, "Wasser", 2.0, null);
		kasse.einnehmen(2.0);
		assertTrue(automat.oeffnen(5));
		// Paying exactly ejects no coin, so the value left by the first sale is still expected.
		assertEquals(0.8, SystemSoftwareImpl.mWechselGeldBetrag, 1e-9);
	}

	@Test
	public void oeffnenVerweigertOhneWareGeldOderWechselGeld() {
		Kasse kasse = automat.gibKasse();
		kasse.einnehmen(1.0);
		// Compartment index 0 of turntable 5 is empty, so oeffnen returns false before checking
		// money.
		assertFalse(automat.oeffnen(5));

		automat.fuelleFach(5, "Joghurt", 1.2, HEUTE);
		assertFalse(automat.oeffnen(5));
		assertTrue(SystemSoftwareImpl.mNichtGenugGeld);

		kasse.einnehmen(0.5);
		// 1.50 covers 1.20, but the 0.30 change cannot be made from the only coins present, one
		// 1.00 and one 0.50.
		assertFalse(automat.oeffnen(5));
		assertTrue(SystemSoftwareImpl.mNichtGenugWechselGeld);
		assertEquals(-1, SystemSoftwareImpl.mEntriegelt);
		assertEquals(0.0, SystemSoftwareImpl.mWechselGeldBetrag, 0.0);

		// nichts wurde gebucht: mit Wechselgeld geht derselbe Kauf
		kasse.verwalteMuenzbestand(0.1, 3);
		kasse.verwalteMuenzbestandBestaetigung();
		// The three loaded 0.10 coins make the 0.30 change, and the 1.50 still inserted proves the
		// refused attempt booked nothing.
		assertTrue(automat.oeffnen(5));
		assertEquals(0.3, SystemSoftwareImpl.mWechselGeldBetrag, 1e-9);
	}

	@Test
	public void neuesDatumGiltBeimNaechstenAnzeigen() {
		automat.fuelleFach(1, "Sandwich", 4.5, HEUTE.plusDays(1));
		assertEquals(1, SystemSoftwareImpl.mVerfallsDatum[0]);

		SystemSoftware.setzeAktuellesDatum(HEUTE.plusDays(2));
		// Sixteen turns return to the same compartment and redisplay it, so the sandwich due
		// tomorrow now counts as expired two days later.
		drehen(16);
		assertEquals(2, SystemSoftwareImpl.mVerfallsDatum[0]);
	}
}
