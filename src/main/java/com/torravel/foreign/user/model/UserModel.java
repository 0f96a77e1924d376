/*
 * A mutable profile record for one person, holding account, body-measure and goal data as public
 * fields. It formats those values for display, using unit settings read from ConfigStore; it also
 * builds a BleUser for the scale and passes itself between Android components through a Parcel.
 * The Parcel constructor reads fields in exactly the order writeToParcel writes them, so the two
 * must change together. localId and userRepository are not written, so a rebuilt copy has localId
 * -1 and its own new repository.
 */
package com.torravel.foreign.user.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.enerplex.plus.R;
import com.torravel.foreign.domain.other.config.ConfigStore;
import com.torravel.foreign.domain.other.data.DateUtils;
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl;
import com.torravel.foreign.measure.WeightUnitHelper;
import com.torravel.foreign.other.image.ImageUtils;
import com.dravanex.scale.model.BleUser;

import java.util.Date;

import features.FeatureSwitch;
import converter.UnitConverter;

public class UserModel implements Cloneable, Parcelable {

    public long serverId;

    /** -1 while the member is not stored on this device yet (a profile being created); not parcelled. */
    public int localId = -1;
    public String email;
    public String accountName;
    /**
     * getGenderLabel, isMale and displayAvatar treat 1 as man and 0 as woman, so a new model
     * defaults to man.
     */
    public int gender = 1;
    /**
     * Centimetres: getHeightText appends "cm" or converts with cmToFeetInch, and 0 means no height
     * is set.
     */
    public int height;
    /**
     * getBodyMeasureText reads 0 as centimetres and any other value as inches, and it applies this
     * to waistline and hip.
     */
    public int heightUnit;
    public int waistline;
    public int hip;
    public int personType;
    /**
     * displayAvatar picks the man or woman default avatar only when this is 0, and
     * baby_default_avatar for any other value.
     */
    public int categoryType = 0;
    /**
     * Parcelled with the model, but getWeightText formats by the global "unit_weight" setting
     * rather than by this field.
     */
    public int weightUnit = 2;
    public float weight;
    public float curGoalWeight;
    public float goalWeight;
    public int goalWeightUnit;
    public String avatar;
    public String nickName;
    /**
     * Picks the name source in getDisplayName: 0 and 2 are the values tested there and by
     * isUserTypeDefault and isUserTypeSpecial.
     */
    public int userType;
    public Date birthday;
    public Date measureTime;
    public Date setGoalWeightDate;
    public String facebookAccount;
    public String twitterAccount;
    public String lineAccount;
    public int accountType;
    public String bodyfatGoal;
    public float initialWeight;
    public float initialBodyfat;
    /**
     * Stored as ints; isReachGoalWeight and isReachGoalBodyfat treat only 1 as reached, and any
     * other value counts as not reached.
     */
    public int reachGoalWeightFlag;
    public int reachGoalBodyfatFlag;
    /**
     * Parcelled as a single byte, 1 or 0.
     */
    public boolean selected;
    public String phoneNumber;
    public String regionCode;
    // 称重方式
    public int weighingMode;
    public int dumpFlag;
    public int passwordPresentFlag;
    public int allowNotificationFlag;
    public int indexExtension = -1;
    public int personBodyShape = 0;  // 人的体型 0:代表没有设置
    public int personGoal = 0; // 人的目标 0:代表没有设置
    public int sellFlag = 0;
    /**
     * A boxed Integer so it can be null; writeValue and readValue carry the null across a Parcel.
     */
    public Integer deviceType;
    public Date lastSyncTime;

    /**
     * Each model creates its own repository; it is not parcelled, and a clone shares the same
     * instance with the original.
     */
    private UserRepositoryImpl userRepository = new UserRepositoryImpl();


    public UserModel() {
    }


    /** Notes that a third-party sign-in was merged into the e-mail account. */
    public static void setAccountMerged(boolean merged) {
        // Kept in ConfigStore under "key_account_merged" rather than on any model, so it applies
        // to the app, not to one user.
        ConfigStore.INSTANCE.put("key_account_merged", merged, 0L, 1);
    }

    public BleUser toBleUser() {
        BleUser bleUser = new BleUser();
        bleUser.setHeight(height);
        bleUser.setGender(gender);
        bleUser.setBirthday(birthday);
        // The scale gets the server id as text, so a local-only account (serverId 0) is sent as
        // "0".
        bleUser.setUserId(serverId + "");
        // Under 18 by getAge, the athlete type is forced to 0 whatever personType holds.
        bleUser.setAthleteType(getAge() < 18 ? 0 : personType);
        return bleUser;
    }

    @Override
    public Object clone() {
        Object obj = null;
        try {
            // Object.clone makes a shallow copy, so the Date fields and userRepository are shared
            // objects between the copy and the original.
            obj = super.clone();
            return obj;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public boolean isReachGoalWeight() {
        return reachGoalWeightFlag == 1;
    }

    public boolean isReachGoalBodyfat() {
        return reachGoalBodyfatFlag == 1;
    }

    public boolean isLocalAccount() {
        // A serverId of 0 marks an account the server never assigned an id to.
        return this.serverId == 0;
    }

    public boolean hasGoalWeight() {
        // An exact float comparison: any non-zero goal, even a tiny one, counts as set.
        return goalWeight != 0.0f;
    }

    /** The reference weight (kg) for this user's gender and height, where a weight picker starts when none is known. */
    public float getDefaultWeight() {
        return com.torravel.foreign.service.calc.WeightEvaluator.calcReferenceWeight(gender, height);
    }

    public String getBirthdayText(Context context) {
        // Without a birthday the text is empty rather than a formatted date.
        if (birthday == null) return "";
        return DateUtils.formatDate(birthday, 1);
    }

    public String getMeasureTimeText(Context context) {
        if (measureTime == null) return "";
        return DateUtils.formatDate(measureTime, 1);
    }

    public String getGenderLabel(Context context) {
        switch (gender) {
            case 1:
                return context.getResources().getString(R.string.RegisterViewController_man);
            case 0:
                return context.getResources().getString(R.string.RegisterViewController_women);
        }
        return "";
    }

    public String getHeightText() {
        // The height unit defaults to "inch", so any setting other than "cm" shows feet and inches
        // such as 5'7".
        String unit = ConfigStore.INSTANCE.getString("unit_height", "inch", 0L);
        // A zero height gives an empty string in either unit.
        if (height == 0) return "";
        if (unit.equals("cm")) {
            return height + "cm";
        } else {
            int[] inchArray = UnitConverter.cmToFeetInch(height);
            return inchArray[0] + "'" + inchArray[1] + "\"";
        }
    }

    public boolean hasBodyShapeAndGoal() {
        return personBodyShape > 0 && personGoal > 0;
    }

    public boolean isPasswordPresent() {
        return passwordPresentFlag == 1;
    }

    public boolean isAllowNotification() {
        return allowNotificationFlag == 1;
    }

    public String getDisplayName() {
        // Type 0 returns accountName even when it is null. Type 2 prefers accountName and falls
        // back to nickName. Every other type uses nickName.
        switch (userType) {
            case 0:
                return accountName;
            case 2:
                if (accountName == null) {
                    return nickName;
                } else {
                    return accountName;
                }
            default:
                return nickName;
        }
    }

    public String getWeightText(Context context) {
        // The global setting defaults to 1. Value 1 shows raw kilograms, 2 converts to pounds, and
        // any other value gives stone-and-pound text with localized labels.
        int weightUnit = ConfigStore.INSTANCE.getInt("unit_weight", 1, 0L);
        // Written as !(weight > 0) so zero, negative and NaN weights all give an empty string.
        if (!(weight > 0)) return "";
        if (weightUnit == 1) return weight + "";
        if (weightUnit == 2) return UnitConverter.kgToLb(weight) + "";
        String stLabel = context.getResources().getString(R.string.system_weight_st);
        String lbLabel = context.getResources().getString(R.string.system_weight_lb);
        return UnitConverter.formatStLb(weight, WeightUnitHelper.getUnitSetting(), stLabel, lbLabel);
    }

    public float getGoalLimit() {
        // The limit is 60 kg expressed in the current display unit: 60 in kg mode, kgToLb(60) in
        // lb mode, otherwise kgToSt(60).
        if (WeightUnitHelper.isKg()) return 60;
        int gender = this.gender;
        if (WeightUnitHelper.isLb())
            return UnitConverter.kgToLb(60);
        else return UnitConverter.kgToSt(60);
    }

    public String getBodyMeasureText() {
        // The placeholder appears only when both are zero; waistline 70 with hip 0 in cm mode
        // gives "70cm/0cm".
        if (waistline == 0 && hip == 0) {
            return "--/--";
        }
        if (heightUnit == 0) {
            return waistline + "cm/" + hip + "cm";
        } else {
            return UnitConverter.cmToInchText(waistline) + "/" + UnitConverter.cmToInchText(hip);
        }
    }

    public void displayAvatar(ImageView imageView) {
        // It stays 0 for an adult whose gender is neither 0 nor 1, so no default drawable is
        // passed in that case.
        int defaultAvatarResult = 0;
        if (categoryType == 0) {
            if (gender == 1) {
                defaultAvatarResult = R.drawable.avatar_man;
            } else if (gender == 0) {
                defaultAvatarResult = R.drawable.avatar_woman;
            }
        } else {
            defaultAvatarResult = R.drawable.baby_default_avatar;
        }
        // With login enabled but no owner user, a non-empty avatar is loaded as a local image.
        // Every other case goes through displayImage with the default drawable as fallback.
        if (FeatureSwitch.isLoginFeatureEnabled()) {
            if (userRepository.hasOwnerUser()) {
                ImageUtils.displayImage(avatar, imageView, defaultAvatarResult);
            } else {
                if (TextUtils.isEmpty(avatar)) {
                    ImageUtils.displayImage(avatar, imageView, defaultAvatarResult);
                } else {
                    ImageUtils.loadLocalImage(avatar, imageView);
                }
            }
        } else {
            ImageUtils.displayImage(avatar, imageView, defaultAvatarResult);
        }

    }

    public boolean isMale() {
        return gender == 1;
    }

    public boolean isUserTypeDefault() {
        return userType == 0;
    }

    public boolean isUserTypeSpecial() {
        return userType == 2;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flag mask is 0.
        return 0;
    }

    public int getAge() {
        // Derived on each call from birthday, so toBleUser's under-18 check follows the stored
        // birthday.
        return DateUtils.getAge(birthday);
    }


    @Override
    public String toString() {
        // Lists the repository object but leaves out localId, deviceType and lastSyncTime.
        return "UserModel{" +
                "serverId=" + serverId +
                ", email='" + email + '\'' +
                ", accountName='" + accountName + '\'' +
                ", gender=" + gender +
                ", height=" + height +
                ", heightUnit=" + heightUnit +
                ", waistline=" + waistline +
                ", hip=" + hip +
                ", personType=" + personType +
                ", categoryType=" + categoryType +
                ", weightUnit=" + weightUnit +
                ", weight=" + weight +
                ", curGoalWeight=" + curGoalWeight +
                ", goalWeight=" + goalWeight +
                ", goalWeightUnit=" + goalWeightUnit +
                ", avatar='" + avatar + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userType=" + userType +
                ", birthday=" + birthday +
                ", measureTime=" + measureTime +
                ", setGoalWeightDate=" + setGoalWeightDate +
                ", facebookAccount='" + facebookAccount + '\'' +
                ", twitterAccount='" + twitterAccount + '\'' +
                ", lineAccount='" + lineAccount + '\'' +
                ", accountType=" + accountType +
                ", bodyfat_goal='" + bodyfatGoal + '\'' +
                ", initial_weight=" + initialWeight +
                ", initial_bodyfat=" + initialBodyfat +
                ", reach_goal_weight_flag=" + reachGoalWeightFlag +
                ", reach_goal_bodyfat_flag=" + reachGoalBodyfatFlag +
                ", isSelected=" + selected +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", weighingMode=" + weighingMode +
                ", dumpFlag=" + dumpFlag +
                ", passwordPresentFlag=" + passwordPresentFlag +
                ", index_extension=" + indexExtension +
                ", person_body_shape=" + personBodyShape +
                ", person_goal=" + personGoal +
                ", allow_notification_flag=" + allowNotificationFlag +
                ", mUserRepository=" + userRepository +
                ", sell_flag=" + sellFlag +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and types here are the wire format: the Parcel constructor must read the same
        // sequence, or every later field shifts.
        dest.writeLong(this.serverId);
        dest.writeString(this.email);
        dest.writeString(this.accountName);
        dest.writeInt(this.gender);
        dest.writeInt(this.height);
        dest.writeInt(this.heightUnit);
        dest.writeInt(this.waistline);
        dest.writeInt(this.hip);
        dest.writeInt(this.personType);
        dest.writeInt(this.categoryType);
        dest.writeInt(this.weightUnit);
        dest.writeFloat(this.weight);
        dest.writeFloat(this.curGoalWeight);
        dest.writeFloat(this.goalWeight);
        dest.writeInt(this.goalWeightUnit);
        dest.writeString(this.avatar);
        dest.writeString(this.nickName);
        dest.writeInt(this.userType);
        // Each Date goes out as epoch milliseconds, with -1 standing for null; the reader turns -1
        // back into null.
        dest.writeLong(this.birthday != null ? this.birthday.getTime() : -1);
        dest.writeLong(this.measureTime != null ? this.measureTime.getTime() : -1);
        dest.writeLong(this.setGoalWeightDate != null ? this.setGoalWeightDate.getTime() : -1);
        dest.writeString(this.facebookAccount);
        dest.writeString(this.twitterAccount);
        dest.writeString(this.lineAccount);
        dest.writeInt(this.accountType);
        dest.writeString(this.bodyfatGoal);
        dest.writeFloat(this.initialWeight);
        dest.writeFloat(this.initialBodyfat);
        dest.writeInt(this.reachGoalWeightFlag);
        dest.writeInt(this.reachGoalBodyfatFlag);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.regionCode);
        dest.writeInt(this.weighingMode);
        dest.writeInt(this.dumpFlag);
        // allowNotificationFlag comes before passwordPresentFlag here, unlike the field order, and
        // the reader keeps this same order.
        dest.writeInt(this.allowNotificationFlag);
        dest.writeInt(this.passwordPresentFlag);
        dest.writeInt(this.indexExtension);
        dest.writeInt(this.personBodyShape);
        dest.writeInt(this.personGoal);
        dest.writeInt(this.sellFlag);
        dest.writeValue(this.deviceType);
        dest.writeLong(this.lastSyncTime != null ? this.lastSyncTime.getTime() : -1);
    }

    /**
     * Reads back in writeToParcel's order. localId keeps its -1 initializer and a new
     * userRepository is created, since neither was written.
     */
    protected UserModel(Parcel in) {
        this.serverId = in.readLong();
        this.email = in.readString();
        this.accountName = in.readString();
        this.gender = in.readInt();
        this.height = in.readInt();
        this.heightUnit = in.readInt();
        this.waistline = in.readInt();
        this.hip = in.readInt();
        this.personType = in.readInt();
        this.categoryType = in.readInt();
        this.weightUnit = in.readInt();
        this.weight = in.readFloat();
        this.curGoalWeight = in.readFloat();
        this.goalWeight = in.readFloat();
        this.goalWeightUnit = in.readInt();
        this.avatar = in.readString();
        this.nickName = in.readString();
        this.userType = in.readInt();
        long tmpBirthday = in.readLong();
        this.birthday = tmpBirthday == -1 ? null : new Date(tmpBirthday);
        long tmpMeasureTime = in.readLong();
        this.measureTime = tmpMeasureTime == -1 ? null : new Date(tmpMeasureTime);
        long tmpSetGoalWeightDate = in.readLong();
        this.setGoalWeightDate = tmpSetGoalWeightDate == -1 ? null : new Date(tmpSetGoalWeightDate);
        this.facebookAccount = in.readString();
        this.twitterAccount = in.readString();
        this.lineAccount = in.readString();
        this.accountType = in.readInt();
        this.bodyfatGoal = in.readString();
        this.initialWeight = in.readFloat();
        this.initialBodyfat = in.readFloat();
        this.reachGoalWeightFlag = in.readInt();
        this.reachGoalBodyfatFlag = in.readInt();
        this.selected = in.readByte() != 0;
        this.phoneNumber = in.readString();
        this.regionCode = in.readString();
        this.weighingMode = in.readInt();
        this.dumpFlag = in.readInt();
        this.allowNotificationFlag = in.readInt();
        this.passwordPresentFlag = in.readInt();
        this.indexExtension = in.readInt();
        this.personBodyShape = in.readInt();
        this.personGoal = in.readInt();
        this.sellFlag = in.readInt();
        // readValue returns an Object, so the cast to Integer is needed, and a written null comes
        // back as null.
        this.deviceType = (Integer) in.readValue(Integer.class.getClassLoader());
        long tmpLastSyncTime = in.readLong();
        this.lastSyncTime = tmpLastSyncTime == -1 ? null : new Date(tmpLastSyncTime);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild models, and arrays of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<UserModel> CREATOR = new Parcelable.Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel source) {
            return new UserModel(source);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };
}
