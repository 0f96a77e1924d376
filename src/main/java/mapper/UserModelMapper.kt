/*
 * Maps between the stored User row, the UserModel the screens use and the request parameters sent
 * to the backend. transform fills every model field and replaces nulls with fixed defaults.
 * toUserParams and toBabyParams pick fields from a model for an account or a baby profile.
 * toEntity copies a subset back into a new User. A serverId of 0 marks a profile without a server
 * id in all four paths.
 */
package mapper

import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.domain.base.http.RequestParams
import com.torravel.foreign.domain.other.data.DateUtils
import model.User

/** Turns the stored User row into the UserModel the screens use. */
class UserModelMapper {

    /**
     * Both overloads take a User on the JVM, so the nullable one needs another JVM name; Java
     * callers see it as transformOrNull.
     */
    @JvmName("transformOrNull")
    fun transform(user: User?): UserModel? = if (user == null) null else transform(user)

    fun transform(user: User): UserModel {
        val model = UserModel()
        // Server id first, then the row id, then 0: a row with serverId null and id 5 gives 5.
        model.serverId = user.serverId ?: user.id ?: 0L
        model.email = user.email
        model.accountName = user.accountName
        // Null numbers get defaults: gender 1, weightUnit 2, indexExtension -1, and 0 for the
        // other unit, size and type fields. Fields assigned without ?: are copied as they are,
        // null included.
        model.gender = user.gender ?: 1
        model.height = user.height ?: 0
        model.heightUnit = user.heightUnit ?: 0
        model.waistline = user.waistline ?: 0
        model.hip = user.hip ?: 0
        model.personType = user.personType ?: 0
        model.categoryType = user.categoryType ?: 0
        model.weightUnit = user.weightUnit ?: 2
        model.curGoalWeight = user.currentGoalWeight
        model.goalWeight = user.weightGoal ?: 0f
        model.goalWeightUnit = user.weightGoalUnit ?: 0
        model.birthday = user.birthday
        model.avatar = user.avatarUrl
        model.nickName = user.nickName
        model.userType = user.userType ?: 0
        model.dumpFlag = user.dumpFlag
        model.measureTime = user.measureTime
        model.weight = user.weight ?: 0f
        model.bodyfatGoal = user.bodyfatGoal
        model.phoneNumber = user.phone
        model.regionCode = user.regionCode
        model.accountType = user.accountType ?: 0
        model.initialWeight = user.initialWeight
        model.initialBodyfat = user.initialBodyfat
        model.reachGoalWeightFlag = user.reachGoalWeightFlag
        model.reachGoalBodyfatFlag = user.reachGoalBodyfatFlag
        model.weighingMode = user.weighingMode
        model.passwordPresentFlag = user.passwordPresentFlag
        model.indexExtension = user.indexExtension ?: -1
        model.personBodyShape = user.personBodyShape ?: 0
        model.personGoal = user.personGoal ?: 0
        model.sellFlag = user.sellFlag
        return model
    }

    /**
     * Maps each row with the non-null transform and keeps the list order.
     */
    fun toUserModels(users: List<User>): List<UserModel> = users.map { transform(it) }

    /** Profile of an account or full member, as the user update and sign-up calls take it. */
    fun toUserParams(model: UserModel): RequestParams {
        val params = RequestParams()
        // Only a profile with a server id sends id and weight; weight goes as a Double, so 65.5f
        // becomes 65.5.
        if (model.serverId != 0L) {
            params.putLong("id", model.serverId)
            params.putDecimal("weight", model.weight.toDouble())
        }
        // A blank nickname is left out, while avatar is dropped only when it is null or empty.
        if (!model.nickName.isNullOrBlank()) params.putString("nick_name", model.nickName)
        params.putString("account_name", model.accountName)
        params.putString("email", model.email)
        if (model.birthday != null) params.putString("birthday", DateUtils.formatDateYmd(model.birthday))
        params.putInt("waistline", model.waistline)
        params.putInt("hip", model.hip)
        if (!model.avatar.isNullOrEmpty()) params.putString("avatar", model.avatar)
        params.putInt("height", model.height)
        params.putInt("gender", model.gender)
        params.putInt("height_unit", model.heightUnit)
        // weight_unit and category_type are fixed values and are not read from the model.
        params.putInt("weight_unit", 1)
        params.putInt("category_type", 0)
        params.putInt("person_type", model.personType)
        params.putString("phone", model.phoneNumber)
        params.putString("region_code", model.regionCode)
        params.putInt("person_body_shape", model.personBodyShape)
        params.putInt("person_goal", model.personGoal)
        return params
    }

    /** Profile of a baby (category 1): no weight, height or account name. */
    fun toBabyParams(model: UserModel): RequestParams {
        val params = RequestParams()
        // Uses the same serverId rule as toUserParams, but this method never sends weight.
        if (model.serverId != 0L) params.putLong("id", model.serverId)
        if (!model.nickName.isNullOrBlank()) params.putString("nick_name", model.nickName)
        if (model.birthday != null) params.putString("birthday", DateUtils.formatDateYmd(model.birthday))
        if (!model.avatar.isNullOrEmpty()) params.putString("avatar", model.avatar)
        params.putInt("gender", model.gender)
        // The category is always 1 here, whatever model.categoryType holds.
        params.putInt("category_type", 1)
        params.putInt("person_type", model.personType)
        params.putString("phone", model.phoneNumber)
        params.putString("region_code", model.regionCode)
        params.putInt("weighing_mode", model.weighingMode)
        return params
    }

    companion object {
        /** The stored row for a profile (the reverse of transform); a new local member has no server id. */
        @JvmStatic
        fun toEntity(model: UserModel): User {
            // Weight, waistline, hip, weight unit, goals and flags are not copied, so they keep
            // the values a new User starts with.
            val user = User()
            // Left unset for 0, which matches the default transform uses when no id is known.
            if (model.serverId != 0L) user.serverId = model.serverId
            user.email = model.email
            user.accountName = model.accountName
            user.nickName = model.nickName
            user.gender = model.gender
            user.height = model.height
            user.heightUnit = model.heightUnit
            user.personType = model.personType
            user.categoryType = model.categoryType
            user.birthday = model.birthday
            user.avatarUrl = model.avatar
            user.userType = model.userType
            user.accountType = model.accountType
            user.phone = model.phoneNumber
            user.regionCode = model.regionCode
            user.personBodyShape = model.personBodyShape
            user.personGoal = model.personGoal
            return user
        }
    }
}
