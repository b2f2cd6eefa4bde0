/*
 * Opens the service window, which holds a date field and a KassenServiceGui at fixed pixel
 * positions. Pressing Enter in the field parses the text as dd.MM.yyyy and passes it to
 * SystemSoftware.setzeAktuellesDatum. The three update methods pass their values unchanged to the
 * inner panel.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import melbedor.SystemSoftware;

public class ServiceGui extends JFrame {
   /**
    * The same pattern is used to show the current date and to parse the edited text, so a shown
    * date can be read back without change.
    */
   static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("dd.MM.yyyy");
   private KassenServiceGui kassenServiceGui = new KassenServiceGui();
   private JTextField dateEditField = new JTextField();

   public ServiceGui() {
      super("Service-Teil");

      dateEditField.setToolTipText(
         "<html>Wenn Datum geändert wird: <BR><b>SystemSoftware.setzeAktuellesDatum()</b> wird damit aufgerufen.");
      // aktuelles Datum anzeigen
      String text = SystemSoftware.gibAktuellesDatum().format(FORMATTER);
      dateEditField.setText(text);

      // Without a layout manager each component needs the setBounds call below, or it has zero
      // size and is not visible.
      setLayout(null); // Wir legen selbst positionen fest.
      JPanel datumPanel = new JPanel();
      datumPanel.add(dateEditField);
      dateEditField.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent event) {
            // Text that does not match dd.MM.yyyy makes LocalDate.parse throw
            // DateTimeParseException, so setzeAktuellesDatum is not called and the date stays the
            // same.
            SystemSoftware.setzeAktuellesDatum(LocalDate.parse(dateEditField.getText(), FORMATTER));
            System.out.println("Akutelles Datum neu: " + SystemSoftware.gibAktuellesDatum());
         }
      });
      datumPanel.setBounds(10, 10, 100, 40);
      kassenServiceGui.setBounds(10, 70, 300, 300);

      add(datumPanel);
      add(kassenServiceGui);

      pack();
      // The fixed size replaces the one from pack. 350 by 400 fits the service panel, which
      // reaches from y 70 down to y 370.
      setSize(350, 400);
      setVisible(true);
      // Closing this window ends the whole application.
      setDefaultCloseOperation(EXIT_ON_CLOSE);
   }

   public void updateMuenzRohrDisplay(int pValue, int pAnzahl) {
      kassenServiceGui.updateMuenzRohrDisplay(pValue, pAnzahl);
   }

   public void updateKassenBestand(int betrag) {
      kassenServiceGui.updateKassenBestand(betrag);
   }

   public void updateGesamtUmsatz(int betrag) {
      kassenServiceGui.updateGesamtUmsatz(betrag);
   }
}
