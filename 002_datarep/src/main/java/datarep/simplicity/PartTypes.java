/*
 * Maps design parts to numeric type ids and back, so a part can be identified by an int and later
 * recreated. Ids fall in blocks of thousands: 1000s, 2000s, 3000s, 4000s, 5000s, 8000s and 9000s.
 * typeIdOf and createPart must list the same class and id pairs, or a part would come back as a
 * different class.
 */
package datarep.simplicity;

public class PartTypes
{
  /**
   * Tests the part against each class in turn and returns the first match. When a part is an
   * instance of more than one listed class through inheritance, the earliest test decides, so
   * moving a test can change a subclass's id. An object that matches none of them, including null,
   * gets 5003.
   */
  public static int typeIdOf(Object part)
  {

    if (part instanceof LaMainWindow)
      return(1001);

    if (part instanceof FramePart)
      return(1002);

    if (part instanceof WindowEditorDialog)
      return(1003);

    if (part instanceof DialogEditor)
      return(1004);

    if (part instanceof PanelEditor)
      return(1005);

    // CanvasPart (1007) is tested before ObjectPart (1006); here the test order and the id order
    // differ, so each id must stay with its class, not with its position.
    if (part instanceof CanvasPart)
      return(1007);

    if (part instanceof ObjectPart)
      return(1006);

    if (part instanceof LabelPart)
      return(2001);

    if (part instanceof CheckboxPart)
      return(2002);

    if (part instanceof RadioPart)
      return(2003);

    if (part instanceof ButtonPart)
      return(2004);

    if (part instanceof ChoiceItem)
      return(2005);

    if (part instanceof TextAreaItem)
      return(2006);

    if (part instanceof TextFieldPart)
      return(2007);

    if (part instanceof ListboxItem)
      return(2008);

    if (part instanceof ScrollbarPart)
      return(2009);

    if (part instanceof SpacerComponent)
      return(3001);

    if (part instanceof SizerPart)
      return(3002);

    if (part instanceof DesignValidatedTextField)
      return(3003);

    if (part instanceof WrapLabelPart)
      return(3004);

    if (part instanceof ProgressBarPart)
      return(3005);

    if (part instanceof DesignImageButton)
      return(3006);

    if (part instanceof ImageCanvasItem)
      return(3007);

    if (part instanceof GroupBoxPart)
      return(3008);

    if (part instanceof FlyerPart)
      return(3009);

    if (part instanceof FrameAnimatorPart)
      return(3010);

    if (part instanceof FlowPanel)
      return(4001);

    if (part instanceof BottomPanel)
      return(4002);

    if (part instanceof LeftSidePanel)
      return(4003);

    if (part instanceof BorderLayoutPanel)
      return(4004);

    if (part instanceof CardStackPart)
      return(4005);

    if (part instanceof TabbedCardEditor)
      return(4006);

    if (part instanceof GridPanel)
      return(4007);

    if (part instanceof GridBagPanel)
      return(4008);

    if (part instanceof ScrollPanePart)
      return(4009);

    if (part instanceof AbsoluteLayoutEditor)
      return(4010);

    if (part instanceof DesignButton)
      return(8001);

    if (part instanceof DesignToggleButton)
      return(8002);

    if (part instanceof JCheckBoxKind)
      return(8003);

    if (part instanceof JRadioButtonComponent)
      return(8004);

    if (part instanceof JLabelComponent)
      return(8005);

    if (part instanceof CustomComboBox)
      return(8006);

    if (part instanceof ListComponent)
      return(8007);

    if (part instanceof SliderComponent)
      return(8008);

    if (part instanceof DesignScrollBar)
      return(8009);

    if (part instanceof DesignProgressBar)
      return(8010);

    if (part instanceof TextFieldComponent)
      return(8011);

    if (part instanceof PasswordFieldComponent)
      return(8012);

    if (part instanceof ScrollPanePart2)
      return(8013);

    if (part instanceof TextAreaComponent)
      return(8014);

    if (part instanceof EditorPaneComponent)
      return(8015);

    if (part instanceof TextPaneComponent)
      return(8016);

    if (part instanceof SplitPanel)
      return(8017);

    if (part instanceof TabbedPanel)
      return(8018);

    if (part instanceof PartToolBar)
      return(8019);

    if (part instanceof TreePart)
      return(8020);

    if (part instanceof TableComponent)
      return(8021);

    // MenuBarPart (9002) is also tested ahead of MenuItemComponent (9001), again out of numeric
    // order.
    if (part instanceof MenuBarPart)
      return(9002);

    if (part instanceof MenuItemComponent)
      return(9001);

    if (part instanceof CheckBoxMenuItemKind)
      return(9003);

    if (part instanceof RadioButtonMenuItemComponent)
      return(9004);

    if (part instanceof MenuPart)
      return(9005);

    if (part instanceof SeparatorPart)
      return(9006);

    // 5001 and 5002 close the list, and 5003 below is the fallback for every unlisted object.
    if (part instanceof BeanDescriptor)
      return(5001);

    if (part instanceof NullPart)
      return(5002);

    return(5003);
  }

  /**
   * Inverse of typeIdOf: builds a fresh part for the id and passes the composer and index to its
   * constructor. A FramePart maps to 1002, and createPart(1002, main, 4) builds new
   * FramePart(main, 4), which names itself frame4. NullPart takes no arguments.
   */
  public static SimplicityPart createPart(int typeId,ComposerFrame main,int idx)
  {
    if (typeId == 1001) return( new LaMainWindow(main,idx) );
    if (typeId == 1002) return( new FramePart(main,idx) );
    if (typeId == 1003) return( new WindowEditorDialog(main,idx) );
    if (typeId == 1004) return( new DialogEditor(main,idx) );
    if (typeId == 1005) return( new PanelEditor(main,idx) );
    if (typeId == 1007) return( new CanvasPart(main,idx) );
    if (typeId == 1006) return( new ObjectPart(main,idx) );

    // Each id is compared exactly, so the order of these tests affects speed only, never the
    // result.
    if (typeId == 2001) return( new LabelPart(main,idx) );
    if (typeId == 2002) return( new CheckboxPart(main,idx) );
    if (typeId == 2003) return( new RadioPart(main,idx) );
    if (typeId == 2004) return( new ButtonPart(main,idx) );
    if (typeId == 2005) return( new ChoiceItem(main,idx) );
    if (typeId == 2006) return( new TextAreaItem(main,idx) );
    if (typeId == 2007) return( new TextFieldPart(main,idx) );
    if (typeId == 2008) return( new ListboxItem(main,idx) );
    if (typeId == 2009) return( new ScrollbarPart(main,idx) );

    if (typeId == 3001) return( new SpacerComponent(main,idx) );
    if (typeId == 3002) return( new SizerPart(main,idx) );
    if (typeId == 3003) return( new DesignValidatedTextField(main,idx) );
    if (typeId == 3004) return( new WrapLabelPart(main,idx) );
    if (typeId == 3005) return( new ProgressBarPart(main,idx) );
    if (typeId == 3006) return( new DesignImageButton(main,idx) );
    if (typeId == 3007) return( new ImageCanvasItem(main,idx) );
    if (typeId == 3008) return( new GroupBoxPart(main,idx) );
    if (typeId == 3009) return( new FlyerPart(main,idx) );
    if (typeId == 3010) return( new FrameAnimatorPart(main,idx) );

    if (typeId == 4001) return( new FlowPanel(main,idx) );
    if (typeId == 4002) return( new BottomPanel(main,idx) );
    if (typeId == 4003) return( new LeftSidePanel(main,idx) );
    if (typeId == 4004) return( new BorderLayoutPanel(main,idx) );
    if (typeId == 4005) return( new CardStackPart(main,idx) );
    if (typeId == 4006) return( new TabbedCardEditor(main,idx) );
    if (typeId == 4007) return( new GridPanel(main,idx) );
    if (typeId == 4008) return( new GridBagPanel(main,idx) );
    if (typeId == 4009) return( new ScrollPanePart(main,idx) );
    if (typeId == 4010) return( new AbsoluteLayoutEditor(main,idx) );

    if (typeId == 8001) return( new DesignButton(main,idx) );
    if (typeId == 8002) return( new DesignToggleButton(main,idx) );
    if (typeId == 8003) return( new JCheckBoxKind(main,idx) );
    if (typeId == 8004) return( new JRadioButtonComponent(main,idx) );
    if (typeId == 8005) return( new JLabelComponent(main,idx) );
    if (typeId == 8006) return( new CustomComboBox(main,idx) );
    if (typeId == 8007) return( new ListComponent(main,idx) );
    if (typeId == 8008) return( new SliderComponent(main,idx) );
    if (typeId == 8009) return( new DesignScrollBar(main,idx) );
    if (typeId == 8010) return( new DesignProgressBar(main,idx) );
    if (typeId == 8011) return( new TextFieldComponent(main,idx) );
    if (typeId == 8012) return( new PasswordFieldComponent(main,idx) );
    if (typeId == 8013) return( new ScrollPanePart2(main,idx) );
    if (typeId == 8014) return( new TextAreaComponent(main,idx) );
    if (typeId == 8015) return( new EditorPaneComponent(main,idx) );
    if (typeId == 8016) return( new TextPaneComponent(main,idx) );
    if (typeId == 8017) return( new SplitPanel(main,idx) );
    if (typeId == 8018) return( new TabbedPanel(main,idx) );
    if (typeId == 8019) return( new PartToolBar(main,idx) );
    if (typeId == 8020) return( new TreePart(main,idx) );
    if (typeId == 8021) return( new TableComponent(main,idx) );

    // 9002 precedes 9001 here as in typeIdOf, which has no effect with exact comparisons.
    if (typeId == 9002) return( new MenuBarPart(main,idx) );
    if (typeId == 9001) return( new MenuItemComponent(main,idx) );
    if (typeId == 9003) return( new CheckBoxMenuItemKind(main,idx) );
    if (typeId == 9004) return( new RadioButtonMenuItemComponent(main,idx) );
    if (typeId == 9005) return( new MenuPart(main,idx) );
    if (typeId == 9006) return( new SeparatorPart(main,idx) );

    if (typeId == 5001) return( new BeanDescriptor(main,idx) );
    // 5002 and every unlisted id, including the fallback 5003, give a NullPart, so any part that
    // typeIdOf does not recognise comes back from createPart as a NullPart.
    if (typeId == 5002) return( new NullPart() );

    return(new NullPart());
  }

}
