package api;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.http.HttpConstants;

import io.reactivex.enerOoOO0o0_2;

/**
 * 体脂图标信息
 */
public interface MeasurementChartApi {
    /**
     * The path is appended to the shared base URL, so it follows any change to that constant.
     */
    String MEASUREMENT_CHARTS_URL = HttpConstants.BASE_URL + "measurements/get_measurement_charts.json";

    //我的图标信息
    enerOoOO0o0_2<JsonObject> getMeasurementCharts(long protocal_version);
}
