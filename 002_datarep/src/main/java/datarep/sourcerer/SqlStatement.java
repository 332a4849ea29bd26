/*
 * Mutable description of one generated statement, filled in by wizard pages through applyTo and
 * rendered at the end. For Java, toJavaCode joins the modifier, assignment target, cast, receiver
 * and a field or method call. It then wraps the result in a try block with one empty catch per
 * exception type and adds a prefix and suffix. When selectStatement is set, toSqlString instead
 * lays out the keyword, column, table and VALUES or SET lists with AND-joined WHERE conditions,
 * wrapping long lists onto new lines.
 */
package datarep.sourcerer;

import java.util.StringTokenizer;
import java.util.Vector;

public class SqlStatement {

	public String prefix, suffix; 
	/**
	 * A null part is left out. Each string is pasted as-is, so a cast or modifier must carry its
	 * own parentheses or trailing space.
	 */
	public String assignTarget, modifier, trailer, castType;
	public String receiver, methodName, fieldName;
	public Vector arguments = new Vector(10, 5);
	public Vector catchTypes = new Vector(5, 3);
	/**
	 * Catch types emitted after those in catchTypes, last added first.
	 */
	public Vector reverseCatchTypes = new Vector(3, 2);
	/**
	 * Arguments emitted after arguments, in reverse order of this vector.
	 */
	public Vector trailingArguments = new Vector(5, 2);
	
	public boolean terminated = true;
	public boolean selectStatement = false;
	public String selectKeyword;
	public Vector selectColumns = new Vector(6, 3);
	public String fromKeyword;
	public Vector tables = new Vector(5, 3);
	public Vector conditions = new Vector(5, 3);
	public Vector values = new Vector(6, 3);
	public boolean useSet = false;
	
	public SqlStatement() {}

	public String toJavaCode() {
		if (selectStatement) return toSqlString();

	  String s="";
		if (modifier!=null) s+= modifier;
	 	if (assignTarget!=null) s+= assignTarget + " = ";
	 	if (castType!=null) s+= castType;
	  if (receiver!=null) s+= receiver;
	  // A field name wins when both a field and a method are set. With neither, only the receiver
	  // is emitted.
	  if (fieldName!=null)
	 	{
	  if (receiver!=null) s+= "." ;
	    s+= fieldName;
	  }
	  else if (methodName!=null)
	 	{
	  if (receiver!=null) s+= "." ;
	    s+= methodName + "(";
	    int i=0;
	    for (; i < arguments.size(); i++)
	    {
	      if (i>0) s+=",";
	      s+=(String)arguments.elementAt(i);
	    }
	    // The counter carries on from the arguments loop, so a comma precedes the first trailing
	    // argument only when there were arguments. For example, assignTarget x, receiver b, method
	    // setLabel, argument "a" and trailing [p, q] give x = b.setLabel("a",q,p);
	    for (int j=trailingArguments.size()-1; j>-1; j--)
	    {
	      if (i>0) s+=",";
	      i++;
	      s+=(String)trailingArguments.elementAt(j);
	    }
	  	s+=")";
	  }
	 	if (terminated) s+= ";\n";
	 	if (trailer!=null) s+= trailer;

	    // wrap the code in a try block and add one catch clause per exception type
	    int i;
	    // Clauses come out as catchTypes in order, then reverseCatchTypes from last to first, with
	    // variables numbered on (excpt0, excpt1 and so on). When catchTypes is empty, i is still
	    // 0, so the reverse loop opens the try block instead.
	    if ((reverseCatchTypes.size() > 0))
	    {
	    	for (i=0; i<catchTypes.size() ; i++)
		    {
		    	if (i==0)
		    	{
		    		String temp = "try {\n";
		    		// Each line so far is indented by a tab inside the try. StringTokenizer skips
		    		// empty tokens, so blank lines are dropped.
		    		StringTokenizer st = new StringTokenizer(s,"\n");
		    		while (st.hasMoreTokens())
		    			temp+="\t"+st.nextToken()+"\n";
		    		s = temp + "}\n";
		    	}
		    	s += "catch ( " + (String)catchTypes.elementAt(i) + " excpt"+i+" ) {\n"+"}\n";
		   	}
		   	for (int j=reverseCatchTypes.size()-1; j>-1; j--)
		    {
		    	if (i==0)
		    	{
		    		String temp = "try {\n";
		    		StringTokenizer st = new StringTokenizer(s,"\n");
		    		while (st.hasMoreTokens())
		    			temp+="\t"+st.nextToken()+"\n";
		    		s = temp + "}\n";
		    	}
		    	s += "catch ( " + (String)reverseCatchTypes.elementAt(j) + " excpt"+i+" ) {\n"+"}\n";
		    	i++;
		   	}
	    }
	    else
	    {
	    	for (i=0; i<catchTypes.size() ; i++)
	    	{
	    			
			  if (i==0)
		    	{
		    		String temp = "try {\n";
		    		StringTokenizer st = new StringTokenizer(s,"\n");
		    		while (st.hasMoreTokens())
		    			temp+="\t"+st.nextToken()+"\n";
		    		s = temp + "}\n";
		    	}
		    	s += "catch ( " + (String)catchTypes.elementAt(i) + " excpt"+i+" ) {\n"+"}\n";
		  } 			
	    }

		// Prefix and suffix stay outside any try block.
		if (prefix!=null) s = prefix + s;
		if (suffix!=null) s+= suffix;
	
		return s;	
	}
	/**
	 * With values empty, selectColumns form the select list after the keyword. With values, the
	 * columns go in parentheses after the tables instead. A list breaks onto a new line indented
	 * four spaces when the next item would push the running width past 59.
	 */
	public String toSqlString() {	

	  String s="";
		if (selectKeyword!=null) s+= selectKeyword;
	  s += " ";
	  if (values.isEmpty())
	  {
		  // Running width of the current line. With margin 10, a 50-character column starts a new
		  // line, since 50 + 10 > 59.
		  int margin = 10;
		  for (int i=0; i<selectColumns.size() ; i++)
		  {
		  	if ((((String)selectColumns.elementAt(i))).length() + margin > 59)
		  	{
		  		s+= ",\n    ";
		  		margin = 4;
		  	}
		  	else if (i>0)
		  	{
		  		s+= ", ";
		  		margin += 2;
			  }
			  s += (String)selectColumns.elementAt(i);
			    	
			  margin += ((String)selectColumns.elementAt(i)).length();
		  }		  
	  }

	  if (fromKeyword!=null) s+= "\n  " + fromKeyword + " ";
	  int margin = 10;
		  for (int i=0; i<tables.size() ; i++)
		  {
		  	if (((String)tables.elementAt(i)).length() + margin > 59)
		  	{
		  		s+= ",\n    ";
		  		margin = 4;
		  	}
		  	else if (i>0)
		  	{
		  		s+= ", ";
			  }
			  s += (String)tables.elementAt(i);
			    	
			  margin += ((String)tables.elementAt(i)).length();
		  }

	  if (useSet) s+= "\n  SET ";
	  if (!values.isEmpty())
	  {
		  if (!selectColumns.isEmpty())
		  {
			  // Reads the first table, so at least one table must be present when values are
			  // given.
			  margin = 8 + ((String)tables.elementAt(0)).length();
			  s+= " (";
			  for (int i=0; i<selectColumns.size() ; i++)
			  {
			  	if (((String)selectColumns.elementAt(i)).length() + margin > 59)
			  	{
			  		s+= ",\n    ";
			  		margin = 4;
			  	}
			  	else if (i>0)
			  	{
			  		s+= ", ";
			  		margin += 2;
				  }
				  s += (String)selectColumns.elementAt(i);
				    	
				  margin += ((String)selectColumns.elementAt(i)).length();
			  }
				// With useSet the text reads SET (a, b) = VALUES (1, 2); without it, (a, b) VALUES
				// (1, 2).
				if (useSet) s += ")\n  = VALUES (";
				else s += ")\n    VALUES (";
		  }
		  else s += ((useSet)?"\n  = ":"\n    ") + "VALUES (";
			
		  margin = 12;
		  for (int i=0; i<values.size() ; i++)
		  {
		  	if (((String)values.elementAt(i)).length() + margin > 59)
		  	{
		  		s+= ",\n    ";
		  		margin = 4;
		  	}
		  	else if (i>0)
		  	{
		  		s+= ", ";
		  		margin += 2;
			  }
			  s += (String)values.elementAt(i);
			    	
			  margin += ((String)values.elementAt(i)).length();
		  }
	  	s += ") ";
	  }
	
	  // Empty conditions are skipped. The first non-empty one follows WHERE directly and each
	  // later one gets AND, so ["A = 1", "", "B = 2"] gives WHERE A = 1 AND B = 2 across lines. If
	  // every condition is empty, WHERE appears with nothing after it.
	  if (!conditions.isEmpty())
	  {
		  s += "\n  WHERE ";

		  for (int i=0; i<conditions.size(); i++)
		  {
		  	if (!((String)conditions.elementAt(i)).equals(""))
		    {		  		
		    	if (!s.endsWith("\n  WHERE ")) s+= "\n    AND ";
		  		s += (String)conditions.elementAt(i);
		    }
		  }
		}

		s += "\n\n";
		return s;	
	}
}
