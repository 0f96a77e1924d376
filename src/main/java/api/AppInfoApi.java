/*
 * Declares a revision-check URL and a notice URL, with matching methods that each emit a Gson
 * JsonObject through an RxJava Observable.
 */
package api;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.http.ApiConfig;

import io.reactivex.Observable;

public interface AppInfoApi {
    String noticeUrl = "http://monitor.scale.example/notice.json";
    String checkAppRevisionUrl = ApiConfig.baseUrl + "apps/check_app_revision.json";

    Observable<JsonObject> checkAppRevision();

    Observable<JsonObject> getNotice();

}
