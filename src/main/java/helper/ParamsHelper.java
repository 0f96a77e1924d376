package helper;

import com.torravel.foreign.domain.base.http.RequestParams;

/**
 * Puts the password-like value of a request (sign-up, e-mail change, third-party sign-up) into
 * its parameters, under "password" unless another name is given.
 */
public class ParamsHelper {

    public static void putPassword(RequestParams params, String password, String key) {
        params.putString(key == null ? "password" : key, password);
    }

    public static void fillExtraParams(RequestParams params, String extra, String key) {
        putPassword(params, extra, key);
    }
}
