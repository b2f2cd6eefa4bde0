/*
 * Sends a button click to the automat's oeffnen, using the tray number fixed at construction, and
 * prints the attempt and the boolean result to standard output.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import melbedor.SystemSoftwareImpl;

/**
 * @brief Ein ActionListener, der für einzelne Drehtellerwahlknöpfe brauchbar
 *        ist
 */
public class SchieberActionListener implements ActionListener {
   private int tellerNr;

   public SchieberActionListener(int pNummer) {
      tellerNr = pNummer;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      System.out.println("Versuch Drehteller zu öffnen mit Nr.: " + tellerNr);
      // The result is only printed; a false result causes no other action.
      boolean resultat = SystemSoftwareImpl.getAutomat().oeffnen(tellerNr);
      System.out.println("Resultat Automat.oeffnen(): " + resultat);
   }
}
