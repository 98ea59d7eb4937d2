/*
 * Supplies the app's SLF4J binding: SLF4J calls Provider.initialize, which builds one
 * TripLoggerFactory, and the factory then hands out one cached TripLoggerAdapter per logger name.
 * Each adapter fills in the message pattern and appends any stack trace. It prints the result to
 * System.err, or to android.util.Log once the static flag is set. It also passes a timestamped
 * copy to the TripLogger singleton, which drops it until configured. Trace is switched off, and
 * debug through error are on.
 */
package com.dalraren.tfp.common.logging;

import org.slf4j.ILoggerFactory;
import org.slf4j.IMarkerFactory;
import org.slf4j.Logger;
import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.BasicMDCAdapter;
import org.slf4j.helpers.BasicMarkerFactory;
import org.slf4j.helpers.LegacyAbstractLogger;
import org.slf4j.helpers.MessageFormatter;
import org.slf4j.spi.MDCAdapter;
import org.slf4j.spi.SLF4JServiceProvider;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SLF4J loggers of the app. Each message goes to the platform log (System.err until
 * {@link #initialize()} says it runs on Android, android.util.Log after) and to the TripLogger's
 * files once those are configured. Debug and above are logged.
 */
public class TripLoggerFactory implements ILoggerFactory {

    /**
     * Volatile so that a switch made by initialize on one thread is seen at once by adapters
     * logging on other threads. Until it is set, adapters never touch android.util.Log.
     */
    private static volatile boolean onAndroid = false;

    /**
     * computeIfAbsent on a ConcurrentHashMap makes at most one adapter per name, even when several
     * threads ask at once, so the same name always yields the same logger.
     */
    private final Map<String, Logger> loggers = new ConcurrentHashMap<>();

    /**
     * Called by the Android service when it is created: from then on output goes to android.util.Log.
     */
    public static void initialize() {
        // Nothing shown sets the flag back to false, so once on Android the output stays there.
        onAndroid = true;
    }

    @Override
    public Logger getLogger(final String name) {
        return loggers.computeIfAbsent(name, TripLoggerAdapter::new);
    }

    private static final class TripLoggerAdapter extends LegacyAbstractLogger {

        TripLoggerAdapter(final String name) {
            // name is the protected field of SLF4J's abstract logger; handleNormalizedLoggingCall
            // derives the tag from it.
            this.name = name;
        }

        @Override
        protected String getFullyQualifiedCallerName() {
            return null;
        }

        @Override
        protected void handleNormalizedLoggingCall(final Level level, final Marker marker, final String messagePattern,
                                                   final Object[] arguments, final Throwable throwable) {
            // Each {} takes the next argument, e.g. "Uploaded {} for {}" with ["a.txt", "r1"]
            // gives "Uploaded a.txt for r1"; the throwable comes as its own parameter, not among
            // the arguments.
            String message = MessageFormatter.basicArrayFormat(messagePattern, arguments);
            if (throwable != null) {
                final StringWriter trace = new StringWriter();
                throwable.printStackTrace(new PrintWriter(trace));
                message = message + '\n' + trace;
            }
            // The tag is the part after the last dot, e.g.
            // "com.dalraren.tfp.common.logsender.LogRequestProcessor" gives "LogRequestProcessor";
            // with no dot, lastIndexOf is -1 and the whole name is kept.
            final String tag = name.substring(name.lastIndexOf('.') + 1);
            if (onAndroid) {
                android.util.Log.println(priority(level), tag, message);
            } else {
                System.err.println(level + " " + tag + ": " + message);
            }
            // The file copy is written on either platform. A new SimpleDateFormat is made on each
            // call because that class is not thread-safe and loggers are called from many threads.
            TripLogger.getInstance().write(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
                            + ' ' + level + ' ' + tag + ": " + message);
        }

        /**
         * TRACE would also fall to DEBUG, but with isTraceEnabled false the abstract logger never
         * passes trace calls here.
         */
        private static int priority(final Level level) {
            switch (level) {
                case ERROR:
                    return android.util.Log.ERROR;
                case WARN:
                    return android.util.Log.WARN;
                case INFO:
                    return android.util.Log.INFO;
                default:
                    return android.util.Log.DEBUG;
            }
        }

        @Override
        public boolean isTraceEnabled() {
            return false;
        }

        @Override
        public boolean isDebugEnabled() {
            return true;
        }

        @Override
        public boolean isInfoEnabled() {
            return true;
        }

        @Override
        public boolean isWarnEnabled() {
            return true;
        }

        @Override
        public boolean isErrorEnabled() {
            return true;
        }
    }

    /**
     * Makes SLF4J use these loggers (listed in META-INF/services).
     */
    public static final class Provider implements SLF4JServiceProvider {
        /**
         * All three stay null until SLF4J calls initialize when it binds this provider.
         */
        private ILoggerFactory loggerFactory;
        private IMarkerFactory markerFactory;
        private MDCAdapter mdcAdapter;

        @Override
        public ILoggerFactory getLoggerFactory() {
            return loggerFactory;
        }

        @Override
        public IMarkerFactory getMarkerFactory() {
            return markerFactory;
        }

        @Override
        public MDCAdapter getMDCAdapter() {
            return mdcAdapter;
        }

        @Override
        public String getRequestedApiVersion() {
            return "2.0.99";
        }

        @Override
        public void initialize() {
            loggerFactory = new TripLoggerFactory();
            markerFactory = new BasicMarkerFactory();
            mdcAdapter = new BasicMDCAdapter();
        }
    }
}
