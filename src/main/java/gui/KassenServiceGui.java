/*
 * Builds the service panel for filling and emptying the machine's coin columns and showing the
 * cash balance and total turnover. The two radio buttons set a shared direction, +1 or -1. Each
 * coin button reads that direction at click time, passes it with the coin's franc value to
 * Kasse.verwalteMuenzbestand, and then calls verwalteMuenzbestandBestaetigung. The update methods
 * are called from outside with integer rappen values and write to the count, balance and turnover
 * labels.
 */
package gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import melbedor.Kasse;
import melbedor.SystemSoftwareImpl;

/**
 * Holds no state besides its widgets and the direction flag; counts and amounts come only through
 * the update methods.
 */
public class KassenServiceGui extends JPanel {
	private JButton btn500, btn200, btn100, btn50, btn20, btn10;
	/**
	 * One count label per coin column. updateMuenzRohrDisplay picks the label by the coin's value
	 * in rappen.
	 */
	private JLabel lb500, lb200, lb100, lb50, lb20, lb10;
	private JRadioButton einzahlenButton, auszahlenButton;
	/**
	 * Both amount labels start at "0.00" and change only when updateKassenBestand or
	 * updateGesamtUmsatz is called.
	 */
	private JLabel kassenBestand = new JLabel("0.00");
	private JLabel totalUmsatz = new JLabel("0.00");
	/**
	 * @brief 1 => Einzahlen, -1 => Auszahlen
	 */
	private int muenzeEinzahlen = 1;
	/**
	 * Hilfetext für alle Münzbuttons im Säulen-Panel
	 */
	private String toolTipText = "<html>Mit diesen Knöpfen können sie<BR><b>die Kasse</b> leeren / füllen";

	/**
	 * The radio buttons are created first, so the tooltips can be set before the layout is built.
	 */
	public KassenServiceGui() {
		einzahlenButton = new JRadioButton("Kasse füllen");
		einzahlenButton.setToolTipText("<html>Ruft <BR><b>Kasse.verwalteMuenzbestand()</b> auf.");
		auszahlenButton = new JRadioButton("Kasse leeren");
		auszahlenButton.setToolTipText("<html>Ruft <BR><b>Kasse.verwalteMuenzbestand()</b> mit negativem Wert 'pAnzahl'=-1 auf.");

		// Muenz-Bilder
		ImageIcon bild010 = new ImageIcon("res/FR_0_1.jpg");
		ImageIcon bild020 = new ImageIcon("res/FR_0_2.jpg");
		ImageIcon bild050 = new ImageIcon("res/FR_0_5.jpg");
		ImageIcon bild100 = new ImageIcon("res/FR_1.jpg");
		ImageIcon bild200 = new ImageIcon("res/FR_2.jpg");
		ImageIcon bild500 = new ImageIcon("res/FR_5.jpg");

		JPanel saeulenPanel = new JPanel();
		saeulenPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Münzen-Säulen"),
				BorderFactory.createEmptyBorder(1, 1, 1, 1)));
		// Two rows of five cells. The five labels are added before the five buttons, so the first
		// row holds the counts for 2.0, 1.0, 0.5, 0.2 and 0.1, each one above its coin's button in
		// the second row.
		saeulenPanel.setLayout(new GridLayout(2, 5));

		// Like btn500, lb500 is not shown: there is no 5-franc column.
		lb500 = new JLabel("0");
		lb200 = new JLabel("0");
		lb200.setHorizontalAlignment(JLabel.CENTER);
		saeulenPanel.add(lb200);
		lb100 = new JLabel("0");
		lb100.setHorizontalAlignment(JLabel.CENTER);
		saeulenPanel.add(lb100);
		lb50 = new JLabel("0");
		lb50.setHorizontalAlignment(JLabel.CENTER);
		saeulenPanel.add(lb50);
		lb20 = new JLabel("0");
		lb20.setHorizontalAlignment(JLabel.CENTER);
		saeulenPanel.add(lb20);
		lb10 = new JLabel("0");
		lb10.setHorizontalAlignment(JLabel.CENTER);
		saeulenPanel.add(lb10);

		btn500 = new JButton("", bild500);
		btn500.setBackground(Color.lightGray);
		btn500.setToolTipText(toolTipText);
		btn500.setEnabled(false);
		// muenzeEinzahlen is read when the button is clicked, not when the listener is created, so
		// the radio button last chosen decides whether a coin is added or removed.
		btn500.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Kasse kasse = SystemSoftwareImpl.getAutomat().gibKasse();
				if (kasse != null) {
					kasse.verwalteMuenzbestand(5.0, muenzeEinzahlen);
					// Confirmation follows each single change, so one click means one coin moved
					// and then confirmed.
					kasse.verwalteMuenzbestandBestaetigung();
				}
			}
		});
		btn200 = new JButton("", bild200);
		btn200.setBackground(Color.white);
		btn200.setToolTipText(toolTipText);
		saeulenPanel.add(btn200);
		btn200.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Kasse kasse = SystemSoftwareImpl.getAutomat().gibKasse();
				if (kasse != null) {
					kasse.verwalteMuenzbestand(2.0, muenzeEinzahlen);
					kasse.verwalteMuenzbestandBestaetigung();
				}
			}
		});
		btn100 = new JButton("", bild100);
		btn100.setBackground(Color.white);
		btn100.setToolTipText(toolTipText);
		saeulenPanel.add(btn100);
		btn100.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Kasse kasse = SystemSoftwareImpl.getAutomat().gibKasse();
				if (kasse != null) {
					kasse.verwalteMuenzbestand(1.0, muenzeEinzahlen);
					kasse.verwalteMuenzbestandBestaetigung();
				}
			}
		});

		btn50 = new JButton("", bild050);
		btn50.setBackground(Color.white);
		btn50.setToolTipText(toolTipText);
		saeulenPanel.add(btn50);
		btn50.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Kasse kasse = SystemSoftwareImpl.getAutomat().gibKasse();
				if (kasse != null) {
					kasse.verwalteMuenzbestand(.5, muenzeEinzahlen);
					kasse.verwalteMuenzbestandBestaetigung();
				}
			}
		});
		btn20 = new JButton("", bild020);
		btn20.setBackground(Color.white);
		btn20.setToolTipText(toolTipText);
		saeulenPanel.add(btn20);
		btn20.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Kasse kasse = SystemSoftwareImpl.getAutomat().gibKasse();
				if (kasse != null) {
					kasse.verwalteMuenzbestand(.2, muenzeEinzahlen);
					kasse.verwalteMuenzbestandBestaetigung();
				}
			}
		});
		btn10 = new JButton("", bild010);
		btn10.setBackground(Color.white);
		btn10.setToolTipText(toolTipText);
		saeulenPanel.add(btn10);
		btn10.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Kasse kasse = SystemSoftwareImpl.getAutomat().gibKasse();
				if (kasse != null) {
					kasse.verwalteMuenzbestand(.1, muenzeEinzahlen);
					kasse.verwalteMuenzbestandBestaetigung();
				}
			}
		});

		// The balance is shown in 24-point blue and the turnover below it in smaller magenta, so
		// the balance stands out more.
		JPanel bestandPanel = new JPanel();
		JLabel bestandLabel = new JLabel("Kassenbestand:");
		bestandLabel.setFont(new Font("Arial", Font.BOLD, 24));
		bestandLabel.setForeground(Color.blue);
		bestandPanel.add(bestandLabel);
		bestandPanel.add(kassenBestand);
		kassenBestand.setFont(new Font("Arial", Font.BOLD, 24));
		kassenBestand.setForeground(Color.blue);

		JPanel umsatzPanel = new JPanel();
		JLabel umsatzLabel = new JLabel("Totaler Umsatz:");
		umsatzLabel.setFont(new Font("Arial", Font.BOLD, 12));
		umsatzLabel.setForeground(Color.MAGENTA);
		umsatzPanel.add(umsatzLabel);
		umsatzPanel.add(totalUmsatz);
		totalUmsatz.setFont(new Font("Arial", Font.BOLD, 12));
		totalUmsatz.setForeground(Color.MAGENTA);

		JPanel auswahlPanel = new JPanel();
		// Inside the group only one of the two radio buttons can be selected at a time.
		ButtonGroup gruppe = new ButtonGroup();
		// Einzahlen starts selected, to match the starting value 1 of muenzeEinzahlen.
		einzahlenButton.setSelected(muenzeEinzahlen == 1);
		einzahlenButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				muenzeEinzahlen = 1;
			}
		});
		auszahlenButton.setSelected(muenzeEinzahlen == 1);
		auszahlenButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				muenzeEinzahlen = -1;
			}
		});
		// The buttons join the group only after their selected state has been set.
		gruppe.add(einzahlenButton);
		gruppe.add(auszahlenButton);
		auswahlPanel.add(einzahlenButton);
		auswahlPanel.add(auszahlenButton);
		auswahlPanel.add(bestandPanel);
		auswahlPanel.add(umsatzPanel);
		// Two equal rows: the coin columns on top and the radio buttons with balance and turnover
		// below.
		setLayout(new GridLayout(2, 1));
		add(saeulenPanel);
		add(auswahlPanel);
	}

	/**
	 * pValue is the coin's value in rappen, from 500 down to 10; any other value changes nothing.
	 * For example (50, 12) sets the 0.5 column to "12".
	 */
	public void updateMuenzRohrDisplay(int pValue, int pAnzahl) {
		if (pValue == 500) {
			lb500.setText("" + pAnzahl);
		} else if (pValue == 200) {
			lb200.setText("" + pAnzahl);
		} else if (pValue == 100) {
			lb100.setText("" + pAnzahl);
		} else if (pValue == 50) {
			lb50.setText("" + pAnzahl);
		} else if (pValue == 20) {
			lb20.setText("" + pAnzahl);
		} else if (pValue == 10) {
			lb10.setText("" + pAnzahl);
		}
	}

	/**
	 * betrag is in rappen, for example 1250 is shown as "12.50".
	 */
	public void updateKassenBestand(int betrag) {
		// Dividing by 100.0 keeps the fraction, while integer division 1250 / 100 would give 12.
		// Locale.ROOT keeps the dot as separator.
		kassenBestand.setText(String.format(Locale.ROOT, "%.2f", betrag / 100.0));
	}

	/**
	 * Same rappen conversion as the balance, for example 30 is shown as "0.30".
	 */
	public void updateGesamtUmsatz(int betrag) {
		totalUmsatz.setText(String.format(Locale.ROOT, "%.2f", betrag / 100.0));
	}
}
