package com.mathworks.instwiz;

import java.io.File;
import java.util.logging.Level;

/**
 * A {@link WILogger} that delays starting the log until it is needed.
 */
public class AutoCreateLogFileWILogger extends WILogger
{
    /**
     * fState starts in InitialState; each LoggerState replaces it through setLoggerState, so every
     * public call is routed by whichever state is current.
     */
    private LoggerState fState = new InitialState(getLevel());

    public AutoCreateLogFileWILogger(final String name,
                                     final String logFileBaseName)
    {
        super(name, logFileBaseName);
    }

    protected AutoCreateLogFileWILogger(final String name,
                                        final File file)
    {
        super(name, file);
    }

    /**
     * Declared final so subclasses cannot bypass the state machine; the same holds for setLogPath,
     * setLevel and log.
     */
    public final void start(final String helpText)
    {
        fState.start(helpText);
    }

    /**
     * The super* helpers let the inner state classes reach the WILogger behaviour that the
     * overrides here hide.
     */
    private void superStart(final String helpText)
    {
        super.start(helpText);
    }

    public final void setLogPath(final String logPath)
    {
        fState.setLogPath(logPath);
    }

    private void superSetLogPath(final String logPath)
    {
        super.setLogPath(logPath);
    }

    public final void setLevel(final String newLevel)
        throws SecurityException
    {
        fState.setLevel(newLevel);
    }

    private void superSetLevel(final String newLevel)
        throws SecurityException
    {
        super.setLevel(newLevel);
    }

    public final void log(final Level level, final String msg)
    {
        fState.log(level, msg);
    }

    private void superLog(final Level level, final String msg)
    {
        super.log(level, msg);
    }

    private void setLoggerState(final LoggerState state)
    {
        fState = state;
    }

    private interface LoggerState {
        void start(final String helpText);
        void setLogPath(final String logPath);
        void setLevel(final String newLevel) throws SecurityException;
        void log(final Level level, final String msg);
    }

    // Until a start is requested, pass requests through without starting.
    private class InitialState implements LoggerState
    {
        private final Level fDefaultLevel;
        InitialState(final Level defaultLevel)
        {
            fDefaultLevel = defaultLevel;
        }
        /**
         * The start is only recorded. The help text waits until a path change, a level change or a
         * log above the default level shows that logging is needed.
         */
        public void start(final String helpText)
        {
            setLoggerState(new StartRequestedState(fDefaultLevel, helpText));
        }
        public void setLogPath(final String logPath)
        {
            superSetLogPath(logPath);
            // The new log file changes what's going to happen here, but we
            // should still start the logging facility when it's needed.
            setLoggerState(new StartWhenRequestedState());
        }
        public void setLevel(final String newLevel)
                throws SecurityException
        {
            superSetLevel(newLevel);
            // The new level changes what's going to happen here, but we
            // should still start the logging facility when it's needed.
            setLoggerState(new StartWhenRequestedState());
        }
        public void log(final Level level, final String msg)
        {
            superLog(level, msg);
            // Only messages strictly above the level captured at construction count as needing the
            // log; equal or lower levels are passed on without changing state.
            if (level.intValue() > fDefaultLevel.intValue()) {
                // We'll need the logging facility.
                setLoggerState(new StartWhenRequestedState());
            }
        }
    }

    // We have a start request that we have not been able to honor. Save the most
    // recent help text. If anything else happens, start with the most recent help text.
    private class StartRequestedState implements LoggerState
    {
        private final Level fDefaultLevel;
        private String fStartMsg;

        StartRequestedState(final Level defaultLevel, final String startMsg)
        {
            fDefaultLevel = defaultLevel;
            fStartMsg = startMsg;
        }
        /**
         * Repeated start requests keep only the newest help text pending; each older one is
         * written as an INFO message instead.
         */
        public void start(final String helpText)
        {
            // This call is how the new help text arrives. We must log the old and set the new.
            // The new still waits.
            superLog(Level.INFO, fStartMsg);
            fStartMsg = helpText;
        }
        public void setLogPath(final String logPath)
        {
            // The new log file requests starting, so we need to do that.
            superSetLogPath(logPath);
            // The path is set before starting so that the start uses the new file.
            superStart(fStartMsg);
            setLoggerState(new StartedState());
        }
        public void setLevel(final String newLevel)
                throws SecurityException
        {
            // The new level requests starting, so we need to do that.
            superSetLevel(newLevel);
            superStart(fStartMsg);
            setLoggerState(new StartedState());
        }
        public void log(final Level level, final String msg)
        {
            // Log the request unconditionally. This might be something an error level or above.
            superLog(level, msg);
            // The message is logged before the start, so it goes out ahead of the pending help
            // text.
            if (level.intValue() > fDefaultLevel.intValue()) {
                // We'll need the logging facility.
                superStart(fStartMsg);
                setLoggerState(new StartedState());
            }
        }

    }

    // The logging facility is needed; start it as soon as a start is requested.
    // Pass all other requests through.
    private class StartWhenRequestedState implements LoggerState
    {
        public void start(final String helpText)
        {
            superStart(helpText);
            setLoggerState(new StartedState());
        }
        public void setLogPath(final String logPath)
        {
            superSetLogPath(logPath);
        }
        public void setLevel(final String newLevel)
                throws SecurityException
        {
            superSetLevel(newLevel);
        }
        public void log(final Level level, final String msg)
        {
            superLog(level, msg);
        }
    }

    // Everything's set. Just pass requests through.
    private class StartedState implements LoggerState
    {
        public void start(final String helpText)
        {
            superStart(helpText);
        }
        public void setLogPath(final String logPath)
        {
            // Once started, the log path can no longer be changed; any call here throws.
            throw new IllegalStateException();  // Should never happen.
        }
        public void setLevel(final String newLevel)
                throws SecurityException
        {
            superSetLevel(newLevel);
        }
        public void log(final Level level, final String msg)
        {
            superLog(level, msg);
        }
    }

}
