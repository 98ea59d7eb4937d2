package com.dalraren.tfp.common.logging;

import com.dalraren.tfp.wrappers.context.AndroidContext;
import com.dalraren.tfp.wrappers.context.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the app's log output in files in the app's storage (one a day, under files/logs), so a
 * remote log request can upload them. Nothing is written until it is configured.
 */
public class TripLogger {

    private static final TripLogger INSTANCE = new TripLogger();
    private static final String LOG_FOLDER = "logs";

    private File logDirectory;

    public static TripLogger getInstance() {
        return INSTANCE;
    }

    /**
     * @throws IllegalStateException when it was configured before
     */
    public synchronized void configure(final Context context) {
        if (logDirectory != null) {
            throw new IllegalStateException("TripLogger is already configured");
        }
        final File directory = new File(((AndroidContext) context).getWrapped().getFilesDir(), LOG_FOLDER);
        directory.mkdirs();
        logDirectory = directory;
    }

    synchronized void write(final String line) {
        if (logDirectory == null) {
            return;
        }
        final String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // the app's data may have been cleared since
        logDirectory.mkdirs();
        try (Writer writer = new FileWriter(new File(logDirectory, "log-" + day + ".txt"), true)) {
            writer.write(line);
            writer.write('\n');
        } catch (IOException e) {
            // nowhere to report a failure to log
        }
    }

    /**
     * The log files, oldest first; empty when not configured.
     */
    public synchronized List<File> getLogFiles() {
        final File[] files = logDirectory == null ? null : logDirectory.listFiles(File::isFile);
        if (files == null) {
            return new ArrayList<>();
        }
        Arrays.sort(files);
        return new ArrayList<>(Arrays.asList(files));
    }
}
