/*
 * Keeps each user's scale encryption keys in a local table, one key per user id and scale MAC
 * address. The DAO comes from DaoManager on first use. Callers read a user's keys by server id,
 * delete a batch of them in one transaction, or save a key, which updates the matching row or
 * inserts a new one.
 */
package com.torravel.foreign.domain.user.repositoryImpl

import com.torravel.foreign.domain.base.dao.DaoManager
import com.torravel.foreign.domain.user.dao.ScaleSecretInfoDao
import entity.ScaleSecretInfo

object ScaleSecretInfoRepository {

    private val mDao: ScaleSecretInfoDao by lazy {
        DaoManager.getInstance().getScaleSecretInfoDao()
    }

    /**
     * 获取绑定秤的加密信息
     */
    fun getScaleSecretInfos(serverId: String): List<ScaleSecretInfo> {
        // orEmpty turns a null query result into an empty list, so callers never receive null.
        return mDao.queryBuilder().where(ScaleSecretInfoDao.Properties.User_id.eq(serverId)).build().list().orEmpty()
    }

    /**
     *删除绑定秤的加密信息
     */
    fun deleteScaleSecretInfos(infos: List<ScaleSecretInfo>) {
        mDao.deleteInTx(infos)
    }

    /**
     * 保存加密秘钥
     * @param serverId 用户id
     * @param secretKey 秤的加密信息
     * @param mac 秤的mac地址
     */
    fun saveSecretKey(serverId: String, secretKey: String, mac: String) {
        // limit(1) makes unique() return at most one row even if several rows share this user id
        // and MAC.
        mDao.queryBuilder()
            .where(ScaleSecretInfoDao.Properties.User_id.eq(serverId), ScaleSecretInfoDao.Properties.Mac.eq(mac))
            .limit(1)
            .unique()
            ?.let {
                it.secretKey = secretKey
                mDao.update(it)
            } ?: ScaleSecretInfo().apply {
            this.serverId = serverId
            this.secretKey = secretKey
            this.mac = mac
            mDao.insertOrReplace(this)
        }
    }
}
