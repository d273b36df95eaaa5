/*
 * Runs an external command through Runtime.exec, reads all of its standard output and error, waits
 * for exit and caches the text and exit code for the getters. Constructors that take a command run
 * it at once; the no-argument one leaves running to runCommand. A Timer interrupts the calling
 * thread when the timeout expires, and the default timeout is loaded from a settings file at class
 * load and on each reloadTimeout call. Getters return the most recent run's cached results.
 */
package com.ibm.mesa.common;

import com.ibm.mesa.MesaTuningMap;
import com.ibm.mesa.i18n.I18n;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Creates a command and runs it letting clients handle the output from standard
 * out and standard error
 * 
 */

public class MesaCommand
{
	/**
	 * proc holds the process of the most recent run; the stream getters read from it only when
	 * their cache is empty.
	 */
	private static Runtime rt = Runtime.getRuntime();
	Process proc = null;

	// default timeout after 15 min
	private static long timeoutDuration = 900000;
	// smallest timeout value allowed
	private static long timeoutMinimum = 30000;

	/**
	 * Cached results of the last run; runCommand resets all five to null first, so a reused
	 * instance never reports the previous command's output or exit code.
	 */
	private String stdoutStr = null;
	private String stderrStr = null;
	private Integer rc = null;
	private ArrayList<String> stdoutArr = null;
	private ArrayList<String> stderrArr = null;
	// needs to be quite large for somethings
	private static final int BUFFER_SIZE = 12800;
	/**
	 * Value for the child's LANG variable; null means the OS language reported by I18n is used.
	 */
	private String LOCALE = null;

	static
	{
		reloadTimeout();
	}

	/**
	 * Run command and prepare results to be accessed after command is executed
	 * 
	 * @param cmd
	 *          like a real command args[] would be
	 * @throws CommandFailedToExecuteException
	 */
	public MesaCommand(String[] cmd) throws CommandFailedToExecuteException
	{
		// use default locale
		runCommand(cmd, null);
	}

	/**
	 * The constructor which executes the command given to it.
	 * 
	 * @param cmd
	 *          The command to execute.
	 * @param locale
	 *          the language code to use in executing command
	 * @throws CommandFailedToExecuteException
	 */
	public MesaCommand(String[] cmd, String locale) throws CommandFailedToExecuteException
	{
		LOCALE = locale;
		// This constructor always uses the default timeout, because it passes null for the
		// timeout.
		runCommand(cmd, null);
	}

	/**
	 * Run command and prepare results to be accessed after command is executed
	 * 
	 * @param cmd
	 *          like a real command args[] would be
	 * @param timeout
	 *          in seconds, override the default command timeout
	 * @throws CommandFailedToExecuteException
	 */
	public MesaCommand(String[] cmd, Integer timeout) throws CommandFailedToExecuteException
	{
		// use default locale
		runCommand(cmd, timeout);
	}

	/**
	 * Constructor, simply instantiate for use to save loading values, etc...
	 */
	public MesaCommand()
	{
	}

	/**
	 * Reloads the command timeout from settings
	 */
	public static void reloadTimeout()
	{
		// The setting is in seconds and stored in milliseconds: 120 becomes 120000, while 10
		// becomes 10000 and is then raised to the 30000 floor below; a missing file or key keeps
		// the current value.
		try
		{
			String key = "wga.cmd.timeout";
			MesaTuningMap map = new MesaTuningMap(new FileInputStream("/etc/settings.txt"));
			if (map.containsKey(key))
				timeoutDuration = Long.parseLong(map.get(key)) * 1000;
		} catch (FileNotFoundException fe)
		{
			// never mind current value
		}
		if (timeoutDuration < timeoutMinimum)
			timeoutDuration = timeoutMinimum;
	}

	/**
	 * Task to interrupt the command if it takes longer than the specified time.
	 */
	private static class TimeoutInterrupt extends TimerTask
	{
		private Thread thread;

		public TimeoutInterrupt(Thread t)
		{
			this.thread = t;
		}

		@Override
		public void run()
		{
			// Interrupting the waiting thread makes a pending join or waitFor throw
			// InterruptedException, which runCommand turns into CommandFailedToExecuteException.
			thread.interrupt();
		}
	}

	/**
	 * Runs the command that the user provides.
	 * 
	 * @param cmd
	 *          Command of Array type to be Run
	 * @throws CommandFailedToExecuteException
	 */
	public void runCommand(String[] cmd) throws CommandFailedToExecuteException
	{
		runCommand(cmd, null);
	}

	/**
	 * Runs the command that the user provides.
	 * 
	 * @param cmd
	 *          Command of Array type to be Run
	 * @param timeout
	 *          in seconds, override the default command timeout
	 * @throws CommandFailedToExecuteException
	 */
	public void runCommand(String[] cmd, Integer timeout) throws CommandFailedToExecuteException
	{
		stdoutStr = null;
		stdoutArr = null;
		stderrStr = null;
		stderrArr = null;
		rc = null;

		Timer timeKeeper = new Timer();
		try
		{
			// A per-call timeout is in seconds and skips the 30000 ms floor, so a timeout of 5
			// fires after 5000 ms.
			timeKeeper.schedule(new TimeoutInterrupt(Thread.currentThread()), timeout == null ? timeoutDuration : timeout * 1000);

			// this sets the locale (language) environment in the shell that will
			// run the command
			ArrayList<String> lenvs = new ArrayList<String>();
			lenvs.add("LANG=" + (LOCALE == null ? I18n.getCurrentOSLanguageName() : LOCALE));

			// Because an environment array is passed, the child sees only LANG rather than this
			// process's environment.
			proc = rt.exec(cmd, lenvs.toArray(new String[lenvs.size()]));
			// drain stderr alongside stdout so neither pipe can fill and stall the
			// command
			final Process errProc = proc;
			final String[] errHolder = new String[1];
			// join waits for the reader before its text is copied; getStderr then reads the stream
			// itself only when the reader left the holder null.
			Thread errReader = new Thread()
			{
				@Override
				public void run()
				{
					try
					{
						errHolder[0] = readStreamIntoBuffer(errProc.getErrorStream());
					} catch (CommandFailedToExecuteException e)
					{
						// left null, handled below
					}
				}
			};
			errReader.start();
			getStdout();
			errReader.join();
			stderrStr = errHolder[0];
			getStderr();
			// Both streams have reached end of stream here, so waitFor returns once the process
			// exits and exitValue then has a code to report.
			proc.waitFor();
			rc = proc.exitValue();
		} catch (Exception e)
		{
			throw new CommandFailedToExecuteException();
		} finally
		{
			// the timeout only applies while the command runs
			timeKeeper.cancel();
		}

	}

	/**
	 * 
	 * @return int RC of the process
	 */
	public int getRC()
	{
		// Unboxes rc, so calling this before a run has completed, or after a failed one, throws
		// NullPointerException.
		return rc;
	}

	/**
	 * 
	 * @return String stdout stringBuffer
	 * @throws CommandFailedToExecuteException
	 */
	public String getStdout() throws CommandFailedToExecuteException
	{
		// Reads stdout to end of stream on the first call and caches it; runCommand makes that
		// first call, so later calls return the cached text.
		return (stdoutStr == null) ? (stdoutStr = readStreamIntoBuffer(proc.getInputStream())) : stdoutStr;
	}

	/**
	 * 
	 * @return Arraylist standard output
	 * @throws CommandFailedToExecuteException
	 */
	public ArrayList<String> getStdoutArray() throws CommandFailedToExecuteException
	{
		if (stdoutStr == null)
			getStdout();

		// String.split drops trailing empty strings, so "a\nb\n" gives [a, b], while empty output
		// gives one empty string.
		return (stdoutArr == null) ? (stdoutArr = new ArrayList<String>(Arrays.asList(stdoutStr.split("\n")))) : stdoutArr;
	}

	/**
	 * 
	 * @return String standard error stringBuffer
	 * @throws CommandFailedToExecuteException
	 */
	public String getStderr() throws CommandFailedToExecuteException
	{
		return (stderrStr == null) ? (stderrStr = readStreamIntoBuffer(proc.getErrorStream())) : stderrStr;
	}

	/**
	 * 
	 * @return array of strings of proc.getErrorStream
	 * @throws CommandFailedToExecuteException
	 */
	public ArrayList<String> getStderrArray() throws CommandFailedToExecuteException
	{
		if (stderrStr == null)
			getStderr();

		return (stderrArr == null) ? (stderrArr = new ArrayList<String>(Arrays.asList(stderrStr.split("\n")))) : stderrArr;
	}

	/**
	 * 
	 * @param is
	 *          InputStream to read into buffer
	 * @return String read from stream
	 * @throws CommandFailedToExecuteException
	 */
	private static String readStreamIntoBuffer(InputStream is) throws CommandFailedToExecuteException
	{
		// Reads in BUFFER_SIZE chunks with the platform default charset until end of stream, so it
		// blocks until the process closes the stream.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		char[] cbuf = new char[BUFFER_SIZE];
		int numRead;
		StringBuffer strBuf = new StringBuffer();
		strBuf.ensureCapacity(BUFFER_SIZE);
		try
		{
			while ((numRead = reader.read(cbuf, 0, BUFFER_SIZE)) != -1)
				strBuf.append(cbuf, 0, numRead);
		} catch (IOException e)
		{
			throw new CommandFailedToExecuteException();
		}

		return strBuf.toString();
	}

}
