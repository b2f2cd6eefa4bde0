package melbedor;

import java.time.LocalDate;

/**
 * Waren-Automat mit sieben Drehtellern zu je 16 Faechern, die sich alle gemeinsam drehen.
 */
public class Automat {

	private static final int ANZAHL_DREHTELLER = 7;
	private static final int ANZAHL_FAECHER = 16;

	/**
	 * Ware in einem Fach.
	 */
	private static class Ware {
		String name;
		double preis;
		LocalDate verfallsDatum;
	}

	/**
	 * Faecher je Drehteller; null heisst leer.
	 */
	private Ware[][] mFaecher = new Ware[ANZAHL_DREHTELLER][ANZAHL_FAECHER];
	/**
	 * Index des aktuellen Fachs, 0 fuer Fach 1, wie DrehtellerGui.actualFachNr.
	 */
	private int mAktuellesFach = 0;
	private Kasse mKasse = new Kasse();

	public Automat() {
		SystemSoftware.erzeugeGUI(this);
	}

	/**
	 * Legt eine Ware ins aktuelle Fach des Drehtellers (1-7) und zeigt sie an.
	 */
	public void fuelleFach(int drehtellerNr, String warenName, double preis, LocalDate verfallsDatum) {
		// The GUI shows the ware before it is stored, so a drehtellerNr outside 1-7 is displayed
		// first and then throws ArrayIndexOutOfBoundsException.
		SystemSoftware.zeigeWareInGui(drehtellerNr, warenName, verfallsDatum);
		Ware ware = new Ware();
		ware.name = warenName;
		ware.preis = preis;
		ware.verfallsDatum = verfallsDatum;
		// Any ware already in the current compartment is overwritten.
		mFaecher[drehtellerNr - 1][mAktuellesFach] = ware;
		zeigeFach(drehtellerNr);
	}

	/**
	 * Dreht alle Drehteller um ein Fach weiter, nach dem letzten wieder zum ersten.
	 */
	public void drehen() {
		// From index 15 the next turn gives 0, so after 16 turns the same compartment is current
		// again.
		mAktuellesFach = (mAktuellesFach + 1) % ANZAHL_FAECHER;
		SystemSoftware.dreheWarenInGui();
		// All turntables turn together, so every one of them must be redisplayed.
		for (int nr = 1; nr <= ANZAHL_DREHTELLER; nr++) {
			zeigeFach(nr);
		}
	}

	/**
	 * Verkauft die Ware im aktuellen Fach des Drehtellers.
	 * 
	 * @return true, wenn das Fach entriegelt wurde
	 */
	public boolean oeffnen(int drehtellerNr) {
		Ware ware = mFaecher[drehtellerNr - 1][mAktuellesFach];
		if (ware == null) {
			return false;
		}
		// Checked before zahleAus so that too little money gets its own message and zahleAus never
		// sees a price above the amount paid in.
		if (!mKasse.deckt(ware.preis)) {
			SystemSoftware.zeigeZuWenigGeldAn();
			return false;
		}
		// On false zahleAus has already shown the change message and booked nothing, so the ware
		// stays and the amount stays inserted.
		if (!mKasse.zahleAus(ware.preis)) {
			return false;
		}
		SystemSoftware.entriegeln(drehtellerNr);
		// The compartment is cleared only after unlocking, so a refused sale leaves the ware in
		// place.
		mFaecher[drehtellerNr - 1][mAktuellesFach] = null;
		SystemSoftware.zeigeWareInGui(drehtellerNr, null, null);
		zeigeFach(drehtellerNr);
		return true;
	}

	public Kasse gibKasse() {
		return mKasse;
	}

	/**
	 * Zeigt Preis und Verfalls-Status des aktuellen Fachs: 0 leer oder ohne Datum, 1 gut, 2
	 * verfallen.
	 */
	private void zeigeFach(int drehtellerNr) {
		Ware ware = mFaecher[drehtellerNr - 1][mAktuellesFach];
		int status = 0;
		if (ware != null && ware.verfallsDatum != null) {
			// Only a date strictly before today counts as expired; a ware expiring today still
			// shows 1.
			status = ware.verfallsDatum.isBefore(SystemSoftware.gibAktuellesDatum()) ? 2 : 1;
		}
		// An empty compartment shows price 0.0.
		SystemSoftware.zeigeWarenPreisAn(drehtellerNr, ware == null ? 0.0 : ware.preis);
		SystemSoftware.zeigeVerfallsDatum(drehtellerNr, status);
	}
}
