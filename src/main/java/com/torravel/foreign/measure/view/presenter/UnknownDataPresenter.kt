/*
 * Joins the ids of the selected unknown-data records into one comma-separated string and sends it
 * to MeasuredDataStore, either to assign those records to a user or to delete them. Each request
 * runs through a ProgressSubscriber bound to the view. Only success reaches a view callback, and
 * failures are logged after the base error handler runs.
 */
package com.torravel.foreign.measure.view.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.ProgressSubscriber
import com.torravel.foreign.measure.result.UnKnownData
import com.torravel.foreign.measure.store.MeasuredDataStore
import logging.Logger

class UnknownDataPresenter(v:UnknownDataView): BasePresenter<UnknownDataView>(v) {
    override fun onDestroy() {

    }

    fun assignData(deleteList:List<UnKnownData>,userId:Long){
        // Expects at least one record, because an empty list throws at index 0. For example, ids
        // 5, 7 and 9 join to "5,7,9".
        var userIds = deleteList[0].id
        deleteList.forEachIndexed { index, unKnownData ->
            if(index != 0){
                userIds += "," + unKnownData.id
            }
        }
        MeasuredDataStore.assignInvalidData(userIds,userId).subscribe(object : ProgressSubscriber<Int>(view){
            override fun onNext(t: Int) {
                Logger.log("he","$userIds" + "数据成功分配" +"$userId" )
                view.showAssignSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                Logger.log("he","$userIds" + "分配失败" +"$userId" )
            }
        })
    }

    fun deleteData(deleteList:List<UnKnownData>){
        // Uses the same joining as assignData, starting from the first id as text.
        var userIds = deleteList[0].id.toString()
        deleteList.forEachIndexed { index, unKnownData ->
            if(index != 0){
                userIds += "," + unKnownData.id
            }
        }
        MeasuredDataStore.deleteInvalidData(userIds).subscribe(object : ProgressSubscriber<Int>(view){
            override fun onNext(t: Int) {
                Logger.log("he","$userIds" + "数据成功删除")
                view.showDeleteSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                Logger.log("he","$userIds"  + "删除失败")
            }
        })
    }
}
