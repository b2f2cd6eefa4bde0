package gui;

/**
 * Hilfsfunktionen fuer Texte.
 */
public class ExtendedString {

	/**
	 * Fuellt den Text rechts mit dem Zeichen fill auf, bis er length Zeichen lang ist.
	 */
	public static String padString(String text, int length, char fill) {
		StringBuilder tmp = new StringBuilder(text);
		while (tmp.length() < length) {
			tmp.append(fill);
		}
		return tmp.toString();
	}
}
