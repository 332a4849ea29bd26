/*
 * Wraps a Swing keystroke as a button-style property: clicking opens a KeyStrokeDialog, then item
 * listeners are notified and the caption is refreshed from the current key. The key is stored as a
 * key code, a key name and five flags. toKeyStroke builds the live KeyStroke from them and
 * toSourceCode builds Java text for generated code. writeTo and readFrom save and restore the same
 * fields in the same fixed order.
 */
package datarep.simplicity;

import datarep.common.Util;
import datarep.lawt.ActionButton;

import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.KeyStroke;

public class KeyStrokeProperty extends ActionButton
        implements ActionListener, ItemSelectable {

    public String name;
    /**
     * Zero means "no key": hasKey, toKeyStroke and toSourceCode all test it first.
     */
    public int keyCode;
    /**
     * Key name used upper-cased as the KeyEvent.VK_ suffix in toSourceCode and returned by
     * getSelectedObjects; the caption is built from toKeyStroke, not from this.
     */
    public String text = "none";
    public boolean shift = false, ctrl = false, meta = false, alt = false;
    public boolean onKeyRelease = false;
    /**
     * Listeners notified by fireItemStateChanged after each dialog run.
     */
    Vector itemListeners = new Vector(2, 1);

    public KeyStrokeProperty() {
        this("KeyStroke");
    }

    public KeyStrokeProperty(String name) {
        this.name = name;
        updateText();
        addActionHandler(this);
    }

    /**
     * The field order here is the stream format; readFrom must read exactly the same sequence, so
     * any new field goes at the end of both.
     */
    public void writeTo(ObjectOutputStream out) throws Exception {
        out.writeInt(1); // version

        out.writeObject(name);
        out.writeInt(keyCode);
        out.writeObject(text);

        out.writeBoolean(shift);
        out.writeBoolean(ctrl);
        out.writeBoolean(meta);
        out.writeBoolean(alt);
        out.writeBoolean(onKeyRelease);
    }

    public void readFrom(ObjectInputStream in) throws Exception {
        // Format version is read only to advance the stream; its value is not checked.
        in.readInt();

        name = (String) in.readObject();
        keyCode = in.readInt();
        text = (String) in.readObject();

        shift = in.readBoolean();
        ctrl = in.readBoolean();
        meta = in.readBoolean();
        alt = in.readBoolean();
        onKeyRelease = in.readBoolean();
        // Brings the caption in line with the loaded key.
        updateText();
    }

    /**
     * Listeners are notified only after the dialog object has been constructed, then the caption
     * is refreshed.
     */
    public void actionPerformed(ActionEvent e) {
        new KeyStrokeDialog(Util.getFrame(this),
                "Choose a KeyStroke", this);
        fireItemStateChanged();
        updateText();
    }

    // shows the current keystroke and lays out the parent again
    void updateText() {
        KeyStroke ks = toKeyStroke();
        setCaption((ks == null) ? "none" : ks.toString());
        invalidate();
        try {
            // getParent() is null until the button sits in a container; the NullPointerException
            // is swallowed so relayout is simply skipped.
            getParent().validate();
        } catch (NullPointerException npe) {
        }
    }

    private void fireItemStateChanged() {
        ItemEvent event = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,
                this,
                ItemEvent.SELECTED);

        for (Enumeration e = itemListeners.elements(); e.hasMoreElements();) {
            ItemListener l = (ItemListener) e.nextElement();
            l.itemStateChanged(event);

        }
    }

    public void addItemListener(ItemListener l) {
        itemListeners.addElement(l);
    }

    public void removeItemListener(ItemListener l) {
        itemListeners.removeElement(l);
    }

    public Object[] getSelectedObjects() {
        // The "selected object" is the key name, e.g. {"F1"}, or {"none"} before a key is chosen.
        return new String[]{text};
    }

    public KeyStroke toKeyStroke() {
        if (!hasKey()) {
            return null;
        }

        // Masks are OR-ed together, e.g. shift and ctrl set gives SHIFT_MASK|CTRL_MASK.
        int modifiers = 0;
        if (shift) {
            modifiers |= KeyEvent.SHIFT_MASK;
        }
        if (ctrl) {
            modifiers |= KeyEvent.CTRL_MASK;
        }
        if (meta) {
            modifiers |= KeyEvent.META_MASK;
        }
        if (alt) {
            modifiers |= KeyEvent.ALT_MASK;
        }
        return KeyStroke.getKeyStroke(keyCode, modifiers, onKeyRelease);
    }

    public boolean hasKey() {
        if (keyCode == 0) {
            return false;
        }
        return true;
    }

    public String toSourceCode() {
        if (!hasKey()) {
            return "";
        }
        // Example: text "f1", ctrl and alt set, onKeyRelease false gives
        // KeyStroke.getKeyStroke(KeyEvent.VK_F1,Event.CTRL_MASK|Event.ALT_MASK,false).
        StringBuffer sb = new StringBuffer("KeyStroke.getKeyStroke(KeyEvent.VK_");
        sb.append(text.toUpperCase()).append(",");
        // Tracks whether a mask was already written, so "|" goes only between masks.
        boolean mod = false;
        if (shift) {
            sb.append("Event.SHIFT_MASK");
            mod = true;
        }
        if (ctrl) {
            if (mod) {
                sb.append("|");
            }
            sb.append("Event.CTRL_MASK");
            mod = true;
        }
        if (meta) {
            if (mod) {
                sb.append("|");
            }
            sb.append("Event.META_MASK");
            mod = true;
        }
        if (alt) {
            if (mod) {
                sb.append("|");
            }
            sb.append("Event.ALT_MASK");
            mod = true;
        }
        // With no flag set the modifier argument is 0.
        if (!mod) {
            sb.append("0");
        }

        sb.append(",").append(onKeyRelease).append(")");
        return sb.toString();
    }
}
