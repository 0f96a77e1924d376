/*
 * Fetches release and service-status information from the network and turns the JSON replies into
 * model objects. checkVersion maps the reply through parseVersionData, which also reconfigures the
 * app logger as a side effect, and getNewVersion narrows that same stream. getServiceStatus maps
 * its reply through a Gson-based parser.
 */
package com.torravel.foreign.system.bizcase;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.bizcase.BaseCase;
import com.torravel.foreign.main.model.ServiceStatusBean;
import com.torravel.foreign.main.model.VersionData;

import io.reactivex.Observable;

import logger.AppLogger;

public class VersionCase extends BaseCase {

    com.torravel.foreign.domain.system.net.impl.VersionApiImpl netApi = new com.torravel.foreign.domain.system.net.impl.VersionApiImpl(com.torravel.foreign.domain.base.http.ApiClient
            .getInstance());

    com.torravel.foreign.domain.measure.repository.MeasureRepository measureRepository =
            new com.torravel.foreign.domain.measure.repository.MeasureRepository();

    public Observable<VersionData>  checkVersion() {

        return wrap(netApi.checkVersion().map(jsonObject -> parseVersionData(jsonObject)));
    }

    /** The release check that emits only when the backend reports a newer version than this app. */
    public Observable<VersionData> getNewVersion() {
        return checkVersion().filter(data -> data.hasNewVersion);
    }

    public Observable<ServiceStatusBean> getServiceStatus() {
        return wrap(netApi.getServiceStatus().map(jsonObject -> {

            return parseServiceStatus(jsonObject);
        }));
    }

    /**
     * Returns null when the body is missing or JSON null; under RxJava 2 a null result from map
     * makes the stream fail instead of emitting.
     */
    private static ServiceStatusBean parseServiceStatus(JsonObject jsonObject) throws Exception {
        AppLogger.log("NewVersionCase", "getServiceStatus--jsonObject:" + jsonObject);

        ServiceStatusBean serviceStatusBean = null;

        if (jsonObject != null && !jsonObject.isJsonNull()) {

            serviceStatusBean = com.torravel.foreign.domain.base.http.util.JsonUtils.INSTANCE.fromJson(jsonObject, ServiceStatusBean.class);
        }

        return serviceStatusBean;
    }

    private static VersionData parseVersionData(JsonObject jsonObject) throws Exception {
        VersionData versionData;
        int dDebugFalg = 0;
        // A missing debug_flag leaves the value at 0, so debug logging is switched off.
        if (jsonObject != null && jsonObject.has("debug_flag")) {
            dDebugFalg = jsonObject.get("debug_flag").getAsInt();
        }

        AppLogger.setDebugEnabled(dDebugFalg == 1);
        // Test mode and delay check are turned on each time a version reply is parsed, whatever
        // the reply holds.
        AppLogger.setTestMode(true);

        AppLogger.setDelayCheck(true);
        if (jsonObject != null && jsonObject.has("app")) {
            JsonObject appJO = jsonObject.getAsJsonObject("app");

            // All three keys must be present; if any is missing, an empty VersionData is returned
            // and no field is read.
            if (appJO.has("message") && appJO.has("download_url") && appJO.has("message_flag")) {
                versionData = new VersionData();
                versionData.versionName = appJO.get("message").getAsString();
                versionData.downloadUrl = appJO.get("download_url").getAsString();
                // A message_flag of 1 marks the update as forced; any other number does not.
                versionData.forceUpdate = appJO.get("message_flag").getAsInt() == 1;
                // show_flag is optional: if it is absent or holds any value other than 1, the
                // result is false, and getNewVersion then filters that reply out.
                versionData.hasNewVersion = appJO.has("show_flag") && appJO.get("show_flag").getAsInt() == 1;
                if (appJO.has("app_revision")) {
                    versionData.versionCode = appJO.get("app_revision").getAsString();
                }
            } else {
                versionData = new VersionData();
            }
        } else {
            versionData = new VersionData();
        }

        return versionData;
    }
}
