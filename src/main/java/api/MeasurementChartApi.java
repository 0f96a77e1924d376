/*
 * Declares the measurement-charts endpoint, built on the configured base URL, and a call that
 * emits the raw JSON response as an Observable.
 */
package api;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.http.ApiConfig;

import io.reactivex.Observable;

/**
 * 体脂图标信息
 */
public interface MeasurementChartApi {
    String MEASUREMENT_CHARTS_URL = ApiConfig.baseUrl + "measurements/get_measurement_charts.json";

    //我的图标信息
    Observable<JsonObject> getMeasurementCharts(long protocal_version);
}
