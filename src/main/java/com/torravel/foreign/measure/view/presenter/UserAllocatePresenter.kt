/*
 * Presenter that loads the users who can receive data, and assigns a batch of unknown measurement
 * records to one chosen user. It joins the record ids into one comma-separated string and reports
 * the outcome back to the view.
 */
package com.torravel.foreign.measure.view.presenter

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.ProgressSubscriber
import com.torravel.foreign.measure.result.UnKnownData
import com.torravel.foreign.measure.store.MeasuredDataStore
import com.torravel.foreign.user.bizcase.UserListBizCase
import com.torravel.foreign.user.model.UserModel
import logging.LogUtils

/**
 * 数据分配Presenter
 */
class UserAllocatePresenter(view: MeasureView) : BasePresenter<MeasureView>(view) {

    val userListCase = UserListBizCase()

    override fun loadUsers() {
        val userList = userListCase.nonOwnerUserList

        // showUserList takes an ArrayList, so the returned list is cast to that type.
        view.showUserList(userList as ArrayList<UserModel>)
    }

    /**
     * 数据批量分配给用户
     */
    fun allocate(deleteList: List<UnKnownData>, userId: Long) {
        // deleteList must not be empty, because the first element is read before any size check.
        var idString=deleteList[0].id
        if (deleteList.size>1){
            deleteList.forEachIndexed { index, unKnownData ->
                if(index!=0){
                    // Each later id is appended after a comma, so ids 5, 8 and 9 become "5,8,9".
                    idString=idString+","+unKnownData.id
                }
            }
        }
        MeasuredDataStore.assignInvalidData(idString, userId).subscribe(object : ProgressSubscriber<Int>(view) {
            override fun onNext(t: Int) {
                LogUtils.log("he", idString+"数据成功分配"+userId)
                view.onAllocateSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.showLoading()
                LogUtils.log("he", idString+"分配失败"+userId)
            }

        })
    }
}
