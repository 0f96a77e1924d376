/*
 * Static wrappers around android.util.Log that drop any message below one shared minimum level.
 * Each priority has three overloads: plain message, message with Throwable, and a format form that
 * calls String.format only when arguments are passed. setLevel changes the threshold for every
 * caller at once.
 */
package util;

import android.util.Log;

/**
 * 替换Log实现
 */
public class Logger {

    /**
     * Levels rise by one from verbose to assert; each method returns early when the level field
     * exceeds its own constant.
     */
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_ASSERT = 5;

    /**
     * 修改仅显示大于等于level的日志信息
     * 比如level = LEVEL_WARN 则仅打印 w, e, wtf的信息
     */
    static private int level = LEVEL_VERBOSE;

    /**
     * Any int is accepted: a value above LEVEL_ASSERT, such as 6, silences every method, and a
     * negative one lets all through.
     */
    public static void setLevel(int level) {
        Logger.level = level;
    }

    /**
     * With a Throwable as the only extra argument, Java picks the fixed-arity Throwable overload
     * over this varargs one, so the stack trace is logged rather than formatted.
     */
    static public void verbose(String tag, String fmt, Object... arguments) {
        if (level > LEVEL_VERBOSE)
            return;
        // With no arguments fmt is logged as is, so a literal % is not parsed; a pattern needing
        // more arguments than given makes String.format throw.
        Log.v(tag, arguments.length > 0 ? String.format(fmt, arguments) : fmt);
    }

    static public void verbose(String tag, String msg) {
        if (level > LEVEL_VERBOSE)
            return;
        Log.v(tag, msg);
    }

    static public void verbose(String tag, String msg, Throwable tr) {
        if (level > LEVEL_VERBOSE)
            return;
        Log.v(tag, msg, tr);
    }

    static public void debug(String tag, String msg) {
        if (level > LEVEL_DEBUG)
            return;
        Log.d(tag, msg);
    }

    static public void debug(String tag, String msg, Throwable tr) {
        if (level > LEVEL_DEBUG)
            return;
        Log.d(tag, msg, tr);
    }

    /**
     * Example: with level set to LEVEL_WARN (3), 3 > 1 holds, so debug returns before any
     * formatting.
     */
    static public void debug(String tag, String fmt, Object... arguments) {
        if (level > LEVEL_DEBUG)
            return;
        Log.d(tag, arguments.length > 0 ? String.format(fmt, arguments) : fmt);
    }

    static public void info(String tag, String msg) {
        if (level > LEVEL_INFO)
            return;
        Log.i(tag, msg);
    }

    static public void info(String tag, String msg, Throwable tr) {
        if (level > LEVEL_INFO)
            return;
        Log.i(tag, msg, tr);
    }

    static public void info(String tag, String fmt, Object... arguments) {
        if (level > LEVEL_INFO)
            return;
        Log.i(tag, arguments.length > 0 ? String.format(fmt, arguments) : fmt);
    }

    static public void warn(String tag, String msg) {
        if (level > LEVEL_WARN)
            return;
        Log.w(tag, msg);
    }

    static public void warn(String tag, String msg, Throwable tr) {
        if (level > LEVEL_WARN)
            return;
        Log.w(tag, msg, tr);
    }

    static public void warn(String tag, String fmt, Object... arguments) {
        if (level > LEVEL_WARN)
            return;
        Log.w(tag, arguments.length > 0 ? String.format(fmt, arguments) : fmt);
    }


    static public void error(String tag, String msg) {
        if (level > LEVEL_ERROR)
            return;
        Log.e(tag, msg);
    }

    static public void error(String tag, String msg, Throwable tr) {
        if (level > LEVEL_ERROR)
            return;
        Log.e(tag, msg, tr);
    }

    static public void error(String tag, String fmt, Object... arguments) {
        if (level > LEVEL_ERROR)
            return;
        Log.e(tag, arguments.length > 0 ? String.format(fmt, arguments) : fmt);
    }

    /**
     * LEVEL_ASSERT is the highest constant, so only a level above 5 suppresses wtf.
     */
    static public void wtf(String tag, String msg) {
        if (level > LEVEL_ASSERT)
            return;
        Log.wtf(tag, msg);
    }

    static public void wtf(String tag, String msg, Throwable tr) {
        if (level > LEVEL_ASSERT)
            return;
        Log.wtf(tag, msg, tr);
    }

    static public void wtf(String tag, String fmt, Object... arguments) {
        if (level > LEVEL_ASSERT)
            return;
        Log.wtf(tag, arguments.length > 0 ? String.format(fmt, arguments) : fmt);
    }
}
