/*
 * Adapts several output targets to one print interface: five shared log files, a text frame set at
 * startup, and a redirected error stream. Each target subclass only supplies output(Object);
 * print, println and the collection printer in the common base turn every call into output calls,
 * with lines ended by CRLF.
 */
package game.libraries.output;

import game.libraries.gui.ScrollingTextFrame;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Iterator;

/*

an adapter for output types
so that it is convenient to have multiple output types active at once
can just call println without worrying about what kind of output is attached

*/

public class Output
{
	  /**
	   * Shared loggers; none opens its file until it first prints, so an unused log never creates
	   * a file.
	   */
	  public static LogOutput log = new LogOutput("log.txt");
	  public static LogOutput combat = new LogOutput("combat.txt");
	  public static LogOutput economics = new LogOutput("economics.txt");
	  public static LogOutput tech = new LogOutput("tech.txt");
	  public static LogOutput government = new LogOutput("government.txt");
	  /**
	   * Null until setFrame is called; callers must set the frame before printing through it.
	   */
	  public static FrameOutput out = null;
	  private static PrintStream errorOutput;
	  
	  public static void setFrame(ScrollingTextFrame frame)
	  {
		  out = new FrameOutput(frame);
	  }
	  
	  public static void setErrorFile()
	  {
	     try
	     {
	        errorOutput = new PrintStream(new FileOutputStream("error.txt"));
	        // From here on every System.err write goes to error.txt; if the file cannot be opened,
	        // the exception goes to standard output and System.err is left unchanged.
	        System.setErr(errorOutput);
	     }
	     catch(FileNotFoundException e)
	     {
	        System.out.println(e);
	     }
	  }
	  public abstract static class AbstractOutput
	  {
		  public void println(Object output)
		  {
			 this.print(output);
			 this.print("\r\n");
		  }
		  public void println()
		  {
			  this.print("\r\n");
		  }
		  public void print(Object output)
		  {
			  // Null is turned into the text "null" so output implementations never receive null.
			  if(output == null)
				output("null");
			  else output(output);
		  }
		  public void printline()
		  {
			  this.println("-----------------------------------------");
		  }
		  public void print(String label, Collection output)
		  {
			this.println(label);
			for(Iterator i = output.iterator(); i.hasNext(); )
			{
				this.println(i.next());
			}
			this.println();
		  }
		  protected abstract void output(Object o);
	  }
	  
	  public static class FrameOutput extends AbstractOutput
	  {
		  ScrollingTextFrame frame;
		  public FrameOutput(ScrollingTextFrame _frame)
		  {
			  frame = _frame;
		  }
		  protected void output(Object o)
		  {
			  frame.append(o.toString());
		  }
	  }
	  
	  public static class LogOutput extends AbstractOutput
	  {
		  PrintWriter writer = null;
		  private String fileName;
		  public LogOutput(String _fileName)
		  {
			  fileName = _fileName;
		  }
		  protected void output(Object o)
		  {
			  // The file is opened lazily here and flushed after every write.
			  if(writer == null) openFile();
			  writer.print(o);
			  writer.flush();
		  }
		  protected void openFile()
		  {
			  try
			{
				writer = new PrintWriter( new FileWriter(fileName) );
			}
			catch(IOException e)
			{
				ErrorDisplay.exit("Output: Failure opening file " + fileName);
			}
		  }
	  }
	  
	  
}
