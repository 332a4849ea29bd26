package datarep.simplicity;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A window showing the Java source generated for a design. It is made
 * with the composer frame and only shown on a preview.
 */
class CodeWindow extends Frame
{
  ComposerFrame owner;
  TextArea sourceArea = new TextArea("",30,80);

  public CodeWindow(ComposerFrame f)
  {
    super("Source");
    owner = f;
    sourceArea.setEditable(false);
    sourceArea.setFont(new Font("Monospaced",Font.PLAIN,12));
    setLayout(new BorderLayout());
    add("Center",sourceArea);
    addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent e){
        setVisible(false);
      }
    });
    pack();
  }

  // show the source and bring the window forward
  public void showSource(String className, String source)
  {
    setTitle(new StringBuffer(String.valueOf(className)).append(".java").toString());
    sourceArea.setText(source);
    sourceArea.setCaretPosition(0);
    setVisible(true);
    toFront();
  }
}
