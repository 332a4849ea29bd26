package datarep.javaarea;

import datarep.common.Util;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Shows the public fields (with their current values) and methods of a live value, and
 * returns the member the user picks as text to follow the value's name, such as
 * ".getText()", or "" when cancelled.
 */
public class ValueInspector extends Dialog implements ActionListener
{
	List memberList = new List(15);
	Button okButton = new Button("Ok");
	Button cancelButton = new Button("Cancel");
	String result = "";

	private ValueInspector(Frame owner, Object value, String name, int x, int y)
	{
		super(owner, "Inspect " + name, true);
		setLayout(new BorderLayout(5, 5));
		add("North", new Label(name + " = " + value +
			(value == null ? "" : "  (" + value.getClass().getName() + ")")));
		String[] names = value == null ? new String[0] : members(value.getClass(), value);
		for (int i = 0; i < names.length; i++)
			memberList.add(names[i]);
		add("Center", memberList);
		Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);
		add("South", buttons);
		memberList.addActionListener(this);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				dispose();
			}
		});
		pack();
		// x and y are relative to the owner
		if (owner.isShowing())
			setLocation(owner.getLocationOnScreen().x + x, owner.getLocationOnScreen().y + y);
		else
			setLocation(x, y);
		setVisible(true);
	}

	public static String inspect(Frame owner, Object value, String name, int x, int y)
	{
		return new ValueInspector(owner, value, name, x, y).result;
	}

	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() != cancelButton && memberList.getSelectedItem() != null)
			result = "." + memberText(memberList.getSelectedItem());
		dispose();
	}

	/**
	 * The public fields and methods of a class, sorted: "name = value" for fields of a given
	 * value, "name : type" otherwise, and "name(parameter types) : type" for methods.
	 */
	static String[] members(Class type, Object value)
	{
		Field[] fields = type.getFields();
		Method[] methods = type.getMethods();
		String[] names = new String[fields.length + methods.length];
		for (int i = 0; i < fields.length; i++)
		{
			String shown;
			try
			{
				shown = value == null && !Modifier.isStatic(fields[i].getModifiers()) ?
					" : " + fields[i].getType().getSimpleName() : " = " + fields[i].get(value);
			}
			catch (Exception e)
			{
				shown = " : " + fields[i].getType().getSimpleName();
			}
			names[i] = fields[i].getName() + shown;
		}
		for (int i = 0; i < methods.length; i++)
		{
			StringBuffer sb = new StringBuffer(methods[i].getName()).append('(');
			Class[] parameters = methods[i].getParameterTypes();
			for (int j = 0; j < parameters.length; j++)
				sb.append(j > 0 ? ", " : "").append(parameters[j].getSimpleName());
			names[fields.length + i] = sb.append(") : ")
				.append(methods[i].getReturnType().getSimpleName()).toString();
		}
		Util.bubbleSort(names);
		return names;
	}

	/**
	 * The code for a member item: "name" for a field, "name()" for a method without
	 * parameters and "name(" for one with parameters.
	 */
	static String memberText(String item)
	{
		int paren = item.indexOf('(');
		int space = item.indexOf(' ');
		if (paren < 0 || (space >= 0 && space < paren))
			return item.substring(0, space < 0 ? item.length() : space);
		return item.substring(0, paren + 1) + (item.charAt(paren + 1) == ')' ? ")" : "");
	}
}
