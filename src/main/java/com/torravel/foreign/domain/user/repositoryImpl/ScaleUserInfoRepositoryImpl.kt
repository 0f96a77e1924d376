/*
 * Stores and reads scale user records through a DAO singleton, where each record is keyed by user
 * id and scale MAC. Lookups filter on user id, MAC, index or upload and modify flags. Deletes load
 * the matching rows and remove them one by one. save reuses the id of any stored row with the same
 * user id and MAC, so that row is replaced rather than duplicated.
 */
package com.torravel.foreign.domain.user.repositoryImpl

import com.torravel.foreign.domain.base.dao.DaoManager
import com.torravel.foreign.domain.user.dao.ScaleUserInfoDao
import model.ScaleUserInfo

object ScaleUserInfoRepositoryImpl {

    //秤用户信息
    private val mDao: ScaleUserInfoDao by lazy {
        // The DAO is fetched from DaoManager on first use, so no database access happens until a
        // method is called.
        DaoManager.getInstance().getScaleUserInfoDao()
    }

    // 根据MAC删除信息
    fun deleteByMac(mac: String) {
        // Every row with this MAC is loaded and then deleted one at a time; with no match, nothing
        // is deleted.
        mDao.queryBuilder()
            .where(ScaleUserInfoDao.Properties.Mac.eq(mac))
            .build()
            .list()
            ?.forEach {
                mDao.delete(it)
            }
    }

    // 根据Index删除信息
    fun deleteByIndex(index: Int) {
        mDao.queryBuilder()
            .where(ScaleUserInfoDao.Properties.Index.eq(index))
            .build()
            .list()
            ?.forEach {
                mDao.delete(it)
            }
    }

    // 根据MAC和用户ID删除信息
    fun deleteByMacAndUserId(mac: String, userId: String) {
        // limit(1) with unique() removes at most one row for this MAC and user, even if more
        // exist.
        mDao.queryBuilder()
            .where(
                ScaleUserInfoDao.Properties.Mac.eq(mac),
                ScaleUserInfoDao.Properties.User_id.eq(userId)
            )
            .limit(1)
            .unique()?.let { mDao.delete(it) }
    }

    // 查询未被修改过的信息
    fun getNotModified(): List<ScaleUserInfo> {
        // Only rows whose Method is above zero qualify, so an unmodified record with Method 0 is
        // never returned.
        return mDao.queryBuilder()
            .where(
                ScaleUserInfoDao.Properties.HasModify.eq(false),
                ScaleUserInfoDao.Properties.Method.gt(0)
            )
            .build()
            .list() ?: emptyList()
    }

    // 查询未上传过的信息
    fun getNotUploaded(): List<ScaleUserInfo> {
        return mDao.queryBuilder()
            .where(
                ScaleUserInfoDao.Properties.HasUpload.eq(false)
            )
            .build()
            .list() ?: emptyList()
    }

    // 根据用户ID和MAC查询信息

    fun findByUserIdAndMac(userId: String, mac: String): ScaleUserInfo? {
        return mDao.queryBuilder()
            .where(
                ScaleUserInfoDao.Properties.User_id.eq(userId),
                ScaleUserInfoDao.Properties.Mac.eq(mac)
            )
            .limit(1)
            .unique()
    }

    // 保存信息
    fun save(bean: ScaleUserInfo) {
        val old = mDao.queryBuilder()
            .where(
                ScaleUserInfoDao.Properties.User_id.eq(bean.userId),
                ScaleUserInfoDao.Properties.Mac.eq(bean.mac)
            )
            .limit(1)
            .unique()
        // Copying the stored id makes insertOrReplace overwrite that row instead of adding a
        // second row for the same user and MAC; with no match, bean.id stays as given.
        if (old != null) {
            bean.id = old.id
        }
        mDao.insertOrReplace(bean)
    }

    // 删除全部信息
    fun deleteAll() {
        mDao.deleteAll()
    }

}
