/*
 * Checks WILogger and its auto-creating subclass by logging to a fresh temporary path and reading
 * the file back after exit. Records logged before start are held back and written once the log
 * starts. The subclass also waits to start until it sees a record above INFO, a path change or a
 * level change. messages strips the date prefix, so tests compare only the message text.
 */
package com.mathworks.instwiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.logging.Level;

import org.junit.Test;

/** Logging. */
public class WILoggerTest {

    private static File newLogFile() throws Exception {
        File file = File.createTempFile("wilogger", ".log");
        // The file is deleted at once so each test can tell whether the logger itself created it;
        // deleteOnExit still removes whatever the logger writes.
        file.delete();
        file.deleteOnExit();
        return file;
    }

    private static List<String> messages(File file) throws Exception {
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        // Removes the shortest parenthesised prefix and its space from the start of each line, so
        // "(date) Started" becomes "Started".
        lines.replaceAll(line -> line.replaceFirst("^\\(.*?\\) ", ""));
        return lines;
    }

    @Test
    public void writesDateInParenthesesThenASpaceThenTheMessage() throws Exception {
        File file = newLogFile();
        WILogger logger = new WILogger("format", file);

        logger.start("Started");
        // The file is read only after exit, once the logger has finished with it.
        logger.exit();

        String line = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8).get(0);
        // The expected form is a three-letter month, a two-digit day, a four-digit year and an
        // hh:mm:ss time, in parentheses.
        assertTrue(line, line.matches("\\(\\w{3} \\d{2}, \\d{4} \\d{2}:\\d{2}:\\d{2}\\) Started"));
    }

    @Test
    public void queuesRecordsUntilStartAndStripsHtml() throws Exception {
        File file = newLogFile();
        WILogger logger = new WILogger("queue");
        logger.setLogPath(file.getPath());
        logger.info("<b>Early</b> news<br>on two lines");
        // Nothing reaches disk before start, so the file does not exist yet.
        assertFalse(file.exists());

        logger.start("Started");
        logger.fine("Too fine to keep");
        logger.exit();

        // The early record comes first, with its tags stripped and its br split into two lines.
        // The FINE record is below the logger's level and does not appear.
        assertEquals(List.of("Early news", "on two lines", "Started"), messages(file));
    }

    @Test
    public void defaultPathIsTheUsersFileInTheTemporaryFolder() {
        File expected = new File(System.getProperty("java.io.tmpdir"), "mathworks_" + System.getProperty("user.name") + ".log");
        // The default path is mathworks_ plus the user name plus .log, in the temporary folder.
        assertEquals(expected.getAbsolutePath(), new WILogger().getLogPath());
    }

    @Test
    public void levelsAreTakenByNameOrNumberAndUnknownOnesAreIgnored() {
        WILogger logger = new WILogger("levels");
        logger.setLevel("1");
        // Numbers map to levels: 1 gives FINE, 7 gives FINER and 0 gives INFO. Names are matched
        // regardless of case.
        assertEquals(Level.FINE, logger.getLevel());
        logger.setLevel("7");
        assertEquals(Level.FINER, logger.getLevel());
        logger.setLevel("0");
        assertEquals(Level.INFO, logger.getLevel());
        logger.setLevel("warning");
        assertEquals(Level.WARNING, logger.getLevel());
        logger.setLevel("loud");
        // Unknown names and negative numbers leave the previous level in place, while null clears
        // it.
        assertEquals(Level.WARNING, logger.getLevel());
        logger.setLevel("-1");
        assertEquals(Level.WARNING, logger.getLevel());
        logger.setLevel((String) null);
        assertNull(logger.getLevel());
    }

    @Test
    public void autoCreateLoggerStartsOnlyWhenSomethingAboveInfoIsLogged() throws Exception {
        File file = newLogFile();
        AutoCreateLogFileWILogger logger = new AutoCreateLogFileWILogger("auto", file);
        logger.start("First help");
        logger.start("Help text");
        logger.info("Routine");
        // For this logger, neither start nor an INFO record creates the file.
        assertFalse(file.exists());

        logger.warning("Disk almost full");
        // The WARNING record is what starts the log.
        assertTrue(file.exists());
        logger.exit();
        // The first start text leads, followed by the held INFO and the WARNING. The second start
        // text is written last.
        assertEquals(List.of("First help", "Routine", "Disk almost full", "Help text"), messages(file));
    }

    @Test
    public void autoCreateLoggerStartsAtOnceAfterAPathOrLevelChange() throws Exception {
        File file = newLogFile();
        AutoCreateLogFileWILogger logger = new AutoCreateLogFileWILogger("auto", "unused");
        logger.start("Help text");
        logger.setLogPath(file.getPath());
        // Because start was already called, setting a path starts the log at once.
        assertTrue(file.exists());
        try {
            logger.setLogPath(file.getPath() + ".other");
            // This line is reached only if the second path change did not throw.
            throw new AssertionError("the path of a started log changed");
        } catch (IllegalStateException expected) {
            // once started, the path stays
        }
        logger.exit();

        File second = newLogFile();
        AutoCreateLogFileWILogger late = new AutoCreateLogFileWILogger("late", second);
        late.setLevel("2");
        // Changing the level alone does not start the log; the start call that follows does, at
        // once.
        assertFalse(second.exists());
        late.start("Help text");
        assertTrue(second.exists());
        late.exit();
    }
}
