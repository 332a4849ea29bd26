/*
 * Container part that also exposes its name text field, owning composer frame, a Swing flag and
 * after-pack listeners.
 */
package datarep.simplicity;

import datarep.lawt.PackListener;
import datarep.lawt.TextField2;

public interface NameFieldPart extends PanelContainerPart {
	public abstract TextField2 getNameField();
  public abstract ComposerFrame getMain();
  public abstract boolean isSwingComponent(); 
  public abstract void addAfterPackListener_(PackListener pc);
}
