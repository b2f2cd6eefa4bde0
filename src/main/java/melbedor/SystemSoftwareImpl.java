package melbedor;

import gui.MelbedorGui;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Stellt System-Software Software fuer die Melbedor zur Verfuegung.
 * 
 */
public class SystemSoftwareImpl {
	
	
	
	/**
	 * bietet Zugriff auf Werte welche vom Melbedor gesetzt wurden
	 */

	public static LocalDate mAktuellesDatum = LocalDate.now();
	/**
	 * Dates are shown as day.month.year, e.g. 05.03.2024.
	 */
	public static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("dd.MM.yyyy");
	
	public static int mDrehtellerNr;
	/**
	 * Arrays are indexed by plate number minus one, so only plates 1 to 7 fit; tests read these
	 * public fields to check what was displayed.
	 */
	public static double[] mAngezeigterWarenPreis = new double [7];
	public static int[] mVerfallsDatum = new int [7];
	public static double mAngezeigterBetrag = 0.0;
	public static boolean mNichtGenugGeld = false;
	public static boolean mNichtGenugWechselGeld = false;
	/**
	 * -1 means no plate has been unlocked yet; it is never reset here.
	 */
	public static int mEntriegelt = -1;
	public static double mWechselGeldBetrag = 0.0;
	public static String mBestellWarenName;
	public static int mBestellAnzahlBestellung;
	public static int mBestellAnzahlVorhanden;
	
	/**
	 * Only the price, expiry and item-name logs honour this flag; the other methods always print.
	 */
	private static boolean mOutput = true;

	private static Automat mAutomat;
	private static MelbedorGui mGui;
	
	/**
	 * Liest das aktuelle Datum
	 * 
	 * @return Aktuelles Datum
	 */
	public static LocalDate gibAktuellesDatum() {
		// Returns the value set by setzeAktuellesDatum, which may be null if null was set; it
		// starts as the real current date.
		return mAktuellesDatum;
	}
	
	/**
	 * Zeigt den Waren Preis an
	 * 
	 * @param drehtellerNr int der Drehteller-Id (1-7)
	 * @param warenPreis double der Preis der Ware
	 */
	public static void zeigeWarenPreisAn(int drehtellerNr, double warenPreis){
		if (mOutput) {
			System.out.println("SystemSoftware::zeigeWarenPreisAn():  " + drehtellerNr + ": " + warenPreis);
		}
		mDrehtellerNr = drehtellerNr;
		// The value is stored even without a GUI, so headless tests can still check it.
		mAngezeigterWarenPreis[mDrehtellerNr-1] = warenPreis;

		if (mGui != null) {
			mGui.zeigeWarenPreisAn(drehtellerNr, warenPreis);
		}
	}

	/**
	 * Zeigt Datum an 
	 * 
	 * @param drehtellerNr int der Drehteller Id(1-7)
	 * @param status int Status von verfallsdatum
	 * 0:  kein Verfallsdatum  xxx
	 * 1:  grün                grün
	 * 2:  rot                 rot
	 */
	public static void zeigeVerfallsDatum(int drehtellerNr, int status){
		if (mOutput) {
			System.out.println("SystemSoftware::zeigeVerfallsDatum(): " + drehtellerNr + ": " + status);
		}
		mDrehtellerNr = drehtellerNr;
		mVerfallsDatum[mDrehtellerNr-1] = status;
		if (mGui != null) {
			mGui.zeigeVerfallsDatum(drehtellerNr, status);
		}
	}

	public static void zeigeBetragAn(double betrag){
		System.out.println("SystemSoftware::zeigeBetragAn(): " + betrag);
		mAngezeigterBetrag = betrag;
		
		if (mGui != null) {
			mGui.showBetrag(betrag);
		}
	}

	public static void zeigeZuWenigGeldAn(){
		System.out.println("SystemSoftware::zeigeZuWenigGeldAn(): ");
		mNichtGenugGeld = true;
		
		if (mGui != null) {
			mGui.zeigeZuWenigGeldAn();
		}
	}

	public static void zeigeZuWenigWechselGeldAn(){
		System.out.println("SystemSoftware::zeigeZuWenigWechselGeldAn(): ");
		mNichtGenugWechselGeld = true;
		
		if (mGui != null) {
			mGui.zeigeZuWenigWechselGeldAn();
		}
	}

	public static void entriegeln(int drehtellerNr){
		System.out.println("SystemSoftware::entriegeln(): " + drehtellerNr);
		mEntriegelt = drehtellerNr;
	}

	public static void auswerfenWechselGeld(double wechselBetrag) {
		System.out.println("SystemSoftware::auswerfenWechselGeld(): " + wechselBetrag);
		// Adds up across calls instead of replacing, so after returning 0.5 and 1.0 the field
		// holds 1.5.
		mWechselGeldBetrag += wechselBetrag;
		
		if (mGui != null) {
			mGui.auswerfenWechselGeld(wechselBetrag);
		}
	}

	public static void bestellen(String name, int anzahlBestellung, int anzahlVorhanden) {
		System.out.println("SystemSoftware::bestellen(): WarenName=" + name + " / AnzahlBestellung=" + anzahlBestellung + " / AnzahlVorhanden=" + anzahlVorhanden);
		mBestellWarenName = name;
		mBestellAnzahlBestellung = anzahlBestellung;
		mBestellAnzahlVorhanden = anzahlVorhanden;
	}

	/**
	 * Output an/aus
	 * 
	 * @param on boolean
	 */
	public static void output(boolean on) {
		System.out.println("SystemSoftware::output(): " + on);
		mOutput = on;
	}

	public static void setzeAktuellesDatum(LocalDate aktuellesDatum) {
		String datumText = null;
		// Only the log line handles null; the stored date itself may become null.
		if (aktuellesDatum != null) {
			datumText = aktuellesDatum.format(FORMATTER);
		}

		System.out.println("SystemSoftware::setzeAktuellesDatum(): " + datumText);
		mAktuellesDatum = aktuellesDatum;
	}
	

	public static void erzeugeGUI(Automat automat) {
		System.out.println("SystemSoftware::erzeugeGUI(): ");
		// Setting the system property MELBEDOR_NO_GUI, with any value, skips creating the
		// window, and the automat reference stays null too.
		if (System.getProperty("MELBEDOR_NO_GUI") == null) {
			mAutomat = automat;
			mGui = new MelbedorGui();
		}
	}

	public static void zeigeWareInGui(int drehtellerNummer, String warenbezeichnung, 
			LocalDate verfallsDatum) {
		// Without a GUI nothing is recorded, unlike the price and expiry methods.
		if (mGui == null) {
			return;
		}
		
		String tmpVerfallsdatum = "-";
		if (verfallsDatum != null) {
			tmpVerfallsdatum = verfallsDatum.format(FORMATTER);
		}

		if (mOutput) {
			System.out.println("SystemSoftware::zeigeWareInGui(): " + drehtellerNummer + 
							" / " + warenbezeichnung + " / " + tmpVerfallsdatum);
		}
		
		String tmpWarenbezeichnung = "";
		if (warenbezeichnung != null) {
			tmpWarenbezeichnung = warenbezeichnung;
		}
		
		mGui.zeigeArtikelName(drehtellerNummer, tmpWarenbezeichnung, tmpVerfallsdatum);
	}

	public static void dreheWarenInGui() {
		if (mGui == null) {
			return;
		}
		
		System.out.println("SystemSoftware::dreheWarenInGui(): ");
		mGui.dreheWaren();
	}

	public static void zeigeMuenzenInGui(double wert, int anzahl) {
		if (mGui == null) {
			return;
		}
		
		System.out.println("SystemSoftware::zeigeMuenzenInGui(): " + wert + " / " + anzahl);
		// Rounding avoids float truncation: 0.1*100 becomes 10 cents, and 0.2 becomes 20, not 19.
		int centBetrag = (int)Math.round(wert * 100);
		mGui.getServiceGui().updateMuenzRohrDisplay(centBetrag, anzahl);
	}


	// ----------- Anfang Test-Unterstützung -----------------------------------
	
	public static Automat getAutomat() {
		return mAutomat;
	}
	
}
