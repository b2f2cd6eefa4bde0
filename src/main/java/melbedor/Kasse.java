package melbedor;

/**
 * Kasse des Waren-Automaten: nimmt Muenzen ein, fuehrt die Muenz-Saeulen und gibt Wechselgeld.
 * Alle Betraege werden intern in Rappen gefuehrt und als Franken angezeigt.
 */
public class Kasse {

	/**
	 * Werte der Muenz-Saeulen in Rappen, die groesste zuerst.
	 */
	private static final int[] MUENZ_WERTE = { 200, 100, 50, 20, 10 };

	/**
	 * Anzahl Muenzen je Saeule, im Index wie MUENZ_WERTE.
	 */
	private int[] mMuenzBestand = new int[MUENZ_WERTE.length];
	/**
	 * Aenderungen des Service, bis verwalteMuenzbestandBestaetigung() sie uebernimmt.
	 */
	private int[] mMuenzAenderung = new int[MUENZ_WERTE.length];
	/**
	 * Eingeworfener Betrag in Rappen.
	 */
	private int mBetrag = 0;

	/**
	 * Nimmt eine Muenze ein.
	 * 
	 * @param wert Wert der Muenze in Franken
	 * @return false, wenn es fuer diesen Wert keine Saeule gibt
	 */
	public boolean einnehmen(double wert) {
		// Values are compared in Rappen, so 0.1 finds the 10 column despite double rounding.
		int saeule = gibSaeule(wert);
		if (saeule < 0) {
			return false;
		}
		// The inserted coin goes straight into its column, so it can be paid out as change, even
		// as its own refund.
		mMuenzBestand[saeule]++;
		// Summing in Rappen keeps 0.10 + 0.20 at exactly 30, where summing doubles would not give
		// 0.3.
		mBetrag += MUENZ_WERTE[saeule];
		SystemSoftware.zeigeBetragAn(mBetrag / 100.0);
		SystemSoftware.zeigeMuenzenInGui(wert, mMuenzBestand[saeule]);
		return true;
	}

	/**
	 * Gibt den eingeworfenen Betrag zurueck.
	 */
	public void gibWechselGeld() {
		// A price of 0 pays out the whole amount; if it cannot be paid exactly, nothing is paid
		// and the amount stays inserted.
		zahleAus(0.0);
	}

	/**
	 * Merkt eine Aenderung einer Muenz-Saeule vor: anzahl > 0 fuellt, < 0 leert.
	 */
	public void verwalteMuenzbestand(double wert, int anzahl) {
		int saeule = gibSaeule(wert);
		// A value without a column is ignored without notice; repeated calls add up.
		if (saeule >= 0) {
			mMuenzAenderung[saeule] += anzahl;
		}
	}

	/**
	 * Uebernimmt die vorgemerkten Aenderungen; eine Saeule faellt nie unter 0.
	 */
	public void verwalteMuenzbestandBestaetigung() {
		for (int i = 0; i < MUENZ_WERTE.length; i++) {
			if (mMuenzAenderung[i] != 0) {
				// Clamped at 0: a column of 1 with a pending change of -2 ends at 0, not -1.
				mMuenzBestand[i] = Math.max(0, mMuenzBestand[i] + mMuenzAenderung[i]);
				mMuenzAenderung[i] = 0;
				SystemSoftware.zeigeMuenzenInGui(MUENZ_WERTE[i] / 100.0, mMuenzBestand[i]);
			}
		}
	}

	/**
	 * @return true, wenn der eingeworfene Betrag den Preis deckt
	 */
	boolean deckt(double preis) {
		return mBetrag >= inRappen(preis);
	}

	/**
	 * Bucht den Preis und zahlt den Rest des Betrags Muenze fuer Muenze aus. Geht das Wechselgeld
	 * nicht auf, wird nichts gebucht und nichts ausgezahlt.
	 * 
	 * @return false, wenn das Wechselgeld nicht gegeben werden kann
	 */
	boolean zahleAus(double preis) {
		// The price must not exceed mBetrag; a negative amount here would make waehleMuenzen fail
		// on its array size.
		int[] muenzen = waehleMuenzen(mBetrag - inRappen(preis));
		if (muenzen == null) {
			SystemSoftware.zeigeZuWenigWechselGeldAn();
			return false;
		}
		for (int i = 0; i < MUENZ_WERTE.length; i++) {
			for (int k = 0; k < muenzen[i]; k++) {
				mMuenzBestand[i]--;
				SystemSoftware.auswerfenWechselGeld(MUENZ_WERTE[i] / 100.0);
				SystemSoftware.zeigeMuenzenInGui(MUENZ_WERTE[i] / 100.0, mMuenzBestand[i]);
			}
		}
		// The price stays in the columns as takings; only the inserted amount is reset.
		mBetrag = 0;
		SystemSoftware.zeigeBetragAn(0.0);
		return true;
	}

	/**
	 * Waehlt die Muenzen fuer den Betrag, die groessten zuerst.
	 * 
	 * @param betrag in Rappen
	 * @return Anzahl je Saeule, oder null, wenn keine Auswahl den Betrag genau ergibt
	 */
	private int[] waehleMuenzen(int betrag) {
		// machbar[i][b]: b laesst sich mit den Saeulen ab i genau zahlen
		boolean[][] machbar = new boolean[MUENZ_WERTE.length + 1][betrag + 1];
		// Base case: zero can always be paid with no columns left.
		machbar[MUENZ_WERTE.length][0] = true;
		for (int i = MUENZ_WERTE.length - 1; i >= 0; i--) {
			for (int b = 0; b <= betrag; b++) {
				// k is bounded by the stock of the column and the amount, and the loop stops as
				// soon as b is found payable.
				for (int k = 0; k <= mMuenzBestand[i] && k * MUENZ_WERTE[i] <= b && !machbar[i][b]; k++) {
					machbar[i][b] = machbar[i + 1][b - k * MUENZ_WERTE[i]];
				}
			}
		}
		if (!machbar[0][betrag]) {
			return null;
		}
		int[] muenzen = new int[MUENZ_WERTE.length];
		for (int i = 0; i < MUENZ_WERTE.length; i++) {
			// Takes as many of the largest coin as possible, then gives back coins until the rest
			// is payable from the smaller columns. Example: 60 with one 50 and three 20: 50 leaves
			// 10, which cannot be paid, so zero 50s and three 20s.
			muenzen[i] = Math.min(mMuenzBestand[i], betrag / MUENZ_WERTE[i]);
			while (!machbar[i + 1][betrag - muenzen[i] * MUENZ_WERTE[i]]) {
				muenzen[i]--;
			}
			betrag -= muenzen[i] * MUENZ_WERTE[i];
		}
		return muenzen;
	}

	/**
	 * @return Index der Saeule fuer den Wert in Franken, oder -1
	 */
	private static int gibSaeule(double wert) {
		for (int i = 0; i < MUENZ_WERTE.length; i++) {
			if (MUENZ_WERTE[i] == inRappen(wert)) {
				return i;
			}
		}
		return -1;
	}

	private static int inRappen(double franken) {
		// Rounding rather than truncating: 0.29 * 100 is 28.999999999999996 in double, which a
		// cast would turn into 28.
		return (int) Math.round(franken * 100);
	}
}
