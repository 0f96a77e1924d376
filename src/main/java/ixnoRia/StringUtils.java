/*
 * Static string helpers for an Android app: blank and empty checks, format checks for phone
 * numbers, emails and passwords, hex, Base64 and MD5 conversions, truncation and trimming, and
 * builders that enlarge and color digits in text. The methods keep no state, and they call one
 * another only where isNotBlank and isNotEmpty negate isBlank and isEmpty. The resource formatters
 * read a format string from the Context's resources and fill it with HttpConfig.APP_NAME, another
 * resource or caller arguments. On any exception they print the stack trace and return an empty
 * string instead of throwing.
 */
package ixnoRia;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;

import com.torravel.foreign.domain.base.http.HttpConfig;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * True for null, for the empty string, or for a string made only of characters at or below a
     * space, since trim removes those; for example " \t " gives true.
     */
    public static boolean isBlank(String value) {
        boolean isEmpty = value == null || value.trim().equals("") || value.isEmpty();
        return isEmpty;
    }

    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }

    /**
     * Checks only that the length is 11 and the first character is '1'; the other characters are
     * not checked, so "1abcdefghij" passes. A null argument throws NullPointerException.
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        boolean isPhoneNumber = phoneNumber.length() == 11 && phoneNumber.startsWith("1");
        return isPhoneNumber;
    }

    /**
     * Fills the first placeholder of the format resource with HttpConfig.APP_NAME; a missing
     * resource or a format that needs more arguments ends in the catch and returns "".
     */
    public static String formatWithAppName(Context context, int formatId) {
        try {
            String fmt = context.getResources().getString(formatId);
            String appName = HttpConfig.APP_NAME;
            return String.format(fmt, appName);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads the input as pairs of hex digits, one byte per pair, and decodes the bytes with the
     * platform default charset; "4142" gives 0x41 and 0x42 and returns "AB". Null or odd-length
     * input returns null, and a pair that is not hex throws NumberFormatException.
     */
    public static String hexToString(String s) {
        String ret;

        if (s == null)
            return null;

        int sz = s.length();

        if (sz % 2 == 1)
            return null;

        byte[] bytes = new byte[sz / 2];

        for (int i = 0; i != sz / 2; i++)
        {
            bytes[i] = (byte)Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }

        ret = new String(bytes);
        return ret;
    }

    /**
     * Writes upper-case hex with a space after every byte, including the last, so {0x0A, (byte)
     * 0xFF} gives "0A FF ". Formatter prints a negative byte as its unsigned value, so no 0xFF
     * mask is needed.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X ", b));
        }
        return sb.toString();
    }

    /**
     * Encodes the UTF-8 bytes with NO_WRAP, so the result has no line breaks; if UTF-8 were
     * unavailable the empty array would be encoded and "" returned.
     */
    public static String base64Encode(String input) {
        byte[] inputBytes = new byte[0];
        try {
            inputBytes = input.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(inputBytes, Base64.NO_WRAP);
    }

    /**
     * DEFAULT accepts input that contains line breaks, and the decoded bytes become text in the
     * platform default charset. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException.
     */
    public static String base64Decode(String input) {
        return new String(Base64.decode(input, Base64.DEFAULT));
    }


    /**
     * 对输入的密码进行长度和组合校验，空字符串也视为有效
     */
    public static boolean isValidPassword(String password) {
        boolean isValid = false;
        // Accepts 6 to 16 characters in the range 0x21 to 0x7E, which is printable ASCII without
        // the space; no mix of character kinds is required. Because of ^ and $, find() here
        // succeeds only when the whole string matches.
        Pattern p = Pattern.compile("^[\\x21-\\x7E]{6,16}$");
        Matcher m = p.matcher(password);
        // The empty string also passes; null never gets this far, because matcher() throws
        // NullPointerException on it.
        if (password.equals("") || m.find()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 将开头的数字部分（含小数点）放大并着色
     */
    public static SpannableStringBuilder highlightLeadingNumber(String Value, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(Value);
        //ForegroundColorSpan用于设置前景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
        //RelativeSizeSpan可以用来控制字符的大小
        RelativeSizeSpan sizeSpan=new RelativeSizeSpan(1.3f);
        // end counts the leading run of digits and dots, so "12.5km" gives 4 and characters 0 to 3
        // get 1.3x size and the color. Character.isDigit also accepts non-ASCII digits. With no
        // leading digit, end stays 0 and both spans are zero-length.
        int end = 0;
        for (int i = 0; i < Value.length(); i++) {
            if (Character.isDigit(Value.charAt(i)) || String.valueOf(Value.charAt(i)).equals(".")) {
                end++;
            } else {
                break;
            }
        }
        //setSpan()后面的参数位置表示选择字体样式的开始和结束为止
        builder.setSpan(sizeSpan, 0, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(redSpan, 0, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * 将所有数字段（含小数点）放大并着色
     */
    public static SpannableStringBuilder highlightNumbers(String text, int color) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = null;
        RelativeSizeSpan sizeSpan=null;
        // start is the index just after the last non-number character and end is one past the last
        // number character seen. A run is styled when a non-number character closes it, and the
        // final run is styled after the loop. Tracing "ab12.5cd3" gives spans over [2,6) for
        // "12.5" and [8,9) for "3".
        int start = 0, end = 0;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i)) || String.valueOf(text.charAt(i)).equals(".")) {
                end = i + 1;
                // Each run needs new span objects, because setting a span that is already attached
                // only moves it to the new range and would strip the styling from the earlier run.
                if (colorSpan == null) {
                    colorSpan = new ForegroundColorSpan(color);
                }
                if(sizeSpan==null){
                    sizeSpan=new RelativeSizeSpan(1.3f);
                }
            } else {
                if (colorSpan != null) {
                    if (start < end) {
                        ssb.setSpan(colorSpan, start, end,
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    colorSpan = null;
                }
                if(sizeSpan!=null){
                    if(start < end){
                        ssb.setSpan(sizeSpan, start, end,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    sizeSpan=null;
                }

                start = i + 1;
            }
        }
        if (colorSpan != null && start < end) {
            ssb.setSpan(colorSpan, start, end,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if(sizeSpan!=null&& start < end){
            ssb.setSpan(sizeSpan,start, end,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return ssb;
    }

    /**
     * 按宽高取对应的值，没有时取 "1920 * 1080" 对应的值
     */
    public static String getResolutionValue(Map<String, String> distPlatesName, int width, int height) {
        // The lookup key has no spaces, so width 720 and height 1280 give "720*1280". If that key
        // is absent, the value stored under the literal "1920 * 1080" is returned, which is null
        // when that key is missing too.
        String resolution = width + "*" + height;
        if (distPlatesName.containsKey(resolution)) {
            return distPlatesName.get(resolution);
        } else {
            return distPlatesName.get("1920 * 1080");
        }
    }

    /**
     * Hashes the UTF-8 bytes and returns 32 lower-case hex characters. Each byte is masked to
     * 0..255 and padded with a leading 0 when below 0x10, so 0x0a becomes "0a". The checked
     * exceptions are rethrown as RuntimeException.
     */
    public static String md5(String s) {
        try {
            byte[] btInput = s.getBytes("UTF-8");
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            StringBuilder sb = new StringBuilder(md.length * 2);
            for (byte b : md) {
                int i = b & 0xFF;
                if (i < 0x10) sb.append('0');
                sb.append(Integer.toHexString(i));
            }
            return sb.toString();


        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }

    /**
     * Splits the template on "%%" and interleaves the pieces with params, so
     * fillTemplate("a%%b%%c", 1, 2) gives "a1b2c". Each param needs a piece after it. split drops
     * trailing empty strings, so "a%%" has one piece and one param throws
     * ArrayIndexOutOfBoundsException. Pieces beyond params.length + 1 are left out.
     */
    public static String fillTemplate(String template, Object... params) {
        String[] slices = template.split("%%");
        StringBuilder sb = new StringBuilder();
        sb.append(slices[0]);
        for (int i = 0; i < params.length; i++) {
            sb.append(params[i]);
            sb.append(slices[i + 1]);
        }

        return sb.toString();
    }

    /**
     * A longer string is cut so the result is exactly length characters, "..." included:
     * truncate("abcdefgh", 5) gives "ab...". Whenever cutting happens, length must be at least 3
     * or substring throws.
     */
    public static String truncate(String source, int length) {
        if (source.length() > length) {
            return source.substring(0, length - "...".length()) + "...";
        } else {
            return source;
        }
    }

    /**
     * 验证是否为邮箱地址
     */
    public static boolean isValidEmail(String strEmail) {
        // matches() requires the whole string to fit the pattern: a local part of letters, digits
        // and ._%+-, then @, a domain, and a last label of 2 to 4 letters. A null address throws
        // inside the try and is reported as false.
        final String strPattern = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
        boolean emailVaild = false;
        try {
            Pattern patternObj = Pattern.compile(strPattern);
            Matcher matcherObj = patternObj.matcher(strEmail);
            emailVaild = matcherObj.matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emailVaild;
    }

    /**
     * Encodes with the platform default charset and writes two lower-case hex digits per byte,
     * padding single digits with 0; "AB" gives "4142", which hexToString turns back into "AB"
     * under the same charset.
     */
    public static String stringToHex(String strPart) // ASCII码字符串转HEX
    {
        byte[] bytes = strPart.getBytes();
        String string16 = "";
        for (int i = 0; i < bytes.length; i++) {
            String s2 = Integer.toHexString(bytes[i] & 0xFF);
            if (s2.length() == 1) {
                string16 += "0" + s2;
            } else {
                string16 += s2;
            }
        }
        return string16;
    }

    /**
     * 按 split 分割后取第一段
     */
    public static String splitFirst(String str, String split) {
        // The separator is escaped with a backslash so that a regex metacharacter such as "." or
        // "|" is split on literally; splitFirst("a.b.c", ".") gives "a". If the separator is
        // absent, the whole string is returned.
        String result = str.split("\\" + split)[0];
        return result;
    }

    /**
     * 去除末尾的空白及控制字符
     */
    public static String trimTrailing(String s)
    {
        int newLen = s.length();

         /* Look for first non-whitespace char on end */

        char val[] = s.toCharArray();
        int off = 0;
        // Only the end moves, and off stays 0. Characters at or below a space (space, tab, newline
        // and other control characters) are dropped from the end, so "ab \n" becomes "ab" and an
        // all-blank string becomes "".
        while ((off < newLen) && (val[off + newLen - 1] <= ' '))
            newLen--;

        // When nothing was trimmed, the same string object is returned.
        if (newLen < s.length())
            s = s.substring(off, newLen);

        return s;
    }

    /**
     * Fills the format resource with the given strings in order; formatResourceVarargs behaves the
     * same.
     */
    public static String formatResourceArgs(Context context, int formatId, String... formatArgs) {
        try {
            String fmt = context.getResources().getString(formatId);
            return String.format(fmt, formatArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatResourceVarargs(Context context, int formatId, String... formatArgs) {
        try {
            String fmt = context.getResources().getString(formatId);
            return String.format(fmt, formatArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Any formatting failure returns "" after the stack trace is printed; for example, "%d" with a
     * String argument throws IllegalFormatConversionException.
     */
    public static String formatSafe(String format, Object arg) {
        try {

            return String.format(format, arg);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatSafeVarargs(String format, Object... args) {
        try {
            return String.format(format, args);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatWithDoubleArg(Context context, int formatId) {
        try {
            String fmt = context.getResources().getString(formatId);
            String name = HttpConfig.APP_NAME;
            // APP_NAME is passed twice so that a format with two placeholders, such as two "%s" or
            // "%1$s" and "%2$s", gets the name in both.
            Object[] args = new Object[] {name, name};
            return String.format(fmt, args);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 验证邮箱地址格式是否正确
     */
    public static boolean isEmail(final String email) {
        boolean matches;
        try {
            // Makes the same whole-string check as isValidEmail; null or any other exception gives
            // false.
            matches = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}")
                    .matcher(email).matches();
        } catch (Exception e) {
            e.printStackTrace();
            matches = false;
        }
        return matches;
    }

    /**
     * Resolves argId to its string and puts it into the first placeholder of the format resource.
     */
    public static String formatWithResources(Context context,int formatId,int argId){
        try{
            String fmt = context.getResources().getString(formatId);
            String value = context.getResources().getString(argId);
            return String.format(fmt,value);
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isEmpty(String value) {
        // Unlike isBlank, this treats a whitespace-only string such as " " as not empty.
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }
}
