/*
 * Assigns offline scale readings to users and saves them. onReceivedStoredStoredData matches each
 * reading against users' weight history through getWeightCloseUsers and closestUsers. Readings
 * with exactly one match are converted by storeMeasurement and saved by dispatchStorageData right
 * away. Readings with several matches, or none at 20 or more, go to a dialog whose callback ends
 * in dispatchStorageData too. Every save is announced by a local broadcast, and userListCase and
 * the lazily built bleCase are shared by all calls.
 */
package com.torravel.foreign.measure.utils

import android.content.Context
import android.content.Intent
import android.util.Pair
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.enerplex.plus.R
import com.torravel.foreign.measure.bean.CompareTemp
import com.torravel.foreign.measure.bizcase.MeasureDeviceBizCase
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.measure.widget.dialog.StorageDataDispatchDialog
import com.torravel.foreign.other.toast.ToastMaker
import com.torravel.foreign.user.bizcase.UserListBizCase
import com.torravel.foreign.user.model.UserManager as CurrentUserHolder
import com.torravel.foreign.user.model.UserModel
import com.dravanex.scale.model.ScaleMeasuredBean
import logging.LogUtils
import java.util.ArrayList
import java.util.LinkedList
import kotlin.math.abs

object StorageUtils {
    const val TAG = "StorageUtils"

    //测量数据存储广播 动作名称 以及 参数key
    const val ACTION_DEAL_STORAGE = "action_deal_storage"
    const val EXTRA_DEAL_STORAGE = "extra_deal_storage"

    //用户用例
    internal var userListCase: UserListBizCase = UserListBizCase()

    //蓝牙用例
    private val bleCase by lazy { MeasureDeviceBizCase() }

    /**
     * 获取和测量数据最接近的用户
     */
    private fun closestUsers(
        measuredDataList: List<MeasuredDataModel>,//测量结果
        weight: Float,
        userCount: Int//用户数量
    ): List<UserModel>? {
        //比较数据
        val tempList = LinkedList<CompareTemp>()

        // Each history record is inserted into tempList at its sorted place, ascending by gap;
        // equal gaps go after existing ones, so earlier records win ties.
        for (itData in measuredDataList) {
            val dataId = itData.userId
            val localCompareData = abs(itData.weight - weight)


            val tmp = CompareTemp(dataId, localCompareData.toDouble())
            var i = 0
            // Example: for weight 60 and records A 59.5, C 61 and B 63, the gaps 0.5, 1 and 3 give
            // the order A, C, B.
            while (i < tempList.size && tempList[i].weightData <= tmp.weightData)
                i++
            tempList.add(i, tmp)
        }

        val userIds = ArrayList<Long>()
        var i = 0
        // Because the list is sorted, the loop stops at the first gap above 2. In the example, A
        // and C are taken and B is left out. A user with several qualifying records has its id
        // added once for each record.
        while (i < tempList.size && i < userCount && tempList[i].weightData <= 2) {
            userIds.add(tempList[i].userId)
            i++
        }
        // Returns null rather than an empty list when nothing is close enough; the caller treats
        // null and empty alike.
        return if (userIds.size > 0) userListCase.getUsersByServerIds(userIds) else null
    }

    /**
     * 获取称重 和用户数据最接近的用户列表
     */
    private fun getWeightCloseUsers(
        weight: Float,
        grid: Int,
        users: List<UserModel>?
    ): List<UserModel>? {

        // Also returns null when there are no candidate users or none of them has stored history.
        if (users == null) return null
        val userSize = users .size
        val userIds = ArrayList<Long>(users.size)
        for (user in users) {
            userIds.add(user.serverId)
        }
        val historyList = bleCase.listMeasuredDataByUsers(0, userIds)
        if (historyList.size == 0) return null
        // The candidate count caps the result, so the result never has more entries than the
        // candidate list.
        return closestUsers(historyList, weight, userSize)
    }

    private fun dispatchStorageData(
        measuredDataModels: ArrayList<MeasuredDataModel>,
        context: Context
    ) {

        measuredDataModels.forEach {
            // Weights above 250 are divided by 10 in place before saving, so 652 becomes 65.2.
            if (it.weight > 250f) it.weight /= 10
        }
        // Every model is saved under the current user's serverId; the !! throws if no user is
        // logged in.
        MeasuredDataStore.saveMeasuredDataAsync(
            context, CurrentUserHolder.currentUser()!!.serverId,
            measuredDataModels
        )

        val intent = Intent(ACTION_DEAL_STORAGE)
        // The same list that was saved is broadcast as a parcelable extra.
        intent.putParcelableArrayListExtra(EXTRA_DEAL_STORAGE, measuredDataModels)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    private fun showDispatchDialog(
        scaleMeasuredBeans: ArrayList<ScaleMeasuredBean>,
        users: List<UserModel>,
        context: Context
    ) {
        LogUtils.log(TAG, "线程名字:${Thread.currentThread().name}")
        StorageDataDispatchDialog.Builder()//
            .setListener(StorageDataDispatchDialog.OnDispatchListener { measuredDataModels: List<MeasuredDataModel> ->
                //选择用户回调
                if (measuredDataModels.size > 0) {
                    LogUtils.log(
                        TAG,
                        "showDispatchDialog--measuredDataModels:" + measuredDataModels
                    )
                    // The cast is needed because the parcelable extra in dispatchStorageData
                    // requires an ArrayList.
                    dispatchStorageData(measuredDataModels as ArrayList<MeasuredDataModel>, context)
                }
            })
            .setScaleDatas(scaleMeasuredBeans)
            .setUsers(users)
            .setContext(context)
            .build()
            .show()
    }

    /**
     * 将秤数据转换为测量数据，可能返回null
     */
    fun storeMeasurement(scaleMeasuredBean: ScaleMeasuredBean, user: UserModel): MeasuredDataModel? {
        LogUtils.log(TAG, "=============存储数据逻辑=============")
        LogUtils.log(TAG, "scaleMeasuredBean => $scaleMeasuredBean")
        LogUtils.log(TAG, "user => $user")

        // The conversion works on a new bean built from the incoming bean's data and user.
        var scaleDataClone = ScaleMeasuredBean().apply {
            data = scaleMeasuredBean.data
            this.user = scaleMeasuredBean.user
        }

        val md = MeasuredDataModel()

        // Chooses the calculation path. Method 7 calls calcEightData with 1, eight-electrode data
        // calls it with 0, and other data goes straight to processMeasurement. For personType 2,
        // scaleType is set to 1 first.
        if (scaleDataClone.data.method == 7) {
            LogUtils.log(TAG, "=============存储数据逻辑 单蓝牙八电极=============")
            scaleDataClone.data.calcEightData(scaleDataClone.user, 1)
            md.processMeasurement(scaleDataClone.data, user)
        } else if (scaleDataClone.data.isEightData) {
            //双模八电极
            LogUtils.log(TAG, "=============存储数据逻辑 双模八电极=============")
            scaleDataClone.data.calcEightData(scaleDataClone.user, 0)
            md.processMeasurement(scaleDataClone.data, user)
        } else {
            if (user.personType == 2) {
                md.scaleType = 1
                md.processMeasurement(scaleDataClone.data, user)
            } else {
                md.processMeasurement(scaleDataClone.data, user)
            }
        }

        LogUtils.log(TAG, "=============存储数据逻辑 最终计算结果=============")
        LogUtils.log(TAG, "md => $md")
        return md
    }

    /**
     * 判断称离线数据回调
     */
    fun onReceivedStoredStoredData(
        storageBeans: ArrayList<ScaleMeasuredBean>,
        context: Context
    ) {
        //数据和用户匹配
        val dataWithUser =
            ArrayList<Pair<ScaleMeasuredBean, UserModel>>()
        //匹配多个用户
        val dataWithUsers =
            ArrayList<Pair<ScaleMeasuredBean, List<UserModel>?>>()

        for (bean in storageBeans) {
            // The user list is fetched again for each bean.
            val familyListWithoutBaby = userListCase.nonOwnerUserList
            val closestUsers = getWeightCloseUsers(
                bean.data.weight.toFloat(),
                bean.data.resistance50,
                familyListWithoutBaby
            )
            LogUtils.log(
                TAG,
                "onReceivedStoredStoredData--getWeightCloseUsers:" + bean + ";users:" + (closestUsers?.size)
            )
            //没有获取到用户
            when {
                // Matches both a null and an empty result. Unmatched readings under 20 are dropped
                // without notice.
                closestUsers?.isEmpty() != false -> {
                    //没有匹配上用户
                    if (bean.data.weight >= 20) {
                        dataWithUsers.add(
                            Pair(
                                bean,
                                userListCase.nonOwnerUserList
                            )
                        )
                    }
                }
                // A single match is taken without asking the user.
                closestUsers.size == 1 -> {
                    dataWithUser.add(Pair(bean, closestUsers[0]))
                }
                else -> {
                    // With several matches, readings under 20 are also dropped.
                    if (bean.data.weight >= 20) {
                        dataWithUsers.add(Pair(bean, closestUsers))
                    }
                }
            }
        }
        LogUtils.log(
            TAG,
            "onReceivedStoredStoredData--dataWithUser:" + dataWithUser.size + ";dataWithUsers:" + dataWithUsers.size
        )
        // A toast is shown only when no reading at all could be stored or offered in the dialog.
        if (dataWithUser.isEmpty() && dataWithUsers.isEmpty()) {
            //提示用户未分配
            Toast.makeText(
                context,
                R.string.do_not_dispatch_users,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        val dispatchData = ArrayList<MeasuredDataModel>()
        //有单个用户的数据存进去 不需要弹窗
        for (i in dataWithUser.indices) {
            val scaleMeasuredBean = dataWithUser[i].first
            val user = dataWithUser[i].second
            val newData = storeMeasurement(scaleMeasuredBean, user)
            if (newData != null) {
                dispatchData.add(newData)
            }
        }
        // Single-match results are saved together and counted in one toast. A second broadcast
        // then asks listeners to refresh the latest data.
        if (dispatchData.isNotEmpty()) {
            ToastMaker.show(
                context,
                dispatchData.size.toString() + " " + context.resources.getString(R.string.some_dispatch_data_dispatched)
            )
            dispatchStorageData(
                dispatchData,
                context
            )
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(MeasureHelper.ACTION_LATEST_MEASURED_DATA_UPDATE)) //有新数据需要刷新
        }
        //也有匹配多个用户的数据
        if (dataWithUsers.isEmpty()) return
        val beans = ArrayList<ScaleMeasuredBean>()
        for (pair in dataWithUsers) {
            beans.add(pair.first)
        }
        LogUtils.log(TAG, "onReceivedStoredStoredData--datas:" + beans)
        // The dialog receives the full non-owner user list, not the candidates found for each
        // reading.
        val users = userListCase.nonOwnerUserList
        showDispatchDialog(beans, users, context)
    }
}
