package urls

import com.torravel.foreign.domain.base.http.ApiUrls

object UrlConstants {
    /** Uploads measurements cached on a device. */
    @JvmStatic
    val CACHE_MEASUREMENTS_URL: String
        get() = ApiUrls.API_V2_BASE_URL + "measurements/cache_measurements.json"
}
