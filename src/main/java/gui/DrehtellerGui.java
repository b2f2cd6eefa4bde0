/*
 * Shows one turntable of 16 slots as a row of fixed-pixel components: a price label, a status
 * lamp, two slots before, the current slot as a button, and two slots after. Slot names and dates
 * live in artBezListe, and the current slot number is static, so every instance shares it.
 * setActual writes the current slot, incrementFach advances the shared number, and drehen then
 * redraws the five slot views from the array.
 */
package gui;

import java.awt.Color;
import java.awt.Font;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * GUI-Abschnitt fuer ein gedrehtes Fach.
 */
public class DrehtellerGui extends JPanel {
	
    private static final long serialVersionUID = 1L;

	/**
	 * Name and expiry text for one slot; warenName holds the padded text shown on the button, not
	 * the raw name passed in.
	 */
	class Ware {
		String warenName;
		String ablaufDatum;
	}

	/**
	 * Slot count; it sizes artBezListe and is the modulus for wrapping indices in drehen and
	 * incrementFach.
	 */
	private static int ANZAHL_FAECHER = 16;

	public enum StateType {
		verfallen, gut, nothing
	}
	
	/**
	 * 1-based current slot, kept in 1..16 by incrementFach; since it is static, advancing it moves
	 * every panel, and each array access subtracts 1.
	 */
	static int actualFachNr = 1;

	public final int maxProdName = 12;

	private Ware[] artBezListe = new Ware[ANZAHL_FAECHER];
	
	/**
	 * Positiond der Preisanzeige.
	 */
	private JLabel preis = new JLabel("0.00");
	/**
	 * Position der Statusanzeige.
	 */
	private Lampe statusAnzeige = new Lampe(Color.WHITE, 20);
	
    /**
     * Faelle.
     * Wobbei Case = Schieber
     */
	private JLabel preCase_2 = new JLabel("");
	private JLabel preCase_1 = new JLabel("");
	private JButton actual = new JButton("");
	private JLabel postCase_1 = new JLabel("");
	private JLabel postCase_2= new JLabel("");

	/**
	 * Konstruktor
	 * 
	 * @param schieberNr
	 */
	public DrehtellerGui(int schieberNr) {
		statusAnzeige.turnOn();
		setLayout(null);
		// Every slot gets an empty Ware, so no array entry is null; its fields stay null until
		// setActual runs for that slot.
		for (int i = 0; i < artBezListe.length; i++) {
			artBezListe[i] = new Ware();
		}

		int height = 25;
		int preisW = 30;
		int statusW = 25;
		int case2W = 80;
		int case1W = 80;
		int actualW = 200;

		// Each x position is the previous one plus its width and a gap, giving x = 0, 32, 72, 156,
		// 240, 444 and 528, so the row ends at 608 pixels.
		int preisCanvas = 0;
		int statusCanvas = preisCanvas + preisW + 2;
		int preCase2Canvas = statusCanvas + statusW + 15;
		int preCase1Canvas = preCase2Canvas + case2W + 4;
		int actualCanvas = preCase1Canvas + case1W + 4;
		int postCase1Canvas = actualCanvas + actualW + 4;
		int postCase2Canvas = postCase1Canvas + case1W + 4;
		
		actual.addActionListener(new SchieberActionListener(schieberNr));
		
		actual.setFont(new Font("Courier", Font.BOLD, 18));
		postCase_1.setFont(new Font("Arial", Font.ITALIC, 15));
		postCase_2.setFont(new Font("Arial", Font.ITALIC, 10));
		
		preCase_1.setFont(new Font("Arial", Font.ITALIC, 15));
		preCase_2.setFont(new Font("Arial", Font.ITALIC, 10));
		
		this.add(preis);
		this.add(statusAnzeige);

		this.add(preCase_2);
		this.add(preCase_1);
		this.add(actual);
		this.add(postCase_1);
		this.add(postCase_2);

		preis.setBounds(preisCanvas, 0, preisW, height);
		statusAnzeige.setBounds(statusCanvas, 0, statusW, height);

		preCase_2.setBounds(preCase2Canvas, 0, case2W, height);
		preCase_1.setBounds(preCase1Canvas, 0, case1W, height);
		actual.setBounds(actualCanvas, 0, actualW, height);
		postCase_1.setBounds(postCase1Canvas, 0, case1W, height);
		postCase_2.setBounds(postCase2Canvas, 0, case2W, height);

	}

	/**
	 * Anzeige des Preis auf dem Drehteller.
	 * 
	 * @param preis
	 */
	public void setPreisInAnzeige(double preis) {
		// Two decimals, so 1.5 shows as "1.50".
		this.preis.setText(String.format(Locale.ROOT, "%.2f", preis));
	}

	/**
	 * Setzt Warenname und Ablaufdatum des aktuellen Fachs.
	 * 
	 * @param art
	 * @param date
	 */
	public void setActual(String art, String date) {
		// Blank or whitespace-only names clear the slot; art must not be null, since trim would
		// throw.
		if (art.trim().length() == 0) {
			actual.setText(ExtendedString.padString(" ", this.maxProdName, ' '));
		} else {
			// Names over 12 characters are cut, so a 15-character name keeps its first 12.
			if (art.length() > this.maxProdName) {
				art = art.substring(0, this.maxProdName);
			}
			actual.setText(ExtendedString.padString(art, this.maxProdName, ' '));
		}
		actual.setToolTipText(date);
		// Stores the displayed text rather than art, so drehen later shows the slot exactly as it
		// looked here.
		artBezListe[DrehtellerGui.actualFachNr - 1].warenName = actual.getText();
		artBezListe[DrehtellerGui.actualFachNr - 1].ablaufDatum = date;
	}

	/**
	 * Zeigt das aktuelle Fach sowie je zwei Nachbarfaecher davor und danach an.
	 */
	public void drehen() {
		// Slots ahead are reached with +1 and +2 modulo 16; with actualFachNr 16, preCase_2 shows
		// index 17 % 16 = 1.
		preCase_2.setText(artBezListe[(DrehtellerGui.actualFachNr - 1 + 2) % ANZAHL_FAECHER].warenName);
		preCase_1.setText(artBezListe[(DrehtellerGui.actualFachNr - 1 + 1) % ANZAHL_FAECHER].warenName);
		actual.setText(artBezListe[(DrehtellerGui.actualFachNr - 1) % ANZAHL_FAECHER].warenName);
		actual.setToolTipText(artBezListe[(DrehtellerGui.actualFachNr - 1) % ANZAHL_FAECHER].ablaufDatum);
		// Slots behind can go negative, so 16 is added instead of using %, which in Java keeps the
		// sign; with actualFachNr 1, postCase_1 reads index 15 and postCase_2 index 14.
		postCase_1.setText(
				artBezListe[(DrehtellerGui.actualFachNr - 1 - 1 < 0) ? ANZAHL_FAECHER + (DrehtellerGui.actualFachNr - 1 - 1) : (DrehtellerGui.actualFachNr - 1 - 1)].warenName);
		postCase_2.setText(
				artBezListe[(DrehtellerGui.actualFachNr - 1 - 2 < 0) ? ANZAHL_FAECHER + (DrehtellerGui.actualFachNr - 1 - 2) : (DrehtellerGui.actualFachNr - 1 - 2)].warenName);
	}

	/**
	 * Schaltet zum naechsten Fach weiter, nach dem letzten wieder zum ersten.
	 */
	public static void incrementFach() {
		DrehtellerGui.actualFachNr++;
		if (DrehtellerGui.actualFachNr > ANZAHL_FAECHER) {
			DrehtellerGui.actualFachNr = 1;
		}
	}

	/**
	 * Loescht das Fach.
	 */
	public void leereFach() {
		setActual("", "");
	}

	/**
	 * Setzt die Farbe der Statusanzeige.
	 * 
	 * @param status
	 */
	public void setStatus(StateType status) {
		// A null status matches no branch and leaves the lamp colour unchanged.
		if (status == StateType.verfallen) {
			this.statusAnzeige.setColor(Color.red);
		} else if (status == StateType.gut) {
			this.statusAnzeige.setColor(Color.green);
		} else if (status == StateType.nothing) {
			this.statusAnzeige.setColor(Color.white);
		}
	}
}
