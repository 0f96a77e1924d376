/*
 * Converts between the app's UserModel, the stored User entity, outgoing RequestParams and the
 * scale's VisitUser. Three static builders create a User from a UserModel for the account owner, a
 * member or a sub-user, filling every field the model does not carry with fixed defaults. Instance
 * methods map a User back to a UserModel, one at a time or for a whole list, and two more turn a
 * UserModel into request parameters for a member or a sub-user. No state is kept, and each call
 * builds a new object from its argument.
 */
package mapper;

import android.net.Uri;
import android.text.TextUtils;

import com.torravel.foreign.domain.base.http.RequestParams;
import com.torravel.foreign.domain.other.data.DateUtils;
import com.torravel.foreign.measure.bean.OnScaleUserBean;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.utils.ImageLoader;
import com.dravanex.scale.wsp.model.send.VisitUser;

import java.util.ArrayList;
import java.util.List;

import ixnoRia.StringUtils;
import model.User;

public class UserModelConverter {
    /**
     * Copies only the scale-side index and key onto a new VisitUser; the argument is dereferenced
     * directly, so it must be non-null.
     */
    public static VisitUser toVisitUser(OnScaleUserBean onScaleUserBean) {
        VisitUser visitUser = new VisitUser();
        visitUser.setUserIndex(onScaleUserBean.getIndex());
        visitUser.setUserKey(onScaleUserBean.getKey());
        return visitUser;
    }

    // Builds a user with category type 1; most fields get default values.
    public static User toSubUserInfo(UserModel userModel) {
        // The id comes from ImageLoader.INSTANCE.generateId(), as in toMemberUserInfo;
        // toAccountUserInfo uses fixedId() instead.
        long currentTimeMillis = ImageLoader.INSTANCE.generateId();
        User userInfo = new User();
        userInfo.setId(currentTimeMillis);
        userInfo.setAvatarUrl(userModel.avatar);
        userInfo.setGender(userModel.gender);
        // Height, account name and person type are not read from the model: a sub-user always gets
        // height 0, an empty account name and person type 0, even when userModel holds values.
        userInfo.setHeight(0);
        userInfo.setAccountName("");
        userInfo.setNickName(userModel.nickName);
        userInfo.setBirthday(userModel.birthday);
        userInfo.setPersonType(0);
        userInfo.setEmail("");
        userInfo.setHeightUnit(0);
        userInfo.setWaistline(0);
        userInfo.setHip(0);
        userInfo.setCategoryType(1);
        userInfo.setWeightUnit(2);
        userInfo.setCurrentGoalWeight(0f);
        userInfo.setWeightGoalUnit(1);
        userInfo.setWeightGoal(0f);
        userInfo.setLastSyncTime(null);
        userInfo.setWeight(0f);
        userInfo.setRegisterTime(null);
        userInfo.setSignature("");
        userInfo.setToken("");
        userInfo.setRemark("");
        userInfo.setBodyfatGoal("");
        userInfo.setInitialWeight(0f);
        userInfo.setInitialBodyfat(0f);
        userInfo.setReachGoalBodyfatFlag(0);
        userInfo.setReachGoalWeightFlag(0);
        userInfo.setRegionCode("");
        userInfo.setPhone("");
        // Of the three User builders, only this one copies weighingMode, and toSubUserParams is
        // the only request builder that sends weighing_mode.
        userInfo.setWeighingMode(userModel.weighingMode);
        userInfo.setPasswordPresentFlag(0);
        userInfo.setAccountType(1);
        userInfo.setIndexExtension(0);
        userInfo.setPersonGoal(userModel.personGoal);
        userInfo.setPersonBodyShape(userModel.personBodyShape);
        return userInfo;
    }

    // Builds the account's own user; the avatar URL is stored decoded.
    public static User toAccountUserInfo(UserModel userModel) {
        // The account user takes its id from fixedId() rather than generateId(), unlike the member
        // and sub-user builders.
        long currentTimeMillis = ImageLoader.INSTANCE.fixedId();
        User userInfo = new User();
        userInfo.setId(currentTimeMillis);
        // Uri.decode turns percent-escapes back into characters, so an avatar of "a%20b.png" is
        // stored as "a b.png"; the other two builders store the avatar unchanged.
        userInfo.setAvatarUrl(Uri.decode(userModel.avatar));
        userInfo.setGender(userModel.gender);
        userInfo.setHeight(userModel.height);
        userInfo.setAccountName(userModel.accountName);
        userInfo.setBirthday(userModel.birthday);
        // Only this builder sets deviceType.
        userInfo.setDeviceType(0);
        userInfo.setPersonType(userModel.personType);
        userInfo.setEmail("");
        userInfo.setHeightUnit(0);
        userInfo.setWaistline(0);
        userInfo.setHip(0);
        userInfo.setCategoryType(0);
        userInfo.setWeightUnit(2);
        userInfo.setCurrentGoalWeight(0f);
        userInfo.setWeightGoalUnit(1);
        userInfo.setWeightGoal(0f);
        userInfo.setLastSyncTime(null);
        userInfo.setWeight(0f);
        // The nickname is always empty here, even when userModel carries one, while the member and
        // sub-user builders copy it.
        userInfo.setNickName("");
        userInfo.setRegisterTime(null);
        userInfo.setSignature("");
        userInfo.setToken("");
        userInfo.setRemark("");
        userInfo.setBodyfatGoal("");
        userInfo.setInitialWeight(0f);
        userInfo.setInitialBodyfat(0f);
        userInfo.setReachGoalWeightFlag(0);
        userInfo.setReachGoalBodyfatFlag(0);
        userInfo.setRegionCode("");
        userInfo.setPhone("");
        userInfo.setIndexExtension(0);
        userInfo.setPersonBodyShape(userModel.personBodyShape);
        userInfo.setPersonGoal(userModel.personGoal);
        userInfo.setPasswordPresentFlag(0);
        userInfo.setAccountType(1);
        return userInfo;
    }

    // Builds a user with category type 0.
    public static User toMemberUserInfo(UserModel userModel) {
        // The id comes from generateId(), the same source the sub-user builder uses.
        long currentTimeMillis = ImageLoader.INSTANCE.generateId();
        User userInfo = new User();
        userInfo.setId(currentTimeMillis);
        userInfo.setAvatarUrl(userModel.avatar);
        userInfo.setGender(userModel.gender);
        userInfo.setHeight(userModel.height);
        userInfo.setAccountName(userModel.accountName);
        userInfo.setNickName(userModel.nickName);
        userInfo.setBirthday(userModel.birthday);
        userInfo.setPersonType(userModel.personType);
        userInfo.setEmail("");
        userInfo.setHeightUnit(0);
        userInfo.setWaistline(0);
        userInfo.setHip(0);
        // Category 0 is shared with toAccountUserInfo and matches the category_type that
        // toMemberParams sends.
        userInfo.setCategoryType(0);
        userInfo.setWeightUnit(2);
        userInfo.setCurrentGoalWeight(0f);
        userInfo.setWeightGoalUnit(1);
        userInfo.setWeightGoal(0f);
        userInfo.setLastSyncTime(null);
        userInfo.setWeight(0f);
        userInfo.setRegisterTime(null);
        userInfo.setSignature("");
        userInfo.setToken("");
        userInfo.setRemark("");
        userInfo.setBodyfatGoal("");
        userInfo.setInitialWeight(0f);
        userInfo.setInitialBodyfat(0f);
        userInfo.setReachGoalBodyfatFlag(0);
        userInfo.setReachGoalWeightFlag(0);
        userInfo.setRegionCode("");
        userInfo.setPhone("");
        userInfo.setPasswordPresentFlag(0);
        userInfo.setAccountType(1);
        userInfo.setIndexExtension(0);
        userInfo.setPersonGoal(userModel.personGoal);
        userInfo.setPersonBodyShape(userModel.personBodyShape);
        return userInfo;
    }

    /**
     * A null list fails at list.size(), and each element is dereferenced in toBasicUserModel, so a
     * null element also throws; the output keeps the input's order and size.
     */
    public List<UserModel> toBasicUserModels(List<User> list) {
        ArrayList arrayList = new ArrayList(list.size());
        for (User userInfo : list) {
            arrayList.add(toBasicUserModel(userInfo));
        }
        return arrayList;
    }

    // Copies only id, account name, gender and avatar.
    public UserModel toBasicUserModel(User userInfo) {
        UserModel userModel = new UserModel();
        // The User id becomes serverId, so an id produced by the builders above is what
        // toMemberParams and toSubUserParams later send as "id".
        userModel.serverId = userInfo.getId();
        userModel.accountName = userInfo.getAccountName();
        userModel.gender = userInfo.getGender();
        userModel.avatar = userInfo.getAvatarUrl();
        return userModel;
    }

    public UserModel toUserModel(User userInfo) {
        UserModel user = new UserModel();
        // Null input returns null, and the UserModel created on the line above is then discarded.
        if (userInfo == null) {
            return null;
        }
        user.serverId = userInfo.getId();
        user.email = userInfo.getEmail();
        user.accountName = userInfo.getAccountName();
        user.gender = userInfo.getGender();
        user.height = userInfo.getHeight();
        user.heightUnit = userInfo.getHeightUnit();
        user.waistline = userInfo.getWaistline();
        user.hip = userInfo.getHip();
        user.personType = userInfo.getPersonType();
        user.categoryType = userInfo.getCategoryType();
        user.weightUnit = userInfo.getWeightUnit();
        user.curGoalWeight = userInfo.getCurrentGoalWeight();
        user.goalWeight = userInfo.getWeightGoal();
        user.goalWeightUnit = userInfo.getWeightGoalUnit();
        user.birthday = userInfo.getBirthday();
        user.height = userInfo.getHeight();
        user.avatar = userInfo.getAvatarUrl();
        user.nickName = userInfo.getNickName();
        user.dumpFlag = userInfo.getDumpFlag();
        user.lastSyncTime = userInfo.getLastSyncTime();
        // Three social-account fields are read from differently named User fields: remark feeds
        // facebookAccount, signature feeds twitterAccount and token feeds lineAccount. The
        // builders set all three to "", so a User made by them yields empty strings here.
        user.facebookAccount = userInfo.getRemark();
        user.twitterAccount = userInfo.getSignature();
        user.lineAccount = userInfo.getToken();
        user.measureTime = userInfo.getMeasureTime();
        user.bodyfatGoal = userInfo.getBodyfatGoal();
        user.phoneNumber = userInfo.getPhone();
        user.regionCode = userInfo.getRegionCode();
        // A null weight leaves user.weight at the value UserModel starts with, instead of unboxing
        // null and throwing.
        if (userInfo.getWeight() != null) {
            user.weight = userInfo.getWeight();
            user.measureTime = userInfo.getMeasureTime();
        }
        user.accountType = userInfo.getAccountType();
        user.initialWeight = userInfo.getInitialWeight();
        user.initialBodyfat = userInfo.getInitialBodyfat();
        user.reachGoalWeightFlag = userInfo.getReachGoalWeightFlag();
        user.reachGoalBodyfatFlag = userInfo.getReachGoalBodyfatFlag();
        user.weighingMode = userInfo.getWeighingMode();
        user.deviceType = userInfo.getDeviceType();
        // allowNotificationFlag is read from the User's sell flag.
        user.allowNotificationFlag = userInfo.getSellFlag();
        user.passwordPresentFlag = userInfo.getPasswordPresentFlag();
        // Nullable boxed values get fallbacks: a missing indexExtension becomes -1, and a missing
        // body shape or goal becomes 0. A User made by the builders above has indexExtension 0, so
        // it maps to 0 and not -1.
        user.indexExtension = userInfo.getIndexExtension() != null ? userInfo.getIndexExtension().intValue() : -1;
        user.personBodyShape = userInfo.getPersonBodyShape() != null ? userInfo.getPersonBodyShape().intValue() : 0;
        user.personGoal = userInfo.getPersonGoal() != null ? userInfo.getPersonGoal().intValue() : 0;
        return user;
    }

    /**
     * Unlike toBasicUserModels, a null element does not throw here: toUserModel returns null for
     * it, so the output keeps a null at the same position.
     */
    public List<UserModel> toUserModels(List<User> list) {
        ArrayList arrayList = new ArrayList(list.size());
        for (User userInfo : list) {
            arrayList.add(toUserModel(userInfo));
        }
        return arrayList;
    }

    public RequestParams toMemberParams(UserModel userModel) {
        RequestParams request = new RequestParams();
        long serverId = userModel.serverId;
        // A serverId of 0 is treated as no server id. For example, serverId 0 sends neither "id"
        // nor "weight", while serverId 42 sends "id" = 42 together with the current weight.
        if (serverId != 0) {
            request.putLong("id", serverId);
        }
        // weight is only sent for users that already have a server id
        if (userModel.serverId != 0) {
            request.put("weight", userModel.weight);
        }
        // The nickname key is left out whenever StringUtils.isNotBlank rejects the value.
        if (StringUtils.isNotBlank(userModel.nickName)) {
            request.putString("nick_name", userModel.nickName);
        }
        request.putString("account_name", userModel.accountName);
        request.putString("email", userModel.email);
        // The birthday is sent in the form DateUtils.formatBirthday produces, not as the raw model
        // value.
        request.putString("birthday", DateUtils.formatBirthday(userModel.birthday));
        request.putInt("waistline", userModel.waistline);
        request.putInt("hip", userModel.hip);
        // TextUtils.isEmpty is true for both null and "", so the avatar key is left out in either
        // case; account name, email, phone and region code are put without any check.
        if (!TextUtils.isEmpty(userModel.avatar)) {
            request.putString("avatar", userModel.avatar);
        }
        request.putInt("height", userModel.height);
        request.putInt("gender", userModel.gender);
        request.putInt("height_unit", userModel.heightUnit);
        // weight_unit and category_type are fixed at 1 and 0 whatever the model's weightUnit and
        // categoryType hold; category 0 matches toMemberUserInfo.
        request.putInt("weight_unit", 1);
        request.putInt("category_type", 0);
        request.putInt("person_type", userModel.personType);
        request.putString("phone", userModel.phoneNumber);
        request.putString("region_code", userModel.regionCode);
        request.putInt("person_body_shape", userModel.personBodyShape);
        request.putInt("person_goal", userModel.personGoal);
        return request;
    }

    /**
     * Sends a smaller set than toMemberParams: no account name, email, height, waistline, hip,
     * units, body shape, goal or weight, but weighing_mode, which the member request never
     * includes.
     */
    public RequestParams toSubUserParams(UserModel userModel) {
        RequestParams request = new RequestParams();
        long serverId = userModel.serverId;
        if (serverId != 0) {
            request.putLong("id", serverId);
        }
        if (StringUtils.isNotBlank(userModel.nickName)) {
            request.putString("nick_name", userModel.nickName);
        }
        request.putString("birthday", DateUtils.formatBirthday(userModel.birthday));
        if (!TextUtils.isEmpty(userModel.avatar)) {
            request.putString("avatar", userModel.avatar);
        }
        request.putInt("gender", userModel.gender);
        // Category 1 is the value toSubUserInfo stores, so a sub-user keeps the same category on
        // both the local and the request side.
        request.putInt("category_type", 1);
        request.putInt("person_type", userModel.personType);
        request.putString("phone", userModel.phoneNumber);
        request.putString("region_code", userModel.regionCode);
        request.putInt("weighing_mode", userModel.weighingMode);
        return request;
    }
}
