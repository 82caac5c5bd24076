package app.ui.base;

/**
 * App-wide switches. DebugLogger.isEnabled() turns debug logging (logcat and the event log file)
 * on or off.
 */
public class AppConfig {

    public static boolean debugLogging = false;

    public static class DebugLogger {
        public static boolean isEnabled() {
            return debugLogging;
        }
    }
}
