/*
 * Builds the customer-side cash panel of a vending machine: coin buttons, an amount display, a
 * change-return button, a change tray, two warning lamps and a turn button. Each coin click
 * fetches the current Kasse from SystemSoftwareImpl.getAutomat().gibKasse(), passes the coin's
 * franc value to einnehmen and then clears both lamps. The return button empties the tray text and
 * calls gibWechselGeld. The turn button clears the tray and lamps and then calls drehen on the
 * automat. The public methods are the display side, which the machine logic calls to show the
 * amount, light a lamp for two seconds or add a coin to the tray.
 */
package gui;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import melbedor.Kasse;
import melbedor.SystemSoftwareImpl;

/**
 * Every button handler looks up the Kasse again at click time instead of keeping a reference, so
 * whatever Kasse the automat returns at that moment gets the call.
 */
public class KassenGui extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts at "0.00" and holds only what showBetrag last wrote; no handler here changes it.
	 */
	private JLabel betragsAnzeige = new JLabel("0.00");
	private JLabel rueckgeldFach = new JLabel(" "); // mit Blank gegen Nullstelle!
	/**
	 * Both lamps are 10 by 10 pixels, because the Lampe constructor uses the radius for both width
	 * and height.
	 */
	private Lampe nichtGenugGeld = new Lampe(Color.red, 10), keinWechselGeld = new Lampe(Color.red, 10);
	private JButton bdrehen = new JButton("Drehen"), bGibRueckgeld = new JButton("Geld Rückgabe");
	private JButton btn500;
	private JButton btn200;
	private JButton btn100;
	private JButton btn50;
	private JButton btn20;
	private JButton btn10;

	/**
	 * One HTML tooltip text is shared by all coin buttons; the <BR> makes it wrap onto two lines.
	 */
	private String toolTipText = "<html>Mit diesen Knöpfen können sie<BR><b>Münzen</b> einwerfen";

	public KassenGui() {
		// The empty border adds padding inside the raised bevel, so the return button is larger
		// than its text.
		bGibRueckgeld.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),
				BorderFactory.createEmptyBorder(10, 30, 10, 30)));
		bdrehen.setBackground(Color.yellow);
		bdrehen.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),
				BorderFactory.createEmptyBorder(20, 60, 20, 60)));

		// Muenz-Bilder
		ImageIcon bild010 = new ImageIcon("res/FR_0_1.jpg");
		ImageIcon bild020 = new ImageIcon("res/FR_0_2.jpg");
		ImageIcon bild050 = new ImageIcon("res/FR_0_5.jpg");
		ImageIcon bild100 = new ImageIcon("res/FR_1.jpg");
		ImageIcon bild200 = new ImageIcon("res/FR_2.jpg");
		ImageIcon bild500 = new ImageIcon("res/FR_5.jpg");

		JPanel muenzPanel = new JPanel();
		muenzPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Münzeneinwurf"),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		// Two rows of three cells; the coin buttons fill the cells left to right in the order they
		// are added, starting with 2.0.
		muenzPanel.setLayout(new GridLayout(2, 3));
		btn500 = new JButton("", bild500);
		btn500.setBackground(Color.lightGray);
		btn500.setToolTipText(toolTipText);
		btn500.setMnemonic(KeyEvent.VK_5);
		btn500.setEnabled(false);
		// When gibKasse returns null the click does nothing, so coins are ignored until the
		// automat has a Kasse.
		btn500.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Kasse kasse = SystemSoftwareImpl.getAutomat().gibKasse();
				if (kasse != null) {
					kasse.einnehmen(5.0);
					// Any lamp still lit from an earlier action goes off once the coin has been
					// passed to the Kasse.
					resetLampenStatus();
				}
			}
		});
		btn200 = new JButton("", bild200);
		btn200.setBackground(Color.white);
		btn200.setToolTipText(toolTipText);
		muenzPanel.add(btn200);
		btn200.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Kasse kasse = SystemSoftwareImpl.getAutomat().gibKasse();
				if (kasse != null) {
					kasse.einnehmen(2.0);
					resetLampenStatus();
				}
			}
		});
		btn100 = new JButton("", bild100);
		btn100.setBackground(Color.white);
		btn100.setToolTipText(toolTipText);
		btn200.setMnemonic(KeyEvent.VK_2);
		muenzPanel.add(btn100);
		btn100.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Kasse kasse = SystemSoftwareImpl.getAutomat().gibKasse();
				if (kasse != null) {
					kasse.einnehmen(1.0);
					resetLampenStatus();
				}
			}
		});
		btn100.setVerticalTextPosition(JButton.CENTER);
		btn100.setHorizontalTextPosition(JButton.LEADING);
		// Alt+1 clicks the 1.0 button from the keyboard.
		btn100.setMnemonic(KeyEvent.VK_1);

		btn50 = new JButton("", bild050);
		btn50.setBackground(Color.white);
		btn50.setToolTipText(toolTipText);
		muenzPanel.add(btn50);
		btn50.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Kasse kasse = SystemSoftwareImpl.getAutomat().gibKasse();
				if (kasse != null) {
					kasse.einnehmen(0.5);
					resetLampenStatus();
				}
			}
		});
		btn20 = new JButton("", bild020);
		btn20.setBackground(Color.white);
		btn20.setToolTipText(toolTipText);
		muenzPanel.add(btn20);
		btn20.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Kasse kasse = SystemSoftwareImpl.getAutomat().gibKasse();
				if (kasse != null) {
					kasse.einnehmen(0.2);
					resetLampenStatus();
				}
			}
		});
		btn10 = new JButton("", bild010);
		btn10.setBackground(Color.white);
		btn10.setToolTipText(toolTipText);
		muenzPanel.add(btn10);
		btn10.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				Kasse kasse = SystemSoftwareImpl.getAutomat().gibKasse();
				if (kasse != null) {
					kasse.einnehmen(0.1);
					resetLampenStatus();
				}
			}
		});

		JPanel wechselPanel = new JPanel();
		wechselPanel.setLayout(new FlowLayout());
		wechselPanel.add(keinWechselGeld);
		wechselPanel.add(new JLabel("Kein Wechselgeld"));

		JPanel genugPanel = new JPanel();
		genugPanel.setLayout(new FlowLayout());
		genugPanel.add(nichtGenugGeld);
		genugPanel.add(new JLabel("Nicht genug Geld"));

		GridBagPanel lampenPanel = new GridBagPanel();
		lampenPanel.add(wechselPanel, 0, 0, 1, 1, 1, 1, 5, 5, 5, 5, GridBagPanel.AnchorConstraint.n(),
				GridBagPanel.FillConstraint.hori());
		lampenPanel.add(genugPanel, 0, 1, 1, 1, 1, 1, 5, 5, 5, 5, GridBagPanel.AnchorConstraint.n(),
				GridBagPanel.FillConstraint.hori());

		JPanel betragPanel = new JPanel();
		betragPanel.add(betragsAnzeige);
		// A 36-point bold font makes the amount the largest text in the panel.
		betragsAnzeige.setFont(new Font("Arial", Font.BOLD, 36));
		betragsAnzeige.setForeground(Color.blue);
		betragPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Betragsanzeige"),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));

		JPanel rueckgabePanel = new JPanel();
		rueckgabePanel.add(bGibRueckgeld);

		// The tray is reset before change is asked for, so its text starts again from the single
		// blank and does not keep coins from an earlier return.
		bGibRueckgeld.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				resetRueckgeldfach();
				Kasse kasse = SystemSoftwareImpl.getAutomat().gibKasse();
				if (kasse != null) {
					kasse.gibWechselGeld();
					resetLampenStatus();
				}
			}
		});

		JPanel rueckgeldPanel = new JPanel();
		rueckgeldPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Rückgeldfach"),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		rueckgeldPanel.add(rueckgeldFach);

		JPanel drehenPanel = new JPanel();
		drehenPanel.add(bdrehen);

		// Tray and lamps are cleared before drehen, so a lamp that is switched on while drehen
		// runs stays lit. This handler does not check gibKasse for null.
		bdrehen.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				resetRueckgeldfach();
				resetLampenStatus();
				SystemSoftwareImpl.getAutomat().drehen();
			}
		});

		// The six sub-panels are stacked in one column: coins, amount, return button, change tray,
		// lamps and turn button.
		GridBagPanel bedienungPanel = new GridBagPanel();
		bedienungPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Bedienung"),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		bedienungPanel.add(muenzPanel, 0, 0, 1, 1, 1, 1, 5, 5, 5, 5, GridBagPanel.AnchorConstraint.n(),
				GridBagPanel.FillConstraint.both());
		bedienungPanel.add(betragPanel, 0, 1, 1, 1, 1, 1, 5, 5, 5, 5, GridBagPanel.AnchorConstraint.n(),
				GridBagPanel.FillConstraint.both());
		bedienungPanel.add(rueckgabePanel, 0, 2, 1, 1, 1, 1, 5, 5, 5, 5, GridBagPanel.AnchorConstraint.n(),
				GridBagPanel.FillConstraint.both());
		bedienungPanel.add(rueckgeldPanel, 0, 3, 1, 1, 1, 1, 5, 5, 5, 5, GridBagPanel.AnchorConstraint.n(),
				GridBagPanel.FillConstraint.both());
		bedienungPanel.add(lampenPanel, 0, 4, 1, 1, 1, 1, 5, 5, 5, 5, GridBagPanel.AnchorConstraint.n(),
				GridBagPanel.FillConstraint.both());
		bedienungPanel.add(drehenPanel, 0, 5, 1, 1, 1, 1, 5, 5, 5, 5, GridBagPanel.AnchorConstraint.n(),
				GridBagPanel.FillConstraint.both());
		add(bedienungPanel);
	}

	/**
	 * Shows the amount with two decimals, for example 1.5 becomes "1.50".
	 */
	public void showBetrag(double pBetrag) {
		// Locale.ROOT keeps a dot as the decimal separator whatever the default locale is; a
		// German locale would otherwise print "1,50".
		betragsAnzeige.setText(String.format(Locale.ROOT, "%.2f", pBetrag));
	}

	/**
	 * Each call starts its own thread that turns the lamp off after 2000 ms. With two calls at 0 s
	 * and 1.5 s the first thread turns the lamp off at 2 s, not at 3.5 s. If the sleep is
	 * interrupted the lamp goes off at once, because the empty catch falls through to turnOff.
	 */
	public void nichtGenugGeld() {
		nichtGenugGeld.turnOn();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
				}
				nichtGenugGeld.turnOff();
			}
		}).start();
	}

	/**
	 * Works exactly like nichtGenugGeld but for the no-change lamp: on now, off after about two
	 * seconds or sooner if resetLampenStatus or an earlier thread turns it off.
	 */
	public void nichtGenugWechselGeld() {
		keinWechselGeld.turnOn();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
				}
				keinWechselGeld.turnOff();
			}
		}).start();
	}

	/**
	 * Called by every coin, return and turn handler, so a lamp never stays lit after the next user
	 * action.
	 */
	public void resetLampenStatus() {
		nichtGenugGeld.turnOff();
		keinWechselGeld.turnOff();
	}

	/**
	 * Puts back the same single blank the label started with.
	 */
	public void resetRueckgeldfach() {
		rueckgeldFach.setText(" ");
	}

	/**
	 * Double.toString gives one decimal for these coin values, so adding "0" shows two. For
	 * example a tray of " " and then 0.5 gives "  0.50", and then 2.0 gives "  0.50 2.00". The
	 * text keeps growing until resetRueckgeldfach is called.
	 */
	public void putMuenzeInRueckgeldfach(double pWert) {
		rueckgeldFach.setText(rueckgeldFach.getText() + " " + pWert + "0");
	}
}
