/*
 * Stores wrist band info through a greenDAO-style DAO, mapping between the stored row and the
 * WristBandInfo and WristInfo models. Reads and version updates look up the first row for a user
 * id. Saving clears the whole table first, so it holds at most one band.
 */
package com.torravel.foreign.wrist.repositoryImpl

import com.torravel.foreign.domain.base.dao.DaoManager
import com.torravel.foreign.domain.wrist.dao.WristBandInfoDao
import com.torravel.foreign.wrist.bean.WristBandInfo
import com.dravanex.wrist.model.WristInfo

import java.util.Date

import mapper.WristBandInfoMapper

object WristBandInfoRepositoryImpl{

    /**
     * The DAO is created on first use, so the DaoManager session must be ready by then.
     */
    private val mDao :WristBandInfoDao by lazy { DaoManager.Companion.getDaoSession().getWristBandInfoDao() }

    fun getWristBandInfo(userId:Long):WristBandInfo?{
        return WristBandInfoMapper.INSTANCE.toWristBandInfo(mDao.queryBuilder().where(WristBandInfoDao.Properties.B_user_id.eq(userId)).limit(1)
                .unique())
    }
    fun setCurVersion(userId: Long,curVersion:String){
        val d = mDao.queryBuilder().where(WristBandInfoDao.Properties.B_user_id.eq(userId)).limit(1).unique()

        // Integer.parseInt throws NumberFormatException for a non-numeric version; "12" is stored
        // as 12.
        d.setVersion(Integer.parseInt(curVersion))
        mDao.update(d)
    }
    fun saveWristInfo(userId:Long, info: WristInfo){
        // Deletes the rows of every user, not only userId.
        mDao.deleteAll()
        val bandinfo = WristBandInfoMapper.INSTANCE.toWristBandData(userId, info)
        // Sets the update time to the current epoch milliseconds.
        bandinfo.setUpdateTime(Date().time)
        mDao.insertOrReplace(bandinfo)
    }

}
