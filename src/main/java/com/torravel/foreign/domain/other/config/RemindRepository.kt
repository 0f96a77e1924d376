/*
 * Stores reminders through a DAO fetched lazily from DaoManager on first use. It offers lookups by
 * id or user account, an insert-or-replace save, and in-place toggling of the enable flag.
 */
package com.torravel.foreign.domain.other.config

import com.torravel.foreign.domain.base.dao.DaoManager
import com.torravel.foreign.domain.system.dao.RemindDao
import remind.Remind
import java.util.Date

object RemindRepository {
    private val mDao: RemindDao by lazy { DaoManager.getInstance().getRemindDao() }

    /**
     * The id must exist, because the cast to a non-null Remind fails when the query matches no
     * row.
     */
    fun getById(id:Long):Remind{
        val remind = mDao.queryBuilder().where(RemindDao.Properties.Id.eq(id)).unique() as Remind
        return remind
    }

   /**
    * A null time is set to the current epoch milliseconds, and the value returned is the row key.
    */
   fun save(remind: Remind):Long {
       if (remind.time == null) {
           remind.time = Date().time
       }
       return mDao.insertOrReplace(remind)
   }

    fun deleteById(id:Long) {
        val remind = mDao.queryBuilder().where(RemindDao.Properties.Id.eq(id)).unique()
        remind?.let { mDao.delete(remind) }
    }

    fun hasUserAccount(userAccount: String):Boolean {
        return getByUserAccount(userAccount).isNotEmpty()
    }

    fun updateEnable(id: Long, enable: Boolean) {
        val remind = mDao.queryBuilder().where(RemindDao.Properties.Id.eq(id)).unique()
        remind?.let {
            remind.enable = enable
            mDao.update(remind)
        }
    }

    fun getByUserAccount(userAccount: String): List<Remind>{
        val list = mDao.queryBuilder().where(RemindDao.Properties.User_account.eq(userAccount)).list()
        return list
    }

}
