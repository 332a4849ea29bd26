/*
 * Wizard page that builds a counting for loop from a start, end and step value plus a body. Each
 * edit of the three number fields refreshes a plain-language summary and a sample of the numbers
 * the counter will visit, built by buildSequence and buildList. applyTo appends the finished for
 * statement and its indented body to the statement's castType text. The loop direction is never
 * taken from the step's sign: it comes from comparing start and end, and the step's magnitude is
 * used.
 */
package datarep.sourcerer;

import datarep.common.WrapLabel;
import datarep.lawt.NumericField;
import datarep.lawt.TitleLabel;
import datarep.simplicity.ComposerFrame;

import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.StringTokenizer;

public class CounterLoopStatement extends WizardPage implements TextListener {
	WrapLabel topLabel = new WrapLabel( "In a counter loop, you can choose how many times the\n statements in the {}s will be run.");
	NumericField startField = new NumericField( 3, "" , 8 );
	NumericField endField= new NumericField( 3, "" , 8 );
	NumericField stepField= new NumericField( 3, "1" , 8 );
	WrapLabel summaryLabel = new WrapLabel();
	TitleLabel sequenceField = new TitleLabel();

	BlockEditor bodyArea = new BlockEditor();

	public CounterLoopStatement( ComposerFrame frame ) {
		super( frame );
		addRightAligned( topLabel );
		addLabeled( new TitleLabel( "Starting number" ), startField );
		addLabeled( new TitleLabel( "Ending number" ), endField );
		addLabeled( new TitleLabel( "Count by" ), stepField );
		addLabeled( new TitleLabel( "Loop body" ), bodyArea );
		addSpacer();
		addRightAligned( summaryLabel );
		addRightAligned( sequenceField );
		addSpacer();

		startField.addTextListener(this);
		endField.addTextListener(this);
		stepField.addTextListener(this);
	}

	public void textValueChanged( TextEvent ev ) {
		// The raw text is checked because a step of exactly "0" would never move the counter, so
		// no sequence is shown.
		if( stepField.getValue().equals("0") ) { // this could cause an endless loop
			summaryLabel.setText(  "Be aware that you are creating an endless loop!");
			sequenceField.setTitle( "" );
		} else {
			String dir = new String().intern();
			dir = "up";
			int step;
			// A zero integer value that is not the text "0" falls back to a step of 1; a negative
			// step is shown by its magnitude, so -3 becomes 3.
			if( stepField.getIntValue() == 0 ) {
				step = 1;
			} else if(stepField.getIntValue() < 0 ) {
				step = stepField.getIntValue() * -1 ;
			} else {
				step = stepField.getIntValue();
			}
			// Direction comes only from start and end: start 10 and end 2 reads "counts down".
			if( startField.getIntValue() > endField.getIntValue() ) dir = "down";
			summaryLabel.setText( new StringBuffer().append( "This will create a counter which starts at ").append(startField.getIntValue()).append(",\n").append("ends at ").append(endField.getIntValue()).append(", and counts ").append(dir).append(" by ").append(step).append(".").toString() );
			sequenceField.setTitle( buildSequence(startField.getIntValue(), endField.getIntValue(), step ) );
		}
		summaryLabel.invalidate();
		// The summary text can change length, so the parent is laid out again to fit it.
		summaryLabel.getParent().validate();
	}
	/**
	 * Returns the visited numbers as text, or "" when the step is zero or start equals end. Up to
	 * six steps lists every value: start 1, end 5, step 2 gives n 2 and "1, 3, 5". Longer runs
	 * show three values at each end: start 1, end 20, step 1 gives n 19, head buildList(1,3) and
	 * tail buildList(18,20), so "1, 2, 3 ... 18, 19, 20".
	 */
	private static String buildSequence( int start, int end, int step ) {
		String seq = new String().intern();
		boolean descends = true;
		String head, tail;
		if( step == 0 ) return "";
		if( (start - end) == 0 ) return "";
		int n = (int) Math.abs( ((double) ( start -end ) / (double) step) ) ;
		if( start < end ) descends = false;
		if( n <= 6 ) {
			seq += buildList( start, end, step, descends );
			// buildList puts ", " before each number, so the first two characters are cut off.
			return seq.substring( 2 );
		} else {
			int oops;
			if( descends ) {
				oops = -( 2 * step );
			} else {
				oops = ( 2 * step ) ;
			}
			// The remainder of the span divided by the step moves the tail's start so that its
			// values line up with the step.
			int r = ( (start - end) % step );
			head = new String().intern();
			tail = new String().intern();

			head += buildList( start, start +oops, step, descends );
			seq += head.substring( 2 ) + " ... ";

			 // The oops is setting where the tail ends, and the remainder keeps it even with the step.
			tail += buildList(end - (oops-r) , end , step, descends );
			seq += tail.substring( 2 );
			return seq;
		}
	}
	/**
	 * Walks from start toward end in steps of step, inclusive of end when it is reached exactly,
	 * and prefixes each number with ", ". Start 10, end 4, step 3, descending gives ", 10, 7, 4".
	 */
	private static String buildList( int start, int end, int step, boolean descends ) {
		int n;
		String body = new String().intern();
		if( descends == true ) {
			n = start;
			while( n >= end ) {
				body += ", " + n;
				n-=step;
			}
		} else {
			n = start;
			while( n <= end ) {
				body += ", " + n;
				n+=step;
			}
		}
		return body;
	}
	public void applyTo(SqlStatement stmt) {
		// castType is appended to below, so a null value is first turned into an empty string.
		if( stmt.castType == null ) stmt.castType = "";
		int start, end, step;
		int index=1;
		start = startField.getIntValue();
		end = endField.getIntValue();
		step = stepField.getIntValue();

		// The text "0" keeps a zero step, while a zero from anything else becomes 1, matching the
		// rule used for the summary.
		if( stepField.getValue().equals("0") ) step = 0;
		else if( stepField.getIntValue()==0 ) step = 1;

		String comp = new String().intern();
		String term = new String().intern();
		boolean ascends=true;
		if( step < 0 ) step = Math.abs(step);
		// Start above end counts down with >=, otherwise up with <=; start equal to end uses <=.
		if( start > end ) {
			comp = ">=";
			ascends = false;
		} else {
			comp = "<=";
			ascends = true;
		}

		// A step of 1 uses ++ or --; anything else uses += or -= with the step, so start 10, end
		// 0, step -2 writes "for (int i = 10 ; i >= 0 ; i-=2) {".
		if( step == 1 ) {
			if( ascends==true ) {
				term = "++";
			} else {
				term = "--";
			}
		} else {
			String oper;
			if( ascends == true ) {
				oper = "+=";
			} else {
				oper = "-=";
			}
			term = oper + step;
		}
		
		stmt.castType += "for (int i = "+start + " ; i " + comp + " " + end + " ; i" + term + ") {\n";
		if( !bodyArea.getText().equals("") ) {
			String body = new String();
			body = bodyArea.getText();
			String out = new String().intern();
			// StringTokenizer skips empty tokens, so blank lines in the body are dropped while
			// every other line gets one leading tab.
			StringTokenizer tokens = new StringTokenizer( body , "\n" , false );
			while( tokens.hasMoreTokens() ) {
				out += "\t" + tokens.nextToken() + "\n";
			}
			stmt.castType += out;
		} else {
			stmt.castType += "\t// type statements here that will happen while the counter is running.\n";
		}
		stmt.castType += "}\n";
		stmt.terminated = false;
	}
	public boolean isTerminal() { return true; }
}
