package datarep.simplicity;

import datarep.common.BottomLayout;
import datarep.common.GroupBoxPanel;
import datarep.common.LeftSideLayout;
import datarep.common.Spacer;
import datarep.ide.ImageListPanel;
import datarep.lawt.ActionButton;
import datarep.lawt.ItemList;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.lawt.LayoutPanel;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * The general tab of the FrameAnimator properties dialog.
 */
class FrameAnimatorProperties
    extends GroupBoxPanel
    implements TextListener, ItemListener, ActionListener
{

    // Construction
    // ------------------------------------------------------------------------

    public FrameAnimatorProperties(FrameAnimatorPart borrower)
    {
        // Edits the name, rate and ordered frame list. Every list change reloads the frames into
        // the animator.
        super("FrameAnimator Properties");
        this.owner = borrower;

        setLayout( new BottomLayout(0,15) );

        Container startStopPanel = new LayoutPanel( new GridLayout(1,2,5,5) );
        startStopPanel.add(startButton);
        startStopPanel.add(stopButton);

        Container optionsPanel = new LayoutPanel( new LeftSideLayout() );
        optionsPanel.add( new TitleLabel("Object name") );
        optionsPanel.add( nameField );
        optionsPanel.add( new Spacer(5,5) );
        optionsPanel.add( new TitleLabel("Frames per second") );
        optionsPanel.add( rateField );
        optionsPanel.add( new Spacer(5,5) );
        optionsPanel.add( startStopPanel );

        Container imageListPanel = new LayoutPanel( new LeftSideLayout() );
        imageListPanel.add( new TitleLabel("Choose a frame") );
        imageListPanel.add( frameChooser );
        imageListPanel.add( new Spacer(5,5) );
        imageListPanel.add( addButton );
        imageListPanel.add( new Spacer(5,5) );
        imageListPanel.add( frameList );

        Container upDownPanel = new LayoutPanel( new GridLayout(3,1,5,5) );
        upDownPanel.add( upButton );
        upDownPanel.add( downButton );
        upDownPanel.add( removeButton );

        add( optionsPanel );
        add( imageListPanel );
        add( upDownPanel );

        // connect all of this panel's controls to it's change methods
        nameField.addTextListener(this);
        rateField.addTextListener(this);
        startButton.addActionListener(this);
        stopButton.addActionListener(this);
        frameList.addItemListener(this);
        addButton.addActionListener(this);
        removeButton.addActionListener(this);
        upButton.addActionListener(this);
        downButton.addActionListener(this);
    }



    // Behavior & state info
    // ------------------------------------------------------------------------

    // text listener stuff
    public void textValueChanged(TextEvent e)
    {
        // if the image list has been altered, then get the
        // owner to resize it's contents.
        if( e.getSource() == frameList )
        {
            // A change to the list's text reloads the frames and resizes the window for the new
            // frame size.
            owner.resetProperties();
            owner.pack();
        }

        // if the name textbox has been updated, rename
        // the owner in the container's list
        else if( e.getSource() == nameField )
            owner.container.renameCurrent(nameField);

        // if the frame rate changed, get the owner to
        // set the new rate.
        else if( e.getSource() == rateField )
            owner.setFrameRate( rateField.getFloatValue() );
    }


    // button handlers
    public void actionPerformed(ActionEvent e)
    {
        if( e.getSource() == startButton )
        {
            // Start and stop return early, skipping the reload and pack that list edits need.
            owner.start();
            return;
        }
        else if( e.getSource() == stopButton )
        {
            owner.stop();
            return;
        }

        // move, add or remove frames in the frame list
        if( e.getSource() == downButton )
        {
            int current = frameList.getSelectedIndex();

            // With no selection, index -1, nothing is moved.
            if( current < 0 )
                return;

            // do the swap
            String tmp = frameList.getItem(current);
            // Moves the selected frame one place down by removing it and inserting it again, then
            // keeps it selected.
            frameList.removeItem(current);
            frameList.insertItem(tmp,current+1);
            frameList.setSelectedIndex(current+1);
        }
        else if( e.getSource() == upButton )
        {
            int current = frameList.getSelectedIndex();

            // The first item cannot move up, and -1 means there is no selection.
            if( current < 1 )
                return;

            // do the swap
            String tmp = frameList.getItem(current);
            frameList.removeItem(current);
            frameList.insertItem(tmp,current-1);
            frameList.setSelectedIndex(current-1);
        }
        else if( e.getSource() == addButton )
        {
            // The bare chosen name is added. The "Images/" prefix is applied only when frames are
            // set or code is generated.
            frameList.addItem( frameChooser.getSelectedName() );
        }
        else if( e.getSource() == removeButton )
        {
            int idx = frameList.getSelectedIndex();

            if( idx < 0 )
                return;

            // Removes the selected frame. Without a selection nothing happens.
            frameList.removeItem(idx);
        }

        // get the owner to resize it's contents.
        owner.resetProperties();
        // Every list edit ends here, so the animator and the window always match the list.
        owner.pack();
    }


    // item listener stuff - tell the animator to show the image
    // that was just selected in the image list
    public void itemStateChanged(ItemEvent e)
    {
        // Shows the frame at the selected index, which is -1 when nothing is selected.
        owner.setCurrentFrame( frameList.getSelectedIndex() );
    }



    // Controls and Attributes of a FrameAnimatorProperty Panel
    // ------------------------------------------------------------------------

    // displays the owner's name / frame rate
    public NumericField nameField = new NumericField(18,"",25);
    /**
     * The default rate of "10" frames per second is used until the user changes it.
     */
    public NumericField rateField = new NumericField(7,"10",8);

    // buttons to start and stop the animator
    public ActionButton startButton = new ActionButton("Start");
    public ActionButton stopButton = new ActionButton("Stop");

    // frame list panel
    public ImageListPanel frameChooser = new ImageListPanel();
    /**
     * The list order is the playback order and the order of the generated array.
     */
    public ItemList frameList = new ItemList(5,false);
    public ActionButton addButton = new ActionButton("Add");
    public ActionButton removeButton = new ActionButton("Remove");

    // up/down buttons for frames
    public ActionButton upButton = new ActionButton("Up");
    public ActionButton downButton = new ActionButton("Down");

    // backreference to owner
    private FrameAnimatorPart owner;
}
