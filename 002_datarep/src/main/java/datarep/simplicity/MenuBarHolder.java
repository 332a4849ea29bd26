package datarep.simplicity;

import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.KeyEvent;

/**
 * The menu bar of the composer frame. The frame handles the actions of
 * its items; the IDE listens to Save and Close itself. The Run and Goto
 * menus are filled by the class and program code panels.
 */
public class MenuBarHolder extends MenuBar
{
  public Menu fileMenu = new Menu("File");
  public Menu editMenu = new Menu("Edit");
  public Menu viewMenu = new Menu("View");
  public Menu runMenu = new Menu("Run");
  public Menu gotoMenu = new Menu("Goto");
  // the program code panel fills the same two menus
  public Menu popupMenu = runMenu;
  public Menu codeMenu = gotoMenu;

  public MenuItem saveItem = new MenuItem("Save",new MenuShortcut(KeyEvent.VK_S));
  public MenuItem exportItem = new MenuItem("Export Java");
  public MenuItem closeItem = new MenuItem("Close");
  public MenuItem unplaceItem = new MenuItem("Unplace Part");
  public MenuItem emptyBinItem = new MenuItem("Empty Recycling Bin");
  public MenuItem packItem = new MenuItem("Pack");
  public MenuItem previewItem = new MenuItem("Preview Code");
  public MenuItem commandItem = new MenuItem("Command Window");
  public CheckboxMenuItem stateItem = new CheckboxMenuItem("Run Event Code",true);

  public MenuBarHolder(ComposerFrame f)
  {
    fileMenu.add(saveItem);
    fileMenu.add(exportItem);
    fileMenu.addSeparator();
    fileMenu.add(closeItem);
    editMenu.add(unplaceItem);
    editMenu.add(emptyBinItem);
    editMenu.addSeparator();
    editMenu.add(packItem);
    viewMenu.add(previewItem);
    viewMenu.add(commandItem);
    viewMenu.addSeparator();
    viewMenu.add(stateItem);
    add(fileMenu);
    add(editMenu);
    add(viewMenu);
    add(runMenu);
    add(gotoMenu);
    exportItem.addActionListener(f);
    unplaceItem.addActionListener(f);
    emptyBinItem.addActionListener(f);
    packItem.addActionListener(f);
    previewItem.addActionListener(f);
    commandItem.addActionListener(f);
    stateItem.addItemListener(f);
  }
}
