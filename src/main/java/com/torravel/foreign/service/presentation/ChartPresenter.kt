/*
 * Builds a raw SQL query over the MEASURED_DATA table to get one user's measurements for charts,
 * runs it through MeasuredDataStore and maps the rows to MeasuredDataModel. queryMeasuredData
 * builds the statement from boolean filters and from period and day-part labels, which it compares
 * with strings read through the view's context. The four query wrappers only choose different
 * filter sets. The other methods hand user lookup, the local-data check and deletion to the
 * repository and store.
 */
package com.torravel.foreign.service.presentation

import com.enerplex.plus.R
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao
import com.torravel.foreign.domain.other.data.DateUtils
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.measure.mapper.MeasuredDataMapper
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.store.MeasureStore
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.model.UserManager as UserSession
import mapper.UserModelMapper

class ChartPresenter(view: ChartView) : BasePresenter<ChartView>(view) {
    /**
     * One mapper instance is reused for every query this presenter runs.
     */
    val measureDataModelMapper = MeasuredDataMapper()

    /**
     * timeLimit and dayPartLimit are matched by exact text against localized resource strings, so
     * callers must pass those same labels. Any other value adds no grouping or day-part filter,
     * and every matching row is returned.
     */
    fun queryMeasuredData(
        userId: Long,
        timeLimit: String,
        dayPartLimit: String,
        includeInvalid: Boolean = false,
        onlyAboutHeart: Boolean = false,
        includeInput: Boolean = false,
        needHeight: Boolean = false,
        indexExtension: Int? = null
    ): List<MeasuredDataModel> {
        // get the offset from utc
        val timeZoneOffsetMillis = DateUtils.getTimezoneOffsetHours()

        // The offset is used below as a count of hours. Each use multiplies it by 1000 * 60 * 60
        // to shift UTC millisecond timestamps to local time.
        val sql = StringBuilder()
        sql.append(" select ")
        sql.append(MeasuredDataDao.Properties.Weight.columnName).append(",")
        sql.append(MeasuredDataDao.Properties.Bmi.columnName).append(",")
        sql.append(MeasuredDataDao.Properties.Bodyfat.columnName).append(",")
        sql.append(MeasuredDataDao.Properties.Water.columnName).append(",")
        sql.append(MeasuredDataDao.Properties.Muscle.columnName).append(",")
        sql.append(MeasuredDataDao.Properties.Bmr.columnName).append(",")
        sql.append(MeasuredDataDao.Properties.Subfat.columnName).append(",")
        sql.append(MeasuredDataDao.Properties.Visfat.columnName).append(",")
        sql.append(MeasuredDataDao.Properties.Bodyage.columnName).append(",")
        sql.append(MeasuredDataDao.Properties.Bone.columnName).append(",")
        sql.append(MeasuredDataDao.Properties.Protein.columnName).append(",")
        sql.append(MeasuredDataDao.Properties.SkeletalMuscle.columnName).append(",")
        sql.append(MeasuredDataDao.Properties.BodyShapeType.columnName).append(",")
        // Dividing by 1000 first is needed because SQLite's unixepoch modifier expects seconds.
        // The result is a local date-time text column.
        sql.append(" datetime(").append(MeasuredDataDao.Properties.TimeStamp.columnName).append(" /1000 ,'unixepoch','localtime')").append(",")
        sql.append(MeasuredDataDao.Properties.HeartRate.columnName).append(",")
        sql.append(MeasuredDataDao.Properties.HeartIndex.columnName).append(",")
        sql.append(MeasuredDataDao.Properties.Stature.columnName).append(",")
        sql.append(MeasuredDataDao.Properties.DataType.columnName).append(",")
        sql.append(MeasuredDataDao.Properties.ScaleName.columnName).append(",")
        sql.append(MeasuredDataDao.Properties.InternalModel.columnName).append(",")
        sql.append(MeasuredDataDao.Properties.Method.columnName)

        // Adding max() makes this an aggregate query. In SQLite, the other bare columns of each
        // group then come from the row holding the maximum, so each day yields its latest
        // measurement.
        if (timeLimit == view.ctx.resources.getString(R.string.ChartViewController_week) || timeLimit == view.ctx.resources.getString(R.string.ChartViewController_month) || timeLimit == view.ctx.resources.getString(R.string.ChartViewController_year)) {
            sql.append(",")
            sql.append(" max (").append(MeasuredDataDao.Properties.TimeStamp.columnName).append(")")
        }

        sql.append(" from ").append("MEASURED_DATA")

        // userId is a Long written in as a literal, so it needs no quoting.
        sql.append(" where ").append(MeasuredDataDao.Properties.UserId.columnName).append(" = ").append(userId)

        //需要过滤无效数据
        if (!includeInvalid) {
            // Unless invalid rows are wanted, body fat must lie strictly between 5 and 75, so rows
            // at exactly 5 or 75 are dropped.
            sql.append(" and ")
            sql.append(MeasuredDataDao.Properties.Bodyfat.columnName).append(" > 5")
            sql.append(" and ")
            sql.append(MeasuredDataDao.Properties.Bodyfat.columnName).append(" < 75")
        }

        //需要过滤无效输入数据
        if (!includeInput) {
            // Default queries require water above 0. Setting includeInput removes that condition.
            sql.append(" and ")
            sql.append(MeasuredDataDao.Properties.Water.columnName).append(" > 0")
        }

        if (needHeight) {
            sql.append(" and ")
            sql.append(MeasuredDataDao.Properties.Stature.columnName).append(" > 0")
        }

        // 过滤数据必须有心率
        if (onlyAboutHeart) {
            // Heart rate must be strictly between 0 and 200, and heart index strictly between 0
            // and 6.0.
            sql.append(" and ")
            sql.append(MeasuredDataDao.Properties.HeartRate.columnName).append(" > 0")
            sql.append(" and ")
            sql.append(MeasuredDataDao.Properties.HeartRate.columnName).append(" < 200")
            sql.append(" and ")
            sql.append(MeasuredDataDao.Properties.HeartIndex.columnName).append(" > 0")
            sql.append(" and ")
            sql.append(MeasuredDataDao.Properties.HeartIndex.columnName).append(" < 6.0")
        }

        // The shifted timestamp modulo one day gives the local time of day in ms. For example,
        // with offset 8 and a row at 02:00 UTC: 7,200,000 + 28,800,000 = 36,000,000, which is at
        // most 43,200,000, so the row counts as morning. A row at exactly local 12:00 falls in
        // this branch.
        if (dayPartLimit ==view.ctx.resources.getString(R.string.ChartViewController_am)) {
            sql.append(" and (").append(MeasuredDataDao.Properties.TimeStamp.columnName).append("+(").append(timeZoneOffsetMillis).append(" * 1000 * 60 * 60))").append(
                    "%(1000*60*60*24)"
                ).append(
                    " <= (1000*60*60*12)"
                )// local time of day up to 12:00
        } else if (dayPartLimit ==view.ctx.resources.getString(R.string.ChartViewController_pm)) {
            // Strictly after local noon, so the two branches split the day without overlap.
            sql.append(" and (").append(MeasuredDataDao.Properties.TimeStamp.columnName).append("+(").append(timeZoneOffsetMillis).append(" * 1000 * 60 * 60))").append(
                    "%(1000*60*60*24)"
                ).append(
                    " > (1000*60*60*12)"
                )// local time of day after 12:00
        }

        // one row per local day
        if (timeLimit == view.ctx.resources.getString(R.string.ChartViewController_week) || timeLimit == view.ctx.resources.getString(R.string.ChartViewController_month) || timeLimit == view.ctx.resources.getString(R.string.ChartViewController_year)) {
            // Integer division of the shifted timestamp by a day's milliseconds gives a local day
            // number. For example, with offset 8, local 23:00 and 01:00 the next day (15:00 and
            // 17:00 on one UTC day) land in different groups.
            sql.append(" group by ").append(" (").append(MeasuredDataDao.Properties.TimeStamp.columnName).append("+(").append(timeZoneOffsetMillis).append(" * 1000 * 60 * 60)) / (1000*60*60*24)")
        }

        // Ascending order returns rows from oldest to newest.
        sql.append(" order by  ").append(MeasuredDataDao.Properties.TimeStamp.columnName).append(" asc ")

        val strSql = sql.toString()
        //查询
        val res = MeasuredDataStore.queryBySql(strSql)

        return measureDataModelMapper.toMeasuredModelsForUser(userId, res, indexExtension)
    }

    /**
     * Heart rows still pass the default body-fat and water filters, since only onlyAboutHeart is
     * changed.
     */
    fun queryHeartData(userId: Long, timeLimit: String, dayPartLimit: String): List<MeasuredDataModel> {
        return queryMeasuredData(userId,timeLimit,dayPartLimit,onlyAboutHeart = true)
    }


    /**
     * Drops the water requirement but keeps the body-fat range.
     */
    fun queryInputData(userId: Long, timeLimit: String, dayPartLimit: String): List<MeasuredDataModel> {
        return queryMeasuredData(userId,timeLimit,dayPartLimit,includeInput = true)
    }

    fun queryInputWithHeight(userId: Long, timeLimit: String, dayPartLimit: String): List<MeasuredDataModel> {
        // Skips both the body-fat and water filters and keeps only rows with stature above 0.
        return queryMeasuredData(userId,timeLimit,dayPartLimit,includeInvalid = true,includeInput = true,needHeight = true)
    }

    fun queryInvalidInput(userId: Long, timeLimit: String, dayPartLimit: String): List<MeasuredDataModel> {
        // Applies neither the body-fat nor the water filter, so every row for the user and period
        // is returned.
        return queryMeasuredData(userId,timeLimit,dayPartLimit,includeInvalid = true,includeInput = true)
    }

    fun findUserModel(userId: Long): UserModel? {
        // A new repository and mapper are created on each call, and the result is nullable.
        return UserModelMapper().transform(UserRepositoryImpl().getUserById(userId))
    }

    fun  hasLocalData(userId:Long):Boolean{
       return MeasuredDataStore.hasData(userId)
    }

    fun clearStoredData() {
        // Requires a signed-in user, because !! throws NullPointerException when currentUser()
        // returns null. Deletion is keyed by that user's serverId, not by a local userId.
        val user = UserSession.currentUser()!!
        MeasuredDataStore.deleteByServerId(user.serverId)
    }

}
