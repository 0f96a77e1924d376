/*
 * Exposes one public static, non-final prefix string that any code can read or reassign.
 */
package rentenia;

public class ChartConstants {

    public static String chartDataPrefix = "chart_data_";

}
