/*
 * Builds a left-aligned strip of image buttons for the IDE, each loaded from a GIF found relative
 * to this class under imagePath. The buttons added to the strip are separated into groups by
 * fixed-width spacers. Every added button reports to the single ActionListener passed to the
 * constructor, which must tell them apart by event source. setButtonsEnabled toggles every added
 * button except New and Open together.
 */
package datarep.ide;

import datarep.common.Spacer;
import datarep.lawt.ToolBarButton;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

/**
 * This class implements the tool bar for the IDE
 */

class IdeToolBar extends Container {

    /**
     * This field specifies the path for the images
     */
    public transient String imagePath = "Images/";
    /**
     * Field initializers run in declaration order before the constructor body, so imagePath must
     * stay declared above these buttons or it would still be null here. getResource resolves the
     * name relative to this class's package.
     */
    public transient ToolBarButton newButton = new ToolBarButton(getToolkit().getImage(getClass().getResource(imagePath+"new.gif")), "New");
    public transient ToolBarButton openButton = new ToolBarButton(getToolkit().getImage(getClass().getResource(imagePath+"open.gif")), "Open");
    public transient ToolBarButton saveButton = new ToolBarButton(getToolkit().getImage(getClass().getResource(imagePath+"save.gif")), "Save");
    public transient ToolBarButton mainAppButton = new ToolBarButton(getToolkit().getImage(getClass().getResource(imagePath+"main.gif")), "Create a Main App");
    public transient ToolBarButton frameButton = new ToolBarButton(getToolkit().getImage(getClass().getResource(imagePath+"frame.gif")), "Create a Frame");
    public transient ToolBarButton windowButton = new ToolBarButton(getToolkit().getImage(getClass().getResource(imagePath+"window.gif")), "Create a Window");
    public transient ToolBarButton dialogButton = new ToolBarButton(getToolkit().getImage(getClass().getResource(imagePath+"dialog.gif")), "Create a Dialog");
    public transient ToolBarButton panelButton = new ToolBarButton(getToolkit().getImage(getClass().getResource(imagePath+"panel.gif")), "Create a Panel");
    public transient ToolBarButton objectButton = new ToolBarButton(getToolkit().getImage(getClass().getResource(imagePath+"object.gif")), "Create an Object");
    public transient ToolBarButton canvasButton = new ToolBarButton(getToolkit().getImage(getClass().getResource(imagePath+"canvas.gif")), "Create a Canvas");
    public transient ToolBarButton javaSourceButton = new ToolBarButton(getToolkit().getImage(getClass().getResource(imagePath+"javasource.gif")), "Create a Java source file");
    public transient ToolBarButton formButton = new ToolBarButton(getToolkit().getImage(getClass().getResource(imagePath+"form.gif")), "Create an HTML Form");
    public transient ToolBarButton servletButton = new ToolBarButton(getToolkit().getImage(getClass().getResource(imagePath+"servlet.gif")), "Create a Servlet");
    public transient ToolBarButton httpServletButton = new ToolBarButton(getToolkit().getImage(getClass().getResource(imagePath+"httpservlet.gif")), "Create an HttpServlet");

    ActionListener listener;

    /** 
     * Creates new IdeToolBar
     */
    public IdeToolBar(ActionListener listener) {
        super();

        // No horizontal gap between components; spacing comes only from the Spacer widgets, with 3
        // pixels above and below.
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 3));
        // Must be assigned before addButtons(), which registers this listener on each button.
        this.listener = listener;

        addButtons();
    }
    
    /** 
     * This method adds the toolbar buttons and its listeners
     */
    private void addButtons() {
		// Spacers of 5 and 10 pixels split the bar into groups: New, then Open/Save, then the
		// component-creation buttons, then the Java source button.
		add(new Spacer(5));
		add(newButton);
		add(new Spacer(5));
		add(openButton);
		add(saveButton);
		add(new Spacer(10));	
		add(mainAppButton);
		add(frameButton);
		add(windowButton);
		add(dialogButton);
		add(panelButton);
		add(canvasButton);                                
		add(objectButton);

		add(new Spacer(10));	
		add(javaSourceButton);
                
		add(new Spacer(10));	
                

		// One shared listener for all added buttons; it distinguishes them by comparing the event
		// source with these public fields.
		newButton.addActionListener(listener);
		openButton.addActionListener(listener);
		saveButton.addActionListener(listener);
		mainAppButton.addActionListener(listener);
		frameButton.addActionListener(listener);
		windowButton.addActionListener(listener);
		dialogButton.addActionListener(listener);
		panelButton.addActionListener(listener);
		canvasButton.addActionListener(listener);
		objectButton.addActionListener(listener);
		javaSourceButton.addActionListener(listener);
   }
   
   /** 
    * This method enables or disables all buttons except New and Open
    */
   public void setButtonsEnabled(boolean b) {
        // New and Open are left out, so they stay usable whatever value is passed.
        saveButton.setEnabled(b);
        mainAppButton.setEnabled(b);
        frameButton.setEnabled(b);
        windowButton.setEnabled(b);
        dialogButton.setEnabled(b);
        panelButton.setEnabled(b);
        canvasButton.setEnabled(b);
        objectButton.setEnabled(b);
        javaSourceButton.setEnabled(b);
	}
}
