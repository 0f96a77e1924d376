package logging;

/**
 * App log, written through util.Logger so its level applies. With one argument the argument is
 * the message under a default tag; with more, the first is the tag and the rest are joined with
 * spaces (a Throwable adds its stack trace).
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    /** Debug builds set this; stack traces and debug files are written only then. */
    public static boolean isDebug;

    public static void log(Object... args) {
        util.Logger.debug(tagOf(args), messageOf(args));
    }

    public static void logWithTag(Object... args) {
        util.Logger.debug(tagOf(args), messageOf(args));
    }

    public static void d(Object... args) {
        util.Logger.debug(tagOf(args), messageOf(args));
    }

    public static void debug(Object... args) {
        util.Logger.debug(tagOf(args), messageOf(args));
    }

    public static void i(Object... args) {
        util.Logger.info(tagOf(args), messageOf(args));
    }

    public static void info(Object... args) {
        util.Logger.info(tagOf(args), messageOf(args));
    }

    public static void w(Object... args) {
        util.Logger.warn(tagOf(args), messageOf(args));
    }

    public static void e(Object... args) {
        util.Logger.error(tagOf(args), messageOf(args));
    }

    public static void error(Object... args) {
        util.Logger.error(tagOf(args), messageOf(args));
    }

    public static void logError(Object... args) {
        util.Logger.error(tagOf(args), messageOf(args));
    }

    /**
     * Reads the log switches again: with BLE debugging on ("key_ble_debug_enable", set by a
     * ble_debug push) the debug output (stack traces, debug files) is written from now on.
     */
    public static void reloadConfig() {
        if (com.torravel.foreign.domain.other.config.ConfigStore.INSTANCE.getBoolean("key_ble_debug_enable", false, 0L)) {
            isDebug = true;
        }
    }

    private static String tagOf(Object[] args) {
        return args.length > 1 ? String.valueOf(args[0]) : TAG;
    }

    private static String messageOf(Object[] args) {
        StringBuilder sb = new StringBuilder();
        for (int i = args.length > 1 ? 1 : 0; i < args.length; i++) {
            if (sb.length() > 0) sb.append(' ');
            Object arg = args[i];
            sb.append(arg instanceof Throwable ? android.util.Log.getStackTraceString((Throwable) arg) : String.valueOf(arg));
        }
        return sb.toString();
    }
}
