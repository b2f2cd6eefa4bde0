package gui;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * @brief Eine Lampe ist ein Kreis (Punkt), der im eingeschalteten Zustand
 *        ausgefüllt ist
 */
public class Lampe extends Canvas {
	/**
	 * Lamp state. Only the outline is drawn while it is off.
	 */
	private boolean on = false;

	/**
	 * @brief Konstruktor mit Default-Werten
	 */
	public Lampe() {
		setSize(20, 20);
		setForeground(Color.red);
	}

	/**
	 * @brief Konstruktor mit Farbe und Grösse
	 */
	public Lampe(Color pColor, int pRadius) {
		// The size is square, pRadius by pRadius, so the value acts as the diameter.
		setSize(pRadius, pRadius);
		setForeground(pColor);
	}

	@Override
	public void paint(Graphics g) {
		Dimension size = getSize();
		if (on) {
			// One pixel is subtracted so the right and bottom edges of the oval stay inside the
			// canvas.
			g.fillOval(0, 0, size.width - 1, size.height - 1);
		}
		// The outline is always drawn in black after the fill, so an unlit lamp is still visible.
		g.setColor(Color.black);
		g.drawOval(0, 0, size.width - 1, size.height - 1);
	}

	public void setOn(boolean pZustand) {
		on = pZustand;
		repaint();
	}

	public boolean getOn() {
		return on;
	}

	public void toggle() {
		setOn(!getOn());
	}

	public void turnOn() {
		setOn(true);
	}

	public void turnOff() {
		setOn(false);
	}

	public void setColor(Color pColor) {
		setForeground(pColor);
		repaint();
	}

	public void setRadius(int pRadius) {
		setSize(pRadius, pRadius);
		repaint();
	}
}
