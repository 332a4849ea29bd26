package datarep.simplicity;

import datarep.lawt.TextField2;

/**
 Text field for the title bar text. An empty title is
 returned as two spaces.
*/
public class TitleTextProperty extends TextField2
{
    public TitleTextProperty()
    {
        super();
    }

    public TitleTextProperty(int columns)
    {
        super(columns);
    }


/**
 Returns the field text, or two spaces if the text is empty.
*/
    public String getTitleOrBlank()
    {
        // Only the exact empty string is replaced. A title made only of spaces is returned as
        // typed.
        String name=getValue();

        if(name.equals(""))
        {
           name="  ";
        }

        return name;
    }
}
