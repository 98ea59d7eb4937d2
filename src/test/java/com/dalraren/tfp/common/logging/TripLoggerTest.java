/*
 * Checks that once TripLogger is configured, SLF4J output is written to a log file under the app's
 * files/logs directory with a level and short logger-name prefix. The logger is set up once per
 * process, so the test tolerates an earlier configuration and then asserts that a second configure
 * call is refused.
 */
package com.dalraren.tfp.common.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dalraren.tfp.wrappers.context.AndroidContext;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.slf4j.LoggerFactory;

@RunWith(RobolectricTestRunner.class)
public class TripLoggerTest {

    @Test
    public void logOutputLandsInTheAppsLogFilesOnceConfigured() throws Exception {
        // The factory is initialized before the logger is configured or any message is logged.
        TripLoggerFactory.initialize();
        AndroidContext context = new AndroidContext(RuntimeEnvironment.getApplication());
        try {
            TripLogger.getInstance().configure(context);
        } catch (IllegalStateException alreadyConfiguredByAnotherTestInThisProcess) {
            // the logger is configured once per process
        }
        // SLF4J fills the {} placeholder, so the file should hold "trip 17 started" behind the
        // INFO level and the class's simple name.
        LoggerFactory.getLogger(TripLoggerTest.class).info("trip {} started", 17);

        List<File> files = TripLogger.getInstance().getLogFiles();
        // A single log file is expected after one message.
        assertEquals(1, files.size());
        assertTrue(files.get(0).getPath().contains("/files/logs/log-"));
        String content = new String(Files.readAllBytes(files.get(0).toPath()), StandardCharsets.UTF_8);
        assertTrue(content, content.contains("INFO TripLoggerTest: trip 17 started"));
        // Configuring again in the same process throws IllegalStateException, whichever test
        // configured it first.
        assertThrows(IllegalStateException.class, () -> TripLogger.getInstance().configure(context));
    }
}
