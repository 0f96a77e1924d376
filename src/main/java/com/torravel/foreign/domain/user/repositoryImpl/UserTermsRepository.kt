/*
 * Stores the user's answer to the service agreement and privacy policy as rows holding a user id,
 * the agree flag, a creation timestamp and an upload status (0 not uploaded, 1 uploaded). The
 * owner user comes from a lazily created UserRepositoryImpl, and a missing owner makes reads
 * return false and deletes do nothing. Upload sync reads rows with status 0 through
 * getUnuploadedTerms and, after sending them, calls markTermsUploaded to set them to 1. When a
 * user has several rows, reads and updates use only the one with the latest timestamp.
 */
package com.torravel.foreign.domain.user.repositoryImpl

import com.torravel.foreign.domain.base.dao.DaoManager
import com.torravel.foreign.domain.user.dao.UserTermsDao
import entity.UserTerms

object UserTermsRepository {

    val mDao: UserTermsDao by lazy {
        DaoManager.getInstance().getUserTermsDao()
    }

    val mUserRepository: UserRepositoryImpl by lazy {
        UserRepositoryImpl()
    }

    /**
     * 保存用户隐私政策选择
     * @param userId 服务端用户id
     * @param isAgree true:同意，false:不同意
     * @param uploadStatus 0:未上传，1:已上传
     */
    fun saveUserTerms(userId: Long, isAgree: Boolean, uploadStatus: Int) {
        val userTerms = UserTerms().apply {
            this.userId = userId
            this.is_agree = isAgree
            timeStamp = System.currentTimeMillis()
            this.uploadStatus = uploadStatus
        }
        // The row's timestamp is the current time, which later decides which row isUserAgree and
        // updateUserTerms treat as current.
        mDao.insertOrReplace(userTerms)
    }

    /**
     * 删除用户隐私政策选择
     */
    fun deleteUserTerms() {
        //获取用户信息
        val user = mUserRepository.findOwnerUser() ?: return
        //根据用户id获取用户隐私政策选择
        mDao.queryBuilder()
            .where(UserTermsDao.Properties.User_id.eq(user.id))
            .build()
            .list()
            .orEmpty()
            .forEach {
                // Each row is deleted in its own call, not in a single transaction.
                mDao.delete(it)
            }
    }

    /**
     * 获取未上传的用户隐私政策选择
     */
    fun getUnuploadedTerms(): MutableList<UserTerms>? {
        // The declared return type allows null, so callers must handle a null list as well as an
        // empty one.
        return mDao.queryBuilder().where(UserTermsDao.Properties.Upload_status.eq(0)).build().list()
    }

    /**
     * 是否同意用户服务协议和隐私政策
     */
    fun isUserAgree(): Boolean {
        //获取用户信息
        val user = mUserRepository.findOwnerUser() ?: return false
        //根据用户id获取用户隐私政策选择
        val userTerms = mDao.queryBuilder().where(UserTermsDao.Properties.User_id.eq(user.id)).orderDesc(UserTermsDao.Properties.TimeStamp).limit(1).build().unique() ?: return false
        // Only the newest row counts, so an earlier agree is overridden by a later disagree.
        return userTerms.is_agree
    }

    /**
     * 将未上传的隐私协议修改为已上传
     */
    fun markTermsUploaded() {
        mDao.queryBuilder().where(UserTermsDao.Properties.Upload_status.eq(0)).build().list()
            .orEmpty()
            .forEach {
                it.uploadStatus = 1
                // Each entity is updated in its own transaction, so a failure partway leaves the
                // earlier rows already marked 1.
                mDao.updateInTx(it)
            }
    }

    /**
     * 更新用户服务协议和隐私政策
     * @param userId 服务端用户id
     * @param isAgree true:同意，false:不同意
     */
    fun updateUserTerms(userId: Long, isAgree: Boolean) {
        // Only the user's newest row is looked up, and older rows stay as they are.
        val userTerms = mDao.queryBuilder().where(UserTermsDao.Properties.User_id.eq(userId)).orderDesc(UserTermsDao.Properties.TimeStamp).limit(1).build().unique()
        if (userTerms == null) {
            mDao.insertOrReplace(UserTerms().apply {
                this.userId = userId
                this.is_agree = isAgree
                timeStamp = System.currentTimeMillis()
                // Rows created here start as uploaded (1), so getUnuploadedTerms never returns
                // them.
                uploadStatus = 1
            })
        } else {
            // Only the agree flag changes, and the row keeps its old timestamp and upload status.
            userTerms.is_agree = isAgree
            mDao.update(userTerms)
        }
    }
}
