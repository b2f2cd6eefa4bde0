/*
 * Static facade that the machine logic calls for the date, the displays, unlocking, change output
 * and the GUI. Each method hands its arguments unchanged to the method of the same name in
 * SystemSoftwareImpl. Only zeigeWareInGui checks its input first and stops on a turntable number
 * outside 1 to 7.
 */
package melbedor;

import java.time.LocalDate;

/**
 * Stellt System-Software Software fuer die Melbedor zur Verfuegung.
 * 
 */
public class SystemSoftware {

	public static LocalDate gibAktuellesDatum() {
		return SystemSoftwareImpl.gibAktuellesDatum();
	}

	public static void zeigeWarenPreisAn(int drehtellerNr, double warenPreis){
		SystemSoftwareImpl.zeigeWarenPreisAn(drehtellerNr, warenPreis);
	}

	public static void zeigeVerfallsDatum(int drehtellerNr, int status){
		SystemSoftwareImpl.zeigeVerfallsDatum(drehtellerNr, status);
	}

	public static void zeigeBetragAn(double betrag){
		SystemSoftwareImpl.zeigeBetragAn(betrag);
	}

	public static void zeigeZuWenigGeldAn(){
		SystemSoftwareImpl.zeigeZuWenigGeldAn();
	}

	public static void zeigeZuWenigWechselGeldAn(){
		SystemSoftwareImpl.zeigeZuWenigWechselGeldAn();
	}

	public static void entriegeln(int drehtellerNr){
		SystemSoftwareImpl.entriegeln(drehtellerNr);
	}

	public static void auswerfenWechselGeld(double betrag) {
		SystemSoftwareImpl.auswerfenWechselGeld(betrag);
	}

	public static void output(boolean on) {
		SystemSoftwareImpl.output(on);
	}

	public static void setzeAktuellesDatum(LocalDate aktuellesDatum) {
		SystemSoftwareImpl.setzeAktuellesDatum(aktuellesDatum);
	}

	public static void erzeugeGUI(Automat automat) {
		SystemSoftwareImpl.erzeugeGUI(automat);
	}

	public static void zeigeWareInGui(int drehtellerNummer, String warenbezeichnung, 
			LocalDate verfallsDatum) {
		// The range check throws Error, not an Exception, so a catch of Exception does not stop
		// it; e.g. 0 or 8 ends here before anything is forwarded.
		if ((drehtellerNummer < 1) || (drehtellerNummer > 7)) {
			throw new Error("ERROR: SystemSoftware.zeigeWareInGui(): ung\u00fcltige Drehteller-Nummer: " + drehtellerNummer);
		}
		
		SystemSoftwareImpl.zeigeWareInGui(drehtellerNummer, warenbezeichnung, verfallsDatum);
	}

	public static void dreheWarenInGui() {
		SystemSoftwareImpl.dreheWarenInGui();
	}

	public static void zeigeMuenzenInGui(double wert, int anzahl) {
		SystemSoftwareImpl.zeigeMuenzenInGui(wert, anzahl);
	}

}
