package logging;

/**
 * The same log as LogUtils, under the name some callers use.
 */
public class Logger extends LogUtils {
}
