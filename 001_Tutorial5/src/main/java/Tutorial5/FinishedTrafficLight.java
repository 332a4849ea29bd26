package Tutorial5;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

public class FinishedTrafficLight extends Component {

   /**
    * cycle steps through these values in order, so they must stay consecutive from RED to GREEN.
    */
   static final int RED = 0;
   static final int YELLOW = 1;
   static final int GREEN = 2;

   public int getState () {
      return state;
   }

   /**
    * No range check: a value outside RED to GREEN is stored and lights no lamp.
    */
   public void setState ( int state ) {
      this.state = state;
      repaint();
   }

   public void cycle () {
      state++ ;
      // Wraps 2 to 3 and then back to 0, so after GREEN comes RED.
      if (state > GREEN) state = RED;
      repaint();
   }

   // In a component, paint is used to draw the component
   public void paint(Graphics g)  {
      // first draw the black stand with four rectangles
      g.drawRect(91, 42, 109, 223);
      // then fill the middle of the stand with orange
      g.setColor(Color.orange);
      g.fillRect(95, 47, 102, 215);

      // now draw each light (including the filled oval)
      // and fill it with color based on the state
      if (state == RED) {
         g.setColor(Color.red);
         g.fillOval(120, 55, 55, 55);
      }
      if (state == YELLOW) {
         g.setColor(Color.yellow);
         g.fillOval(120, 128, 55, 55);
      }
      if (state == GREEN) {
         g.setColor(Color.green);
         g.fillOval(120, 200, 55, 55);
      }
   }

   /**
    * 300 by 300 covers the stand, which reaches x 200 and y 265.
    */
   public Dimension getPreferredSize() {
       return new Dimension(300,300);
   }

   /**
    * Defaults to 0 (RED), so a new light shows red.
    */
   int state;
}
