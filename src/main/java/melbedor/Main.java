/*
 * Builds an Automat, stocks turntables 1, 2, 3, 4 and 7 on the first two compartments, then loads
 * five coins into every coin column and confirms them.
 */
package melbedor;

import java.time.LocalDate;

/**
 * Startet den Waren-Automat mit einigen Waren und gefuellten Muenz-Saeulen.
 */
public class Main {

	public static void main(String[] args) {
		Automat automat = new Automat();
		LocalDate heute = SystemSoftware.gibAktuellesDatum();

		automat.fuelleFach(1, "Schokolade", 1.5, heute.plusMonths(6));
		automat.fuelleFach(2, "Mineralwasser", 2.0, heute.plusYears(1));
		// After this turn the later fills go into compartment index 1, so Chips does not replace
		// Schokolade on turntable 1.
		automat.drehen();
		automat.fuelleFach(3, "Joghurt", 1.2, heute.minusDays(3));
		automat.fuelleFach(1, "Chips", 2.5, heute.plusMonths(3));
		automat.fuelleFach(4, "Sandwich", 4.5, heute.plusDays(1));
		automat.fuelleFach(7, "Kaugummi", 0.8, null);

		Kasse kasse = automat.gibKasse();
		for (double wert : new double[] { 2.0, 1.0, 0.5, 0.2, 0.1 }) {
			kasse.verwalteMuenzbestand(wert, 5);
		}
		// Until this call the five coins per column are only pending in the Kasse.
		kasse.verwalteMuenzbestandBestaetigung();
	}
}
