/*
 * Each row is a checkbox for one listener registration method found by reflection. Checking it
 * builds a code panel and an EventResponder on first use, registers the panel in the owner part's
 * properties and invokes the add method on the live part; unchecking invokes the matching remove
 * method. The responder shares the code panel's body and state arrays. writeCode turns a checked
 * row into a registration line plus handler methods in the generated source.
 */
package datarep.simplicity;

import datarep.lawt.CheckBoxField;
import datarep.responders.DefaultResponder;
import datarep.responders.EventResponder;
import datarep.responders.ResponderFactory;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Method;

public class EventListenerRow extends CheckBoxField implements ItemListener
{
	public SimplicityPart owner;
	public ListenerCodePanel codeInfo;
	public Method method;
	public String eventName;

	EventResponder responder;

	ComposerFrame mainPanel;

	public EventListenerRow(SimplicityPart owner, ComposerFrame mainPanel, Method method)
	{
		super("",false);
		this.owner = owner;
		this.mainPanel = mainPanel;
		this.method = method;

		// figure out name of listener
		eventName = method.getName().substring(3,method.getName().length()-8);

		// eventName is the add method's name without "add" and "Listener": for
		// addMouseMotionListener (22 chars), substring(3, 14) gives "MouseMotion". The remove
		// method name and the property key are built from it.
		setText("Listen for "+eventName+" events");

		addItemListener(this);
	}

	public void initResponder()
	{
		// Replaces any existing code panel and responder; when the factory returns null, a
		// DefaultResponder is used instead.
		codeInfo = new ListenerCodePanel(method);

		responder = 
				ResponderFactory.createResponder(
						method,mainPanel.interpreter.getContext());

		if (responder == null)
		{
			// we do not have the special code, use a null code...
			System.out.println("Using a NullResponder");

			responder = new DefaultResponder();
		}

		// These are reference assignments, so the responder reads the same body and state arrays
		// as the code panel. Replacing either array later, as restoreListener does, needs both
		// fields updated.
		responder.code = codeInfo.bodies;
		responder.icode = codeInfo.states;
		responder.main = mainPanel;
	}

	// get state changed message
	public void itemStateChanged(ItemEvent e)
	{
		// create code panel with stubs
		if (codeInfo == null)
		{
			initResponder();
		}

		try
		{
			// add or remove the listener on the part
			if (isSelected())
			{
				owner.getProperties().add(eventName,codeInfo);

				// put it on
				method.invoke(owner.getPart(),new Object[]{responder});
			}
			else 
			{
				// The remove method is looked up on the class that declared the add method, by the
				// name remove<eventName>Listener and the same parameter types. Any reflection
				// failure is printed, and the properties entry stays as it was at that point.
				Class eventClazz = method.getDeclaringClass();

				// whack it off.
				Method method1 = eventClazz.getMethod(
						"remove"+eventName+"Listener",
						method.getParameterTypes());

				method1.invoke(owner.getPart(),new Object[]{responder});

				owner.getProperties().remove(eventName);
			}
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}

	/**
	 * Only a checked, initialized row moves its responder: it detaches from the old part, attaches
	 * to the new one, then takes the new owner. If either call throws, the owner field keeps the
	 * old part.
	 */
	public void changeOwner(SimplicityPart owner)
	{
		if (codeInfo != null)
		{
			if (this.isSelected())
			{
				try
				{
					Class eventClazz = method.getDeclaringClass();
					// remove from old owner
					Method method1 = eventClazz.getMethod(
							"remove"+eventName+"Listener",
							method.getParameterTypes());

					method1.invoke(this.owner.getPart(),new Object[]{this.responder});
					method.invoke(owner.getPart(),new Object[]{this.responder});

					this.owner = owner;
				}
				catch (Exception e)
				{
				}
			}
		}
	}

	public void clearCodeIndices()
	{
		if (codeInfo != null)
		{
			for (int i = 0; i < codeInfo.states.length; i++)
				codeInfo.states[i] = -1;
		}
	}



	public void writeCode(JavaSourceWriter writer)
	{
		String name,type;

		Class param = 
				method.getParameterTypes()[0];

		// Simple name of the listener type, passed to addInterface; for example,
		// java.awt.event.WindowListener becomes WindowListener.
		type = 
				param.getName().substring(
						param.getName().lastIndexOf('.')+1);

		writer.addInterface(type);

		name = owner.getName();

		if (owner instanceof NameFieldPart) name = "this";	

		// For Window events on a main window, addListenerCheck emits an addWindowListener line on
		// the part's name. Either util-frame option emits no registration line and instead makes
		// the handler target Util.getFrame(this); the second option also sets flagTwo.
		if (owner instanceof LaMainWindow && eventName.equals("Window"))
		{
			if (((LaMainWindow)owner).panel.addListenerCheck.isSelected())
				writer.addNestedLine(name+
						".addWindowListener(this);");
			else if (((LaMainWindow)owner).panel.useUtilFrameCheck.isSelected())
			{
				name = "Util.getFrame(this)";
			}
			else if (((LaMainWindow)owner).panel.useUtilFrameCheckWithFlag.isSelected())
			{
				writer.flagTwo = true;
				name = "Util.getFrame(this)";
			}
		}
		else
		{
			writer.addNestedLine(name+
					"."+method.getName()+"(this);");
		}

		writer.addEventHandler(param,name,codeInfo.bodies);
	}
}
