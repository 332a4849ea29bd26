/*
 * Runs one low-priority thread, started when the class loads. The thread sleeps until setTextPane
 * interrupts it, then calls blinkCaret on the current pane every 400 ms. When the pane is set to
 * null, the thread goes back to its long sleep.
 */
package datarep.javaarea;

class CaretBlinker implements Runnable
{
	private static CaretBlinker instance = new CaretBlinker();

	Thread caretThread;
	CodeTextArea textPane;

	private CaretBlinker()
	{
		caretThread = new Thread(this, "JavaArea Caret Thread");
		caretThread.setPriority(Thread.MIN_PRIORITY);
		caretThread.start();
	}

	public static void setTextPane(CodeTextArea textPane)
	{
		instance.textPane = textPane;
		// Waking the thread from either sleep makes the new pane take effect at once, or makes a
		// null pane stop the blinking.
		instance.caretThread.interrupt();
	}

	public void run()
	{
		while (true)
		{
			try
			{
				Thread.sleep(Long.MAX_VALUE);
			}
			catch (InterruptedException e)
			{}

			while (true)
			{
				try
				{
					Thread.sleep(400);
				}
				catch (Exception e)
				{}

				// The field is read once, so the null check and the blinkCaret call use the same
				// pane.
				CodeTextArea pane = textPane;
				if (pane == null)
					break;

				pane.blinkCaret();
			}
		}
	}
}
