package com.torravel.foreign.user.model

import com.torravel.foreign.domain.base.dao.DaoManager
import com.torravel.foreign.domain.measure.dao.TorraVelDeviceDao
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.user.dao.UserDao
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.measure.store.DeviceStore

/**
 * The signed-in user's details kept in the settings store at login.
 */
object UserStore {

    /** The user the screens act for (see UserManager). */
    fun getCurrentUser(): UserModel? = UserManager.getCurrentUser()

    /** The account that signed in (the master user). */
    fun getLoginUser(): UserModel? = UserManager.getMasterUser()

    object Manager {
        /**
         * Forgets the signed-in user's name and session key, the account's users stored on this
         * phone (account type 0: the owner and its members; a tourist's profile stays) with the
         * devices bound under them and the current device, and the users kept in memory.
         */
        @JvmStatic
        fun clearUser() {
            ConfigStore.remove("username")
            ConfigStore.remove("session_key")
            val users = DaoManager.daoSession.userDao.queryBuilder().where(UserDao.Properties.AccountType.eq(0)).list().map { it.serverId }
            DaoManager.daoSession.torraVelDeviceDao.queryBuilder().where(TorraVelDeviceDao.Properties.UseId.`in`(users))
                .buildDelete().executeDeleteWithoutDetachingEntities()
            ConfigStore.remove("current_device")
            UserRepositoryImpl().deleteLocalUsers()
            UserManager.clear()
            DeviceStore.refresh()
        }
    }
}
