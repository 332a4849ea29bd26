/*
 * Draws one tile image: a GIF picked by numeric tile ID or by the type of a SimplicityPart, with a
 * JavaBean's own icon and a name band optionally composited on top. Each constructor loads the
 * bean icon before the base image, because tile 101 picks its GIF by whether an icon was found.
 * Sizing follows the shared DesignerSettings owner. getPreferredSize copies the owner's width,
 * mode and scale hint into fields, derives height and vertical offset from the settings tables,
 * then calls buildImage to rebuild the display image that paint draws. The pressed state changes
 * only the shadow color and shifts the image by half the padding.
 */
package datarep.simplicity;

import datarep.lawt.ComponentHook;
import datarep.lawt.CustomCanvas;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.beans.BeanInfo;
import java.beans.Introspector;

class TileCanvas
extends CustomCanvas {

	/**
	 * Only the constructors set this; it is the text drawn in the label band and is returned by
	 * both getTileName and getSourceName.
	 */
	String name;
	/**
	 * Starts equal to name and changes only through setAltName; nothing in this class draws it.
	 */
	String altName;
	/**
	 * Current drawn width in pixels. 60 is the native tile width, so any other value makes
	 * buildImage scale the image; getPreferredSize keeps it within 1..60.
	 */
	int width = 60;
	int height = 74;
	/**
	 * Index into DesignerSettings.KEY_DEFAULTS and KEY_TABLE. Together with width and scaleHint,
	 * it is compared with the owner's settings to detect a change.
	 */
	int sizeMode = 0;
	/**
	 * Passed unchanged as the hints argument of Image.getScaledInstance.
	 */
	int scaleHint = 0;
	/**
	 * Vertical shift of the image inside the tile when painted, derived from KEY_TABLE.
	 */
	int offsetY = 0;

	boolean pressed = false;
	boolean labelled = false;
	DesignerSettings owner;
	/**
	 * Unscaled 60x74 source image; once the tile is labelled, buildImage replaces it with its
	 * composited offscreen copy.
	 */
	private transient Image baseImage;
	/**
	 * The image paint draws: baseImage itself at width 60, otherwise a scaled instance of it.
	 */
	private transient Image displayImage;
	/**
	 * Null when no bean class was loaded or its BeanInfo offered no icon.
	 */
	private transient Image beanIcon;

	/**
	 * Cached label position. A labelY of 0 means it has not been measured yet, so it is computed
	 * on the first labelled build and reused after that.
	 */
	int labelX;
	int labelY;

	/**
	 * Create a tile with optional bean icon.
	 */
	TileCanvas(DesignerSettings owner, String className, int tileID, ClassLoader cl) {
		this.owner = owner;
		this.name = className;
		this.altName = className;
		// The icon is loaded before loadTile because case 101 reads beanIcon. Any failure to load
		// the class, including a null loader, is swallowed and leaves beanIcon null, so Bean.gif
		// is used.
		if (tileID == 101) {
			try {
				beanIcon = loadBeanIcon(cl.loadClass(className));
			} catch (Exception cnfe) {}
		}
		baseImage = loadTile(tileID);
		displayImage = baseImage;
		// The attach call is made only while the owner's showGrid flag is set.
		if (owner.showGrid) {
			ComponentHook.attach(this);
		}
	}

	/**
	 * No class loader is given here, so no bean icon is ever loaded, and tile 101 always gets
	 * Bean.gif.
	 */
	TileCanvas(DesignerSettings owner, String tileClass, int tileID) {
		this.owner = owner;
		this.name = tileClass;
		this.altName = tileClass;
		baseImage = loadTile(tileID);
		displayImage = baseImage;
		if (owner.showGrid) {
			ComponentHook.attach(this);
		}
	}

	TileCanvas(DesignerSettings owner, SimplicityPart part) {
		this.owner = owner;
		this.altName = this.name = part.getName();
		// BeanDescriptor parts get their class's BeanInfo icon before tileFor runs, so the
		// fallback tile 101 can choose Bean2.gif.
		if (part instanceof BeanDescriptor) {
			beanIcon = loadBeanIcon(part.getClazz());
		}
		baseImage = tileFor(part);
		displayImage = baseImage;
		if (owner.showGrid) {
			ComponentHook.attach(this);
		}
	}

	public String getTileName() {
		return name;
	}

	public Image getDisplayImage() {
		return displayImage;
	}

	/**
	 * Set whether this tile is "hilited".
	 */
	public void setPressed(boolean pressed) {
		this.pressed = pressed;
		// Repaint so the change of shadow color and image offset shows at once.
		repaint();
	}

	public void setLabelled(boolean b) {
		// This does not rebuild the image; the label appears on the next buildImage, which every
		// getPreferredSize call triggers.
		labelled = b;
	}

	public void buildImage() {
		if (labelled) {
			// Toolkit.getImage loads asynchronously, so both images are awaited before
			// compositing; an interrupted wait is ignored and drawing proceeds anyway.
			MediaTracker mt = new MediaTracker(this);
			mt.addImage(baseImage, 0);
			if (beanIcon != null) {
				mt.addImage(beanIcon, 0);
			}
			try {
				mt.waitForAll();
			} catch (Exception e) {
			}

			Image src = baseImage;
			// Component.createImage returns null while this canvas is not displayable, so a
			// labelled tile must be built after its peer exists.
			baseImage = createImage(60, 74);
			Graphics g = baseImage.getGraphics();
			// The previous baseImage becomes the background. On later calls it is already the
			// composited copy, and the band and text are painted over it again.
			g.drawImage(src, 0, 0, this);
			if (beanIcon != null) {
				// Placed at x=27, y=2, so a 32-pixel icon spans x 27..58 in the upper part of the
				// tile.
				g.drawImage(beanIcon, 27, 2, this);
			}
			g.setColor(new Color(0, 0, 0x86));
			// The band covers x 1..58 and y 55..72, leaving a one-pixel margin inside the 60x74
			// image.
			g.fillRect(1, 55, 58, 18);
			g.setColor(Color.white);
			// Clipping to the band keeps long names from drawing outside it.
			g.setClip(1, 55, 58, 18);
			g.setFont(new Font("Dialog", Font.BOLD, 12));
			if (labelY == 0) {
				FontMetrics fm = getFontMetrics(g.getFont());
				// Short names are centered: a text width of 40 gives labelX (60-40)/2 = 10. Longer
				// names are right-aligned at 59: a width of 70 gives -11, and the start is
				// clipped.
				if (fm.stringWidth(name) < 59) {
					labelX = (60 - fm.stringWidth(name)) / 2;
				} else {
					labelX = 59 - fm.stringWidth(name);
				}
				// 64 is the middle of the band (55 + 18/2); subtracting half the font height and
				// adding the ascent centers the text. For example, height 15 and ascent 12 give 64
				// - 7 + 12 = 69.
				labelY = 64 - fm.getHeight() / 2 + fm.getAscent();
			}
			g.drawString(name, labelX, labelY);
			g.dispose();
		}

		if (width != 60) {
			// The scaled height always uses KEY_DEFAULTS[0], whatever sizeMode is; width 30 gives
			// 30 * KEY_DEFAULTS[0] / 60, half of that entry (integer division).
			displayImage = baseImage.getScaledInstance(width, width * DesignerSettings.KEY_DEFAULTS[0] / 60, scaleHint);
		} else {
			displayImage = baseImage;
		}
	}

	/**
	 * Recomputes the fields only when the owner's defaultHeight, originOffset or borderWidth
	 * differ from the stored width, sizeMode and scaleHint. When the owner's width lies outside
	 * 1..60, the clamped value never matches, so the block reruns each call with the same result.
	 */
	public Dimension getPreferredSize() {
		if (width != owner.defaultHeight ||
				sizeMode != owner.originOffset ||
				scaleHint != owner.borderWidth) {

			width = owner.defaultHeight;
			sizeMode = owner.originOffset;
			// labelled tiles never use size mode 1
			if (labelled && sizeMode == 1) {
				sizeMode = 0;
			}

			scaleHint = owner.borderWidth;

			// Clamped to 1..60, because the tile is never scaled up and a zero width would give an
			// empty image.
			if (width > 60) {
				width = 60;
			}
			if (width < 1) {
				width = 1;
			}
			// Integer proportion of the table entries at full width 60. For instance, with an
			// entry of 74 and width 30, height is 30 * 74 / 60 = 37.
			height = width * DesignerSettings.KEY_DEFAULTS[sizeMode] / 60;
			offsetY = width * DesignerSettings.KEY_TABLE[sizeMode] / 60;
			// Restores the owner's mode so the next comparison matches even when a labelled tile
			// was computed with mode 0 above.
			sizeMode = owner.originOffset;
		}
		// Rebuilt on every call, even when nothing changed, so the label and scaling always
		// reflect the current fields.
		buildImage();

		// The grid padding is added on both axes to leave room for the shadow rectangle drawn in
		// paint.
		return new Dimension(width + owner.gridPadding, height + owner.gridPadding);
	}

	public Dimension getMinimumSize() {
		// The minimum size equals the preferred size, so the tile never shrinks below its computed
		// size.
		return getPreferredSize();
	}

	public void paint(Graphics g) {
		getSize();
		// Unpressed: the lighter shadow is offset by the padding, and the image stays at the
		// origin, clipped to width x height, so the shadow shows only in the padding strip.
		// Pressed: a darker shadow, with the image moved by half the padding; padding 4 puts it at
		// (2, 2 + offsetY).
		if (!pressed) {
			g.setColor(SystemColor.controlShadow);
			g.fillRect(owner.gridPadding, owner.gridPadding, width, height);
			g.setClip(new Rectangle(0, 0, width, height));
			g.drawImage(displayImage, 0, offsetY, this);
		} else {
			g.setColor(SystemColor.controlDkShadow);
			g.fillRect(owner.gridPadding, owner.gridPadding, width, height);
			g.setClip(new Rectangle(owner.gridPadding / 2, owner.gridPadding / 2, width, height));
			g.drawImage(displayImage, owner.gridPadding / 2, owner.gridPadding / 2 + offsetY, this);
		}
	}
	/**
	 * A relative name, so getClass().getResource resolves it against this class's package.
	 */
	private final static String tDir = "Tiles/";

	/**
	 * Maps a tile ID to a GIF resource. Several IDs share one file (13 and 31 both use
	 * Button.gif), an unknown ID yields null, and any exception is printed with the ID, returning
	 * null.
	 */
	private Image loadTile(int i) {
		Image gif = null;
		try {
			switch (i) {
				case 250:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Black.gif")); break;
				case 251:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Blue.gif")); break;
				case 252:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Cyan.gif")); break;
				case 253:
					gif = getToolkit().getImage(getClass().getResource(tDir + "DarkGray.gif")); break;
				case 254:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Gray.gif")); break;
				case 255:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Green.gif")); break;
				case 256:
					gif = getToolkit().getImage(getClass().getResource(tDir + "LightGray.gif")); break;
				case 257:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Magenta.gif")); break;
				case 258:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Orange.gif")); break;
				case 259:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Pink.gif")); break;
				case 260:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Red.gif")); break;
				case 261:
					gif = getToolkit().getImage(getClass().getResource(tDir + "White.gif")); break;
				case 262:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Yellow.gif")); break;
				case 263:
					gif = getToolkit().getImage(getClass().getResource(tDir + "ColorChoice.gif")); break;

				case 1:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Border.gif")); break;
				case 2:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Flow.gif")); break;
				case 3:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Grid.gif")); break;
				case 4:
					gif = getToolkit().getImage(getClass().getResource(tDir + "GridBag.gif")); break;
				case 5:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Card.gif")); break;
				case 6:
					gif = getToolkit().getImage(getClass().getResource(tDir + "TabbedCard.gif")); break;
				case 7:
					gif = getToolkit().getImage(getClass().getResource(tDir + "LeftSide.gif")); break;
				case 8:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Bottom.gif")); break;
				case 9:
					gif = getToolkit().getImage(getClass().getResource(tDir + "ScrollPane.gif")); break;
				case 61:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Absolute.gif")); break;
				case 10:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Label.gif")); break;
				case 11:
					gif = getToolkit().getImage(getClass().getResource(tDir + "CheckBox.gif")); break;
				case 12:
					gif = getToolkit().getImage(getClass().getResource(tDir + "RadioButton.gif")); break;
				case 13:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Button.gif")); break;
				case 14:
					gif = getToolkit().getImage(getClass().getResource(tDir + "TextField.gif")); break;
				case 15:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Choice.gif")); break;
				case 16:
					gif = getToolkit().getImage(getClass().getResource(tDir + "ListBox.gif")); break;
				case 17:
					gif = getToolkit().getImage(getClass().getResource(tDir + "TextArea.gif")); break;
				case 18:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Scrollbar.gif")); break;
				case 19:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Spacer.gif")); break;
				case 20:
					gif = getToolkit().getImage(getClass().getResource(tDir + "InsetSizer.gif")); break;
				case 21:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Validated.gif")); break;
				case 22:
					gif = getToolkit().getImage(getClass().getResource(tDir + "WrapLabel.gif")); break;
				case 23:
					gif = getToolkit().getImage(getClass().getResource(tDir + "ImageButton.gif")); break;
				case 24:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Image.gif")); break;
				case 25:
					gif = getToolkit().getImage(getClass().getResource(tDir + "GroupBox.gif")); break;
				case 26:
					gif = getToolkit().getImage(getClass().getResource(tDir + "ProgressBar.gif")); break;
				case 27:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Flyer.gif")); break;
				case 28:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Animator.gif")); break;

				case 31:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Button.gif")); break;
				case 32:
					gif = getToolkit().getImage(getClass().getResource(tDir + "JToggleButton.gif")); break;
				case 33:
					gif = getToolkit().getImage(getClass().getResource(tDir + "CheckBox.gif")); break;
				case 34:
					gif = getToolkit().getImage(getClass().getResource(tDir + "RadioButton.gif")); break;
				case 35:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Label.gif")); break;
				case 36:
					gif = getToolkit().getImage(getClass().getResource(tDir + "JComboBox.gif")); break;
				case 37:
					gif = getToolkit().getImage(getClass().getResource(tDir + "ListBox.gif")); break;
				case 38:
					gif = getToolkit().getImage(getClass().getResource(tDir + "JSlider.gif")); break;
				case 39:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Scrollbar.gif")); break;
				case 40:
					gif = getToolkit().getImage(getClass().getResource(tDir + "ProgressBar.gif")); break;
				case 41:
					gif = getToolkit().getImage(getClass().getResource(tDir + "TextField.gif")); break;
				case 42:
					gif = getToolkit().getImage(getClass().getResource(tDir + "JPassword.gif")); break;
				case 43:
					gif = getToolkit().getImage(getClass().getResource(tDir + "ScrollPane.gif")); break;
				case 44:
					gif = getToolkit().getImage(getClass().getResource(tDir + "TextArea.gif")); break;
				case 45:
					gif = getToolkit().getImage(getClass().getResource(tDir + "JEditorPane.gif")); break;
				case 46:
					gif = getToolkit().getImage(getClass().getResource(tDir + "JTextPane.gif")); break;
				case 47:
					gif = getToolkit().getImage(getClass().getResource(tDir + "JSplitPane.gif")); break;
				case 48:
					gif = getToolkit().getImage(getClass().getResource(tDir + "TabbedCard.gif")); break;
				case 49:
					gif = getToolkit().getImage(getClass().getResource(tDir + "JToolBar.gif")); break;
				case 50:
					gif = getToolkit().getImage(getClass().getResource(tDir + "JTree.gif")); break;
				case 51:
					gif = getToolkit().getImage(getClass().getResource(tDir + "JTable.gif")); break;

				case 71:
					gif = getToolkit().getImage(getClass().getResource(tDir + "MenuBar.gif")); break;
				case 72:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Menu.gif")); break;
				case 73:
					gif = getToolkit().getImage(getClass().getResource(tDir + "MenuItem.gif")); break;
				case 74:
					gif = getToolkit().getImage(getClass().getResource(tDir + "CheckBoxMenuItem.gif")); break;
				case 75:
					gif = getToolkit().getImage(getClass().getResource(tDir + "RadioButtonMenuItem.gif")); break;
				case 76:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Separator.gif")); break;

				// The only case that depends on instance state: Bean2.gif when a bean icon was
				// found, otherwise Bean.gif.
				case 101:
					if (beanIcon != null) {
						gif = getToolkit().getImage(getClass().getResource(tDir + "Bean2.gif"));
					} else {
						gif = getToolkit().getImage(getClass().getResource(tDir + "Bean.gif"));
					}
					break;

				case 201:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Rectangle.gif")); break;
				case 202:
					gif = getToolkit().getImage(getClass().getResource(tDir + "FilledRectangle.gif")); break;
				case 203:
					gif = getToolkit().getImage(getClass().getResource(tDir + "RoundRectangle.gif")); break;
				case 204:
					gif = getToolkit().getImage(getClass().getResource(tDir + "FilledRoundRectangle.gif")); break;
				case 205:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Oval.gif")); break;
				case 206:
					gif = getToolkit().getImage(getClass().getResource(tDir + "FilledOval.gif")); break;
				case 207:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Polygon.gif")); break;
				case 208:
					gif = getToolkit().getImage(getClass().getResource(tDir + "FilledPolygon.gif")); break;
				case 209:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Arc.gif")); break;
				case 210:
					gif = getToolkit().getImage(getClass().getResource(tDir + "FilledArc.gif")); break;
				case 211:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Line.gif")); break;
				case 212:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Text.gif")); break;
				case 213:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Image.gif")); break;
				case 214:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Clip.gif")); break;
				case 215:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Translate.gif")); break;
				case 216:
					gif = getToolkit().getImage(getClass().getResource(tDir + "PolyLine.gif")); break;
				case 217:
					gif = getToolkit().getImage(getClass().getResource(tDir + "Font.gif")); break;

				default:
					break;
			}
		} catch (Exception e) {
			System.out.println("Exception trying to find tile number " + i);
		}
		return gif;
	}

	/**
	 * Chooses a tile ID by the runtime type of the part, and the first matching test wins. A type
	 * that extends another listed type must therefore be tested before it, or it gets the other
	 * type's tile.
	 */
	private Image tileFor(SimplicityPart part) {
		if (part instanceof BorderLayoutPanel) {
			return loadTile(1);
		}
		if (part instanceof FlowPanel) {
			return loadTile(2);
		}
		if (part instanceof GridPanel) {
			return loadTile(3);
		}
		if (part instanceof GridBagPanel) {
			return loadTile(4);
		}
		if (part instanceof CardStackPart) {
			return loadTile(5);
		}
		if (part instanceof TabbedCardEditor) {
			return loadTile(6);
		}
		if (part instanceof LeftSidePanel) {
			return loadTile(7);
		}
		if (part instanceof BottomPanel) {
			return loadTile(8);
		}
		if (part instanceof ScrollPanePart) {
			return loadTile(9);
		}
		if (part instanceof AbsoluteLayoutEditor) {
			return loadTile(61);
		}

		if (part instanceof LabelPart) {
			return loadTile(10);
		}
		if (part instanceof CheckboxPart) {
			return loadTile(11);
		}
		if (part instanceof RadioPart) {
			return loadTile(12);
		}
		if (part instanceof ButtonPart) {
			return loadTile(13);
		}
		if (part instanceof TextFieldPart) {
			return loadTile(14);
		}
		if (part instanceof ChoiceItem) {
			return loadTile(15);
		}
		if (part instanceof ListboxItem) {
			return loadTile(16);
		}
		if (part instanceof TextAreaItem) {
			return loadTile(17);
		}
		if (part instanceof ScrollbarPart) {
			return loadTile(18);
		}
		if (part instanceof SpacerComponent) {
			return loadTile(19);
		}
		if (part instanceof SizerPart) {
			return loadTile(20);
		}
		if (part instanceof DesignValidatedTextField) {
			return loadTile(21);
		}
		if (part instanceof WrapLabelPart) {
			return loadTile(22);
		}
		if (part instanceof DesignImageButton) {
			return loadTile(23);
		}
		if (part instanceof ImageCanvasItem) {
			return loadTile(24);
		}
		if (part instanceof GroupBoxPart) {
			return loadTile(25);
		}
		if (part instanceof ProgressBarPart) {
			return loadTile(26);
		}
		if (part instanceof FlyerPart) {
			return loadTile(27);
		}
		if (part instanceof FrameAnimatorPart) {
			return loadTile(28);
		}

		if (part instanceof DesignButton) {
			return loadTile(31);
		}
		if (part instanceof DesignToggleButton) {
			return loadTile(32);
		}
		if (part instanceof JCheckBoxKind) {
			return loadTile(33);
		}
		if (part instanceof JRadioButtonComponent) {
			return loadTile(34);
		}
		if (part instanceof JLabelComponent) {
			return loadTile(35);
		}
		if (part instanceof CustomComboBox) {
			return loadTile(36);
		}
		if (part instanceof ListComponent) {
			return loadTile(37);
		}
		if (part instanceof SliderComponent) {
			return loadTile(38);
		}
		if (part instanceof DesignScrollBar) {
			return loadTile(39);
		}
		if (part instanceof DesignProgressBar) {
			return loadTile(40);
		}
		if (part instanceof TextFieldComponent) {
			return loadTile(41);
		}
		if (part instanceof PasswordFieldComponent) {
			return loadTile(42);
		}
		if (part instanceof ScrollPanePart2) {
			return loadTile(43);
		}
		if (part instanceof TextAreaComponent) {
			return loadTile(44);
		}
		if (part instanceof EditorPaneComponent) {
			return loadTile(45);
		}
		if (part instanceof TextPaneComponent) {
			return loadTile(46);
		}
		if (part instanceof SplitPanel) {
			return loadTile(47);
		}
		if (part instanceof TabbedPanel) {
			return loadTile(48);
		}
		if (part instanceof PartToolBar) {
			return loadTile(49);
		}
		if (part instanceof TreePart) {
			return loadTile(50);
		}
		if (part instanceof TableComponent) {
			return loadTile(51);
		}

		if (part instanceof MenuPart) {
			return loadTile(72);
		}
		if (part instanceof MenuBarPart) {
			return loadTile(71);
		}

		if (part instanceof MenuItemComponent) {
			return loadTile(73);
		}
		if (part instanceof RadioButtonMenuItemComponent) {
			return loadTile(75);
		}
		if (part instanceof CheckBoxMenuItemKind) {
			return loadTile(74);
		}
		if (part instanceof SeparatorPart) {
			return loadTile(76);
		}

		// Any part matching none of the tests gets the bean tile, which uses beanIcon as set
		// earlier by the constructor.
		return loadTile(101);
	}

	/**
	 * Asks the Introspector for the class's BeanInfo and takes the first non-null icon in the
	 * order 32x32 color, 16x16 color, 32x32 mono, 16x16 mono. Any Throwable yields null, so the
	 * caller treats it as "no icon".
	 */
	private Image loadBeanIcon(Class clazz) {
		Image image = null;
		try {
			BeanInfo bi = Introspector.getBeanInfo(clazz);
			if (image == null) {
				image = bi.getIcon(BeanInfo.ICON_COLOR_32x32);
			}
			if (image == null) {
				image = bi.getIcon(BeanInfo.ICON_COLOR_16x16);
			}
			if (image == null) {
				image = bi.getIcon(BeanInfo.ICON_MONO_32x32);
			}
			if (image == null) {
				image = bi.getIcon(BeanInfo.ICON_MONO_16x16);
			}
		} catch (Throwable t) {
		}
		return image;
	}

	public String getSourceName() {
		// Returns the same value as getTileName.
		return name;
	}

	public void setAltName(String newName) {
		// Changes only altName; name and the drawn label keep their value.
		altName = newName;
	}

	public String getAltName() {
		return altName;
	}

	public boolean isFocusTraversable() {
		// Returning true makes the tile eligible to receive keyboard focus.
		return true;
	}

	public void setHighlighted(boolean highlighted) {
		// Same as setPressed: highlighting and pressing share one state and one look.
		setPressed(highlighted);
	}
}
