/*
 * Builds UserProfile objects from server JSON, one object per profile or a whole array at once.
 * parseList walks the array and hands each element to parseProfile, which copies fields into a
 * fresh UserProfile. Keys read without a has() check are required. Optional keys are copied only
 * when present. Some are also skipped when empty, and three get -1 when missing. A few values are
 * adjusted on the way: the weight goal is capped, the timestamp is scaled to milliseconds, and the
 * account type is always set to 0.
 */
package parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.other.data.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import base.BaseJsonParser;
import model.UserProfile;
import util.StringUtils;

/**
 * 用户个人资料
 */
public class ProfileJsonParser extends BaseJsonParser<UserProfile> {

    private Gson gson = new GsonBuilder()
            .setDateFormat(DateUtils.DATE_FORMAT_JSON).create();


    /**
     * Keeps the array order, and an empty array yields an empty list. Each element must be a JSON
     * object, since getAsJsonObject throws on anything else.
     */
    @Override
    public List<UserProfile> parseList(JsonArray jsonArray) {
        List<UserProfile> userProfileList = new ArrayList<UserProfile>();

        for (JsonElement jsonElement : jsonArray) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            UserProfile userProfile = parseProfile(jsonObject);
            userProfileList.add(userProfile);
        }

        return userProfileList;
    }

    @Override
    public UserProfile parseProfile(JsonObject jsonObject) {
        UserProfile profile = new UserProfile();

        // The id is read as a string and converted with Long.valueOf, so either "42" or 42 in the
        // JSON gives 42L. A non-numeric id throws NumberFormatException.
        profile.setId(Long.valueOf(jsonObject.get("id").getAsString()));
        // From here down to avatar_url the keys are required: get() returns null for a missing
        // key, so the getAs call that follows throws.
        profile.setEmail(jsonObject.get("email").getAsString());
        profile.setAccountName(jsonObject.get("account_name").getAsString());
        profile.setGender(jsonObject.get("gender").getAsInt());
        profile.setHeight(jsonObject.get("height").getAsInt());
        profile.setHeightUnit(jsonObject.get("height_unit").getAsInt());
        profile.setWaistline(jsonObject.get("waistline").getAsInt());
        profile.setHip(jsonObject.get("hip").getAsInt());
        profile.setPersonType(jsonObject.get("person_type").getAsInt());
        profile.setCategoryType(jsonObject.get("category_type").getAsInt());
        profile.setWeightUnit(jsonObject.get("weight_unit").getAsInt());

        profile.setCurrentGoalWeight(jsonObject.get("current_goal_weight").getAsFloat());
        profile.setWeightGoal(jsonObject.get("weight_goal").getAsFloat());
        profile.setWeightGoalUnit(jsonObject.get("weight_goal_unit").getAsInt());

        // The check reads the raw JSON values again rather than the profile. For example,
        // weight_goal 180 with weight_goal_unit 2 is stored as 150.0. The same 180 with unit 1 is
        // kept unchanged.
        if (jsonObject.get("weight_goal").getAsFloat() > 150 && jsonObject.get("weight_goal_unit").getAsInt() == 2) {
            // 把上限设为150.0
            profile.setWeightGoal(150.0f);
        }

        profile.setAvatarUrl(jsonObject.get("avatar_url").getAsString());

        if (jsonObject.has("weight")) {
            profile.setWeight(jsonObject.get("weight").getAsFloat());
        }

        if (jsonObject.has("nick_name")) {
            profile.setNickName(jsonObject.get("nick_name").getAsString());
        }

        if (jsonObject.has("birthday")) {
            profile.setBirthday(DateUtils.parseDate(jsonObject.get("birthday").getAsString()));
        }

        if (jsonObject.has("time_stamp")) {
            // The server value is in seconds and is scaled to milliseconds. For example,
            // 1500000000 becomes 1500000000000L. A value of 0 leaves the register time unset.
            Long timeStamp = jsonObject.get("time_stamp").getAsLong() * 1000;
            if (timeStamp != 0) {
                SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    // Formats the instant as text in the default time zone and parses it back into
                    // a Date. A ParseException is only printed, which leaves the register time
                    // unset.
                    profile.setRegisterTime(timeStampFormat.parse(timeStampFormat.format(timeStamp)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // A present but empty weight_goal_date is skipped, so the goal date stays at its default.
        if (jsonObject.has("weight_goal_date")&& StringUtils.isNotEmpty(jsonObject.get("weight_goal_date").getAsString())) {
            profile.setWeightGoalDate(DateUtils.parseDate(jsonObject.get("weight_goal_date").getAsString()));
        }

        // The three account keys are stored through setRemark, setSignature and setToken, in that
        // order.
        if (jsonObject.has("facebook_account")) {
            profile.setRemark(jsonObject.get("facebook_account").getAsString());
        }

        if (jsonObject.has("twitter_account")) {
            profile.setSignature(jsonObject.get("twitter_account").getAsString());
        }

        if (jsonObject.has("line_account")) {
            profile.setToken(jsonObject.get("line_account").getAsString());
        }

        //体脂信息

        //目标体脂率
        if (jsonObject.has("bodyfat_goal")) {
            // The goal is kept as the text of a float, so 20 in the JSON is stored as "20.0".
            profile.setBodyfatGoal(String.valueOf(jsonObject.get("bodyfat_goal").getAsFloat()));
        }

        if (jsonObject.has("initial_weight")) {
            profile.setInitialWeight(jsonObject.get("initial_weight").getAsFloat());
        }

        if (jsonObject.has("initial_bodyfat")) {
            profile.setInitialBodyfat(jsonObject.get("initial_bodyfat").getAsFloat());
        }

        if (jsonObject.has("reach_goal_weight_flag")) {
            profile.setReachGoalWeightFlag(jsonObject.get("reach_goal_weight_flag").getAsInt());
        }

        if (jsonObject.has("reach_goal_bodyfat_flag")) {
            profile.setReachGoalBodyfatFlag(jsonObject.get("reach_goal_bodyfat_flag").getAsInt());
        }

        //手机号相关信息
        if (jsonObject.has("phone") && StringUtils.isNotEmpty(jsonObject.get("phone").getAsString())) {
            profile.setPhone(jsonObject.get("phone").getAsString());
        }
        if (jsonObject.has("region_code") && StringUtils.isNotEmpty(jsonObject.get("region_code").getAsString())) {
            profile.setRegionCode(jsonObject.get("region_code").getAsString());
        }


        // 称重模式
        if (jsonObject.has("weighing_mode")) {
            profile.setWeighingMode(jsonObject.get("weighing_mode").getAsInt());
        }

        if (jsonObject.has("dump_flag")) {
            profile.setDumpFlag(jsonObject.get("dump_flag").getAsInt());
        }
        if (jsonObject.has("allow_notification_flag")) {
            // The allow_notification_flag value is stored through setSellFlag.
            profile.setSellFlag(jsonObject.get("allow_notification_flag").getAsInt());
        }

        if (jsonObject.has("password_present_flag")) {
            profile.setPasswordPresentFlag(jsonObject.get("password_present_flag").getAsInt());
        }
        // Unlike the other optional keys, the next three fall back to -1 when absent rather than
        // keeping UserProfile's default.
        if (jsonObject.has("index_extension")) {
            profile.setIndexExtension(jsonObject.get("index_extension").getAsInt());
        } else {
            profile.setIndexExtension(-1);
        }


        if (jsonObject.has("person_body_shape")) {
            profile.setPersonBodyShape(jsonObject.get("person_body_shape").getAsInt());
        } else {
            profile.setPersonBodyShape(-1);
        }

        if (jsonObject.has("person_goal")) {
            profile.setPersonGoal(jsonObject.get("person_goal").getAsInt());
        } else {
            profile.setPersonGoal(-1);
        }

        // Every profile built by this parser gets account type 0, whatever the JSON holds.
        profile.setAccountType(0);

        return profile;
    }
}
