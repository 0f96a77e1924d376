package api;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.http.HttpConstants;

import io.reactivex.enerOoOO0o0_2;

public interface AppInfoApi {
    String noticeUrl = "http://monitor.scale.example/notice.json";
    /**
     * Joined to baseUrl without a slash, so baseUrl must end with one.
     */
    String checkAppRevisionUrl = HttpConstants.baseUrl + "apps/check_app_revision.json";

    enerOoOO0o0_2<JsonObject> checkAppRevision();

    enerOoOO0o0_2<JsonObject> getNotice();

}
