package api;

import com.google.gson.JsonObject;
import com.torravel.foreign.domain.base.http.ApiConfig;
import com.torravel.foreign.domain.base.http.RequestParams;

import io.reactivex.Observable;

/**
 * The system backend calls SystemNetImpl makes (goal, units, messages, feedback, log report) and
 * the Fitbit and Google calls it makes to their own hosts.
 */
public interface SystemNet {
    String UPDATE_GOAL_URL = ApiConfig.userUrl + "users/update_goal.json";
    String UPDATE_UNIT_URL = ApiConfig.userUrl + "settings/update.json";
    String MESSAGES_URL = ApiConfig.userUrl + "messages/list.json";
    /** Feedback with an e-mail (reply mode) and a signed-in account's feedback go to the one feedback path. */
    String FEEDBACK_URL = ApiConfig.userUrl + "feedbacks/user_feedback.json";
    String ACCOUNT_FEEDBACK_URL = ApiConfig.userUrl + "feedbacks/user_feedback.json";
    /** An uploaded log's record (the answer carries bluetooth_log_id). */
    String ERROR_REPORT_URL = ApiConfig.baseUrl + "bluetooth_logs/create_bluetooth_log";
    String CONTENT_URL = ApiConfig.userUrl + "commons/save_errors.json";

    Observable<JsonObject> updateGoalWeight(long id, String current_goal_weight, String weight_goal, String weight_goal_unit);

    Observable<JsonObject> fetchGoogleUserInfo(String accessToken);

    Observable<JsonObject> sendContent(String content, String contents);

    Observable<JsonObject> updateFitbitProfile(RequestParams params, String accessToken, String userId, String locale);

    Observable<JsonObject> updateWeightUnit(int unit);

    Observable<JsonObject> fetchFitbitProfile(RequestParams params, String accessToken, String userId, String locale);

    Observable<JsonObject> reportError(String app_id, String app_revision, String platform, String system_type, String cellphone_type, int category, String error_code, String file_url);

    Observable<JsonObject> fetchFitbitToken(String code);

    Observable<JsonObject> revokeFitbitToken(String token);

    Observable<JsonObject> fetchMessages(String timestamp);

    Observable<JsonObject> sendFeedback(String email, String content, String file_url, String bluetooth_log_id, int type);

    Observable<JsonObject> revokeGoogleToken(String token);

    Observable<JsonObject> uploadFitbitBodyLog(String type, String locale, String userId, String accessToken, RequestParams params);

    Observable<JsonObject> refreshFitbitToken(String token);

    Observable<JsonObject> updateHeightUnit(int unit);

    Observable<JsonObject> sendAccountFeedback(String content, String file_url, String bluetooth_log_id);

    Observable<JsonObject> fetchGoogleToken(String code, String client_id, String redirect_url);
}
