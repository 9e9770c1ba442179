/*
 * Thin wrapper over android.util.Log that prefixes each tag with a fixed filter plus the caller's
 * class name and drops any message below a global threshold.
 */
package quaderix.commonmodule.services;

import android.util.Log;

public class LogService {

    private static final String LOGSERVICE_FILTER = "LogService ";
    private static final String TESTLOG_FILTER = "TestLog ";

    /**
     * Compared against Android's priority constants (VERBOSE < DEBUG < INFO < ERROR); with the
     * default ERROR, v, d, i and logTest print nothing and only the e methods reach Logcat.
     */
    public static int LEVEL = Log.ERROR;

    private static String getTag(Class<?> clazz) {
        // A null class still gives a usable tag, just the prefix alone.
        return clazz != null ? LOGSERVICE_FILTER + clazz.getName() : LOGSERVICE_FILTER;
    }

    public static void v(Class<?> clazz, String message) {
        if (Log.VERBOSE >= LEVEL)
            Log.v(getTag(clazz), message);
    }

    public static void d(Class<?> clazz, String message) {
        if (Log.DEBUG >= LEVEL)
            Log.d(getTag(clazz), message);
    }

    public static void i(Class<?> clazz, String message) {
        if (Log.INFO >= LEVEL)
            Log.i(getTag(clazz), message);
    }

    public static void e(Class<?> clazz, Throwable exception) {
        if (Log.ERROR >= LEVEL)
            Log.e(LOGSERVICE_FILTER + clazz.getName(), exception.getMessage(), exception);
    }

    public static void e(Class<?> clazz, String message) {
        if (Log.ERROR >= LEVEL)
            Log.e(LOGSERVICE_FILTER + clazz.getName(), message);
    }

    public static void logTest(Class<?> clazz, String message) {
        // Logged at debug priority under a separate prefix, so test output can be filtered apart
        // from normal logs.
        if (Log.DEBUG >= LEVEL)
            Log.d(TESTLOG_FILTER + clazz.getName(), message);
    }

}
