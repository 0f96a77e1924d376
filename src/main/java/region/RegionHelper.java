package region;

import com.torravel.foreign.domain.base.http.RequestParams;

/**
 * Region fields of a profile request.
 */
public class RegionHelper {

    /** Puts the area data under "area_data", or under the given key. */
    public static void putAreaCode(RequestParams params, String areaData, String key) {
        params.putString(key == null ? "area_data" : key, areaData);
    }
}
