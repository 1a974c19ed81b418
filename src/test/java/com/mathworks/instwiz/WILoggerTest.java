package com.mathworks.instwiz;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class WILoggerTest {

    private static List<String> lines(File file) throws Exception {
        return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
    }

    @Test
    public void writesDateInParenthesesThenASpaceThenTheMessage() throws Exception {
        File file = File.createTempFile("wilogger", ".log");
        file.deleteOnExit();
        WILogger logger = new WILogger("format", file);

        logger.start("Started");
        logger.exit();

        String line = lines(file).get(0);
        assertTrue(line, line.matches("\\(\\w{3} \\d{2}, \\d{4} \\d{2}:\\d{2}:\\d{2}\\) Started"));
    }
}
