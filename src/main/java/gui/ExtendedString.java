package gui;

/**
 * Hilfsfunktionen fuer Texte.
 */
public class ExtendedString {

	/**
	 * Fuellt den Text rechts mit dem Zeichen fill auf, bis er length Zeichen lang ist.
	 */
	public static String padString(String text, int length, char fill) {
		// A text already at or beyond length comes back unchanged; nothing is cut off.
		StringBuilder aufgefuellt = new StringBuilder(text);
		while (aufgefuellt.length() < length) {
			aufgefuellt.append(fill);
		}
		return aufgefuellt.toString();
	}
}
