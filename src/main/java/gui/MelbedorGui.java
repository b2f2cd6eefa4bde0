/*
 * Builds the vending machine window and routes display updates to its parts. The constructor
 * stacks seven DrehtellerGui rows in an absolute-layout panel under a read-only compartment-number
 * field, puts a KassenGui beside them through GridBagPanel, adds an Info menu, shows the window
 * and then creates a ServiceGui. Public methods take a 1-based turntable number, subtract one to
 * index drehtellerGuisList, and forward the call to that row or to kassenGui. dreheWaren advances
 * the compartment number kept statically on DrehtellerGui, refreshes the field, then calls drehen
 * on every row.
 */
package gui;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class MelbedorGui extends JFrame {
	/* ---------------------------------------------------------
	 * Definition von Konstanten
	 * --------------------------------------------------------- */

	private static int ANZAHL_DREHTELLER = 7;
	
	/* ---------------------------------------------------------
	 * Deklaration von Instanz-Variablen für die graphischen Elemente
	 * --------------------------------------------------------- */
	private ArrayList<DrehtellerGui> drehtellerGuisList = new ArrayList<DrehtellerGui>();
	private KassenGui  kassenGui;
	private ServiceGui serviceGui;
	JTextField fachNrTF;


	/* ---------------------------------------------------------
	 * Konstruktor der Klasse MelbedorGui
	 * --------------------------------------------------------- */
	public MelbedorGui() {
		super("Waren-Automat");
		GridBagPanel panel = new GridBagPanel();


		/* -----------------------------------------------
		 * Panel mit den Drehtellern
		 * ----------------------------------------------- */
		JPanel drehtellerPanel = new JPanel();
		// With no layout manager, each child appears only where its setBounds places it; a child
		// added without bounds has zero size and is not visible.
		drehtellerPanel.setLayout(null);
		final int DREHTELLER_HOEHE = 35;

		// FachNummer anzeigen
		JLabel fachNrL = new JLabel("Fach-Nummer:");
		// The starting text comes from the static DrehtellerGui.actualFachNr with three leading
		// spaces; after the first dreheWaren the field is rewritten with a %4d format instead.
		fachNrTF = new JTextField("   " + DrehtellerGui.actualFachNr);
		fachNrTF.setPreferredSize(new Dimension(35, 18));
		// Users cannot edit the number; it changes only through dreheWaren.
		fachNrTF.setEditable(false);

		JPanel fachNrPanel = new JPanel();
		fachNrPanel.add(fachNrL);
		fachNrPanel.add(fachNrTF);
		// Placed at x=240, y=10, in the strip above the first turntable row, which starts at y=80.
		fachNrPanel.setBounds(10+230, 10, 200, 30);
		drehtellerPanel.add(fachNrPanel);

		// Positionierung der verschiedenen Drehteller-Emulationen
		for (int drehtellerNr = 1; drehtellerNr <= ANZAHL_DREHTELLER; drehtellerNr++) {
			// Rows are 70 pixels apart, e.g. turntable 1 at y=80 and turntable 7 at y=500.
			final int POSITION_Y = 10 + drehtellerNr * 70;

			DrehtellerGui drehtellerGui = new DrehtellerGui(drehtellerNr);
			// The list position is drehtellerNr-1, and every public method below relies on this
			// mapping.
			drehtellerGuisList.add(drehtellerGui);
			// 35 pixels per plate within the 70-pixel spacing.
			drehtellerGui.setBounds(10, POSITION_Y, 1200, DREHTELLER_HOEHE);
			drehtellerPanel.add(drehtellerGui);
		}

		/*  -----------------------------------------------
		 * Anzeige und Steuerung für Melbedor
		 * ----------------------------------------------- */
		kassenGui = new KassenGui();


		/*  ===============================================
		 * Verschiedene Panels in Panel anzeigen
		 * =============================================== */
		panel.add(drehtellerPanel,
				0, 0,               // Position von Component
				1, 1,               // Anzahl Columnem und Rows
				1.0, 1.0,           // Verfuegbarer Extrabereich, welcher der Footprint bekommt
				5, 5, 5, 5,         // Rand um Component
				GridBagPanel.AnchorConstraint.n(), 
				GridBagPanel.FillConstraint.both());

		// Weight x 0.1 against 1.0 for the turntable panel gives this column a much smaller share
		// of any extra width.
		panel.add(kassenGui, 
				1, 0,               // Position von Component
				1, 1,               // Anzahl Columnem und Rows
				0.1, 1.0,           // Verfuegbarer Extrabereich, welcher der Footprint bekommt
				5, 5, 5, 5,         // Rand um Component
				GridBagPanel.AnchorConstraint.n(), 
				GridBagPanel.FillConstraint.both());
		this.getContentPane().add(panel);


		/*  -----------------------------------------------
		 * MenuBar Menus anzeigen
		 * ----------------------------------------------- */
		JMenuBar menuBar = new JMenuBar();

		JMenu info = new JMenu();
		info.setText("Info");
		menuBar.add(info);

		JMenuItem about = new JMenuItem("About");
		info.add(about);

		about.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				JOptionPane.showMessageDialog(null, "Max Muster / Version 1.3");
			}
		});
		this.setJMenuBar(menuBar);

		/*  -----------------------------------------------
		 * Fenster anzeigen
		 * ----------------------------------------------- */

		this.pack();
		// The fixed size replaces the size that pack computed.
		this.setSize(1000, 680); 
		this.setVisible(true);
		// Closing the window ends the whole program.
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);

		// Created after the main window is shown; getServiceGui returns this instance.
		this.serviceGui = new ServiceGui();
	}


	public void showBetrag(double betrag) {
		kassenGui.showBetrag(betrag);
	}

	public void zeigeWarenPreisAn(int drehtellerNr, double preis) {
		// drehtellerNr must be 1 to 7; 0 or 8 gives an index of -1 or 7 and ArrayList.get throws
		// IndexOutOfBoundsException.
		drehtellerGuisList.get(drehtellerNr-1).setPreisInAnzeige(preis);
	}

	public void zeigeVerfallsDatum(int drehtellerNr, int status) {
		// Status 0, 1 and 2 map to nothing, gut and verfallen; any other value leaves the row
		// unchanged.
		if (status == 0) {
			drehtellerGuisList.get(drehtellerNr-1).setStatus(DrehtellerGui.StateType.nothing);
		}
		else if (status == 1) {
			drehtellerGuisList.get(drehtellerNr-1).setStatus(DrehtellerGui.StateType.gut);
		}
		else if (status == 2) {
			drehtellerGuisList.get(drehtellerNr-1).setStatus(DrehtellerGui.StateType.verfallen);
		}
	}

	public void zeigeArtikelName(int drehtellerNr, String name, String datum) {
		drehtellerGuisList.get(drehtellerNr-1).setActual(name,datum);
	}

	public void zeigeZuWenigGeldAn() {
		kassenGui.nichtGenugGeld();
	}

	public void zeigeZuWenigWechselGeldAn() {
		kassenGui.nichtGenugWechselGeld();
	}

	public void auswerfenWechselGeld(double betrag) {
		kassenGui.putMuenzeInRueckgeldfach(betrag);
	}

	public void leereFach(int drehtellerNr) {
		drehtellerGuisList.get(drehtellerNr-1).leereFach();
	}

	public ServiceGui getServiceGui() {
		return serviceGui;
	}

	public void dreheWaren() {
		// Incremented before the field is updated, so the field shows the new number; the counter
		// is static and thus shared by all rows.
		DrehtellerGui.incrementFach();
		// %4d right-aligns in four characters, e.g. 3 becomes "   3".
		fachNrTF.setText(String.format("%4d", DrehtellerGui.actualFachNr));
		for (int i = 0; i < ANZAHL_DREHTELLER; i++) {
			drehtellerGuisList.get(i).drehen();
		}
	}
}
