package com.mathworks.instwiz;

import com.mathworks.instutil.FolderUtilsImpl;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Class to support logging of information/errors from the application.
 * <p>
 * Logging can be turned on/off and the log file location may be
 * explicitly specified. Default log file name is "mathworks_&lt;user name&gt;.log",
 * in the temporary directory. The default level for the log is
 * info, to change the level call setLevel with an integer debug level.
 * <ul>
 *  <li> '0' - info level, includes only important information</li>
 *  <li> '1' - fine level, includes info and major info gathering </li>
 *  <li> '2' - finer level, includes all fine and fine debug statements</li>
 * </ul>
 *
 */
public class WILogger extends Logger
{
    /**
     * Messages logged before start() are queued in logRecordQueue and flushed when start() runs,
     * so none are lost.
     */
    private String logDir = System.getProperty("java.io.tmpdir");
    private static final String DEFAULT_LOG_NAME = "mathworks";
    private String fileName = DEFAULT_LOG_NAME;
    private FileHandler fHandler = null;
    private ArrayList<LogRecord> logRecordQueue = new ArrayList<LogRecord>(10);

    /**
     * Default constructor
     */
    public WILogger()
    {
        this("com.mathworks.instwiz.InstWizard");
    }

    /**
     * Constructor that takes package name
     *
     * @param pkgName Package name
     */
    public WILogger(String pkgName)
    {
        this(pkgName, DEFAULT_LOG_NAME);
    }

    /**
     * Constructor that takes package name and log file base name
     *
     * @param pkgName            Package name
     * @param logFileBaseName    Log file base name (without extension)
     */
    public WILogger(String pkgName, String logFileBaseName)
    {
        // A null resource bundle is passed; the name becomes, for example, base "mathworks" for
        // user "bob" gives "mathworks_bob.log".
        super(pkgName, null);
        fileName = logFileBaseName + "_" + System.getProperty("user.name") + ".log";
        setLevel(Level.INFO);
    }

    /**
     * Constructor that takes package name and a log file.
     *
     * @param pkgName The name of the package
     * @param logFile The log file
     */
    WILogger(String pkgName, File logFile)
    {
        super(pkgName, null);
        fileName = logFile.getName();
        logDir = getParent(logFile);
        setLevel(Level.INFO);
    }

    // Return the parent directory of the file if that exists
    private String getParent(File file)
    {
        return (new FolderUtilsImpl()).getParent(file);
    }

    /**
     * Start writing to the log
     *
     * @param msg              The message to output
     */
    public void start(String msg)
    {
        // Restarting closes and detaches the previous handler so the file is not written twice.
        if (fHandler != null)
        {
            fHandler.close();
            removeHandler(fHandler);
            fHandler = null;
        }
        try
        {
            // Opens the file in append mode, so previous runs are kept. If this fails, fHandler
            // stays null and later messages keep being queued.
            fHandler = new FileHandler(getLogPath(), true);
            fHandler.setFormatter(new WizardLogFormatter());
            addHandler(fHandler);
        }
        catch (IOException e)
        {
            // Potential permission problems with writing to directory,
            // in this case the program will still run.
        }
        // The queue is flushed even if the handler failed; records then go only to any other
        // handlers.
        while (!logRecordQueue.isEmpty())
        {
            // write out the records queued before the log was started
            super.log(logRecordQueue.remove(0));
        }
        info(msg);
    }

    /**
     * @return true if the logger has been set up to write to a file.
     */
    public boolean isStarted()
    {
        // This is true only after a FileHandler was created successfully.
        return fHandler != null;
    }

    /**
     * Method to set a specific location for the log file.
     *
     * @param path The fully qualified file name for the log
     */
    public void setLogPath(String path)
    {
        File logFile = new File(path);
        // The path is used only on the next start(); an already open handler keeps its file.
        logDir = getParent(logFile);
        fileName = logFile.getName();
    }

    /**
     * Get the path to the log file
     *
     * @return path
     */
    public String getLogPath()
    {
        return new File(logDir, fileName).getAbsolutePath();
    }

    /**
     * Set the log level.
     * <p/>
     * Valid levels, as strings, are:
     * <p/>
     * "OFF" - no logging, equivalent to WILogger.setLevel(null)
     * "SEVERE" - only log exceptions
     * "WARNING" - log exceptions and errors
     * "INFO" - log exceptions, errors, and important information
     * "CONFIG" - log info and items with to do with input and output
     * "FINE" - log config and items to do with flow of control
     * "FINER" - log fine and disable methods
     * "FINEST" - log everything
     * <p/>
     * The debugging levels can also be set numerically using:
     * "0" - Log important Information info
     * "1" - Add debug items regarding the flow of the information
     * "2" - Add debug for certain components
     * <p/>
     * An unrecognized level leaves the current level unchanged.
     *
     * @param levelName the log level
     */
    public void setLevel(String levelName) throws SecurityException
    {
        Level level = getLevel();
        if (levelName == null)
        {
            level = null;
        }
        else
        {
            try
            {
                // Numeric levels: 0 gives INFO, 1 gives FINE, and 2 or more gives FINER. Negative
                // numbers leave the level unchanged.
                int logLevel = new Integer(levelName);
                if (logLevel == 0)
                {
                    level = Level.INFO;
                }
                else if (logLevel == 1)
                {
                    level = Level.FINE;
                }
                else if (logLevel >= 2)
                {
                    level = Level.FINER;
                }
            }
            catch (NumberFormatException nfex)
            {
                // Not an integer format, so use only string levels.
                try
                {
                    // Level.parse also accepts numeric-looking names, but integers are handled
                    // above.
                    level = Level.parse(levelName.toUpperCase(Locale.ROOT));
                }
                catch (IllegalArgumentException iaex)
                {
                    // Unknown level name, keep the current level.
                }
            }
        }
        // A null level makes the logger inherit its parent's level; with no parent, as here,
        // nothing is filtered.
        if (getLevel() != level)
        {
            setLevel(level);
        }
    }

    /*
    * (non-Javadoc)
    * @see java.util.logging.Logger#config(java.lang.String)
    */
    public final void config(String msg)
    {
        log(Level.CONFIG, msg);
    }

    /*
    * (non-Javadoc)
    * @see java.util.logging.Logger#fine(java.lang.String)
    */
    public final void fine(String msg)
    {
        log(Level.FINE, msg);
    }

    /*
    * (non-Javadoc)
    * @see java.util.logging.Logger#finer(java.lang.String)
    */
    public final void finer(String msg)
    {
        log(Level.FINER, msg);
    }

    /*
    * (non-Javadoc)
    * @see java.util.logging.Logger#finest(java.lang.String)
    */
    public final void finest(String msg)
    {
        log(Level.FINEST, msg);
    }

    /*
    * (non-Javadoc)
    * @see java.util.logging.Logger#info(java.lang.String)
    */
    public final void info(String msg)
    {
        log(Level.INFO, msg);
    }

    /*
    * (non-Javadoc)
    * @see java.util.logging.Logger#log(java.util.logging.Level, java.lang.String)
    */
    public void log(Level level, String msg)
    {
        // Strip out any HTML <...> tags for the log file.
        msg = msg.replaceAll("<br>", System.getProperty("line.separator"));
        // Removes tags after <br> has been converted, for example "<b>Hi</b>" becomes "Hi". A null
        // msg throws here.
        msg = msg.replaceAll("<[^<>]*>", "");
        if (isStarted())
        {
            super.log(level, msg);
        }
        else
        {
            // Queued records bypass the level check until they are replayed at start().
            logRecordQueue.add(new LogRecord(level, msg));
        }
    }

    /*
    * (non-Javadoc)
    * @see java.util.logging.Logger#severe(java.lang.String)
    */
    public final void severe(String msg)
    {
        log(Level.SEVERE, msg);
    }

    /*
    * (non-Javadoc)
    * @see java.util.logging.Logger#warning(java.lang.String)
    */
    public final void warning(String msg)
    {
        log(Level.WARNING, msg);
    }

    /**
     * Intended to support release of resources associated with this logger.
     */
    public void exit()
    {
        // Closes every handler, not only fHandler. Because fHandler is not cleared, isStarted()
        // still returns true afterwards.
        Handler[] handlers = getHandlers();
        for (Handler handler : handlers)
        {
            handler.close();
            removeHandler(handler);
        }
    }

    // -----------------------------------------------------
    // Private static inner class defining the log file format.
    // Output of log entries is formatted as follows:
    // (MMM dd, yyyy HH:mm:ss) message
    // -----------------------------------------------------
    private static final class WizardLogFormatter extends Formatter
    {
        /**
         * Default constructor.
         */
        private WizardLogFormatter()
        {
        }

        /*
        * (non-Javadoc)
        * @see java.util.logging.Formatter#format(java.util.logging.LogRecord)
        */
        public String format(LogRecord record)
        {
            String msg = record.getMessage();
            // Only a record with parameters goes through MessageFormat, so a single quote or a
            // brace in a plain message is written as it is.
            if (record.getParameters() != null)
            {
                MessageFormat msgFormatter = new MessageFormat(msg);
                msg = msgFormatter.format(record.getParameters());
            }
            // The timestamp is the time of formatting, not the time stored in the record.
            String dateTime = new SimpleDateFormat("(MMM dd, yyyy HH:mm:ss)").format(new Date());
            String newline = System.getProperty("line.separator");
            // A space follows the closing parenthesis, for example "(Jan 01, 2000 10:00:00) msg".
            return dateTime.concat(" " + msg + newline);
        }
    }
}
