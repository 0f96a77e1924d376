/*
 * Stateless static helpers: scaling an integer reading by a factor, checking numeric text, copying
 * a BleUser into a UserInfo, and mapping precision codes to sizes. No state is shared between
 * calls, and no order of calls is needed.
 */
package helper;

import com.dravanex.qnble.utils.BleLogger;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.wsp.model.send.UserInfo;

import java.util.regex.Pattern;

public class ScaleHelper {
    /**
     * Every plain digit string matches, because the optional group may take no digits. For example
     * "1234" and ".5" match, but "1.2.3" and "" do not.
     */
    private static final String NUMBER_REGEX = "^[-+]?\\d{0,3}\\.?\\d+$";

    /**
     * Multiplies, then divides by 10 until the result is at most 300. For example 5 × 100 = 500
     * gives 50.0. Results at or below 300 pass through unchanged, including negative ones.
     */
    public static double scaleValue(int i, double d) {
        double d2 = i;
        Double.isNaN(d2);
        double d3 = d2 * d;
        while (d3 > 300.0d) {
            d3 /= 10.0d;
        }
        return d3;
    }

    public static boolean isNumeric(String str) {
        return Pattern.compile(NUMBER_REGEX).matcher(str).matches();
    }

    /**
     * Copies field by field. Only gender is converted, by toGender; every other value is passed
     * through as it is.
     */
    public static UserInfo toUserInfo(BleUser bleUser) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(bleUser.getUserId());
        userInfo.setHeight(bleUser.getHeight());
        userInfo.setGender(toGender(bleUser.getGender()));
        userInfo.setBirthday(bleUser.getBirthday());
        userInfo.setAthleteType(bleUser.getAthleteType());
        userInfo.setClothesWeight(bleUser.getClothesWeight());
        userInfo.setUserIndex(bleUser.getUserIndex());
        userInfo.setUserKey(bleUser.getUserKey());
        userInfo.setShape(bleUser.getUserShape());
        userInfo.setGoal(bleUser.getGoal());
        userInfo.setTargetWeight(bleUser.getTargetWeight());
        userInfo.setWeight(bleUser.getWeight());
        userInfo.setWeightUnit(bleUser.getWeightUnit());
        return userInfo;
    }

    // Maps 0 to 1; anything else to 0, logging when the value is neither 0 nor 1
    private static int toGender(int i) {
        if (i == 0) {
            return 1;
        }
        if (i != 1) {
            BleLogger.log("BleUser 传入的性别错误，设置默认为男");
        }
        return 0;
    }

    /**
     * Codes 1 to 7 map to 0.5 down to 0.005, and any other code gives 0.0.
     */
    public static double getResolution(int i) {
        double d = 0.0d;
        switch (i) {
            case 1:
                d = 0.5d;
                break;
            case 2:
                d = 0.2d;
                break;
            case 3:
                d = 0.1d;
                break;
            case 4:
                d = 0.05d;
                break;
            case 5:
                d = 0.02d;
                break;
            case 6:
                d = 0.01d;
                break;
            case 7:
                return 0.005d;
        }
        return d;
    }

    /**
     * Each code gives the resolution of the next coarser code. For example getStep(2) = 0.5 =
     * getResolution(1), and code 1 gives 1.0. Unknown codes give 0.0.
     */
    public static double getStep(int i) {
        double d = 0.0d;
        switch (i) {
            case 1:
                d = 1.0d;
                break;
            case 2:
                d = 0.5d;
                break;
            case 3:
                d = 0.2d;
                break;
            case 4:
                d = 0.1d;
                break;
            case 5:
                d = 0.05d;
                break;
            case 6:
                d = 0.02d;
                break;
            case 7:
                return 0.01d;
        }
        return d;
    }
}
