package com.torravel.foreign.user.model

import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import mapper.UserModelMapper
import model.User

/**
 * The user the screens act for: the member picked on the main screen, else the owner of the
 * account (or of the local profile) stored on this device.
 */
object UserManager {

    @JvmField
    val instance: UserManager = this

    /** Made on each read, so it reads the database the running app opened. */
    private val repository: UserRepositoryImpl get() = UserRepositoryImpl()
    private val mapper = UserModelMapper()

    private var selectedUser: UserModel? = null
    private var masterUser: UserModel? = null

    /** Property form of [getCurrentUser] for Kotlin callers. */
    @get:JvmName("currentUserValue")
    val currentUser: UserModel?
        get() = getCurrentUser()

    /** Property form of [getCurUser] for Kotlin callers. */
    @get:JvmName("curUserValue")
    val curUser: UserModel?
        get() = getCurrentUser()

    @JvmStatic
    fun getCurrentUser(): UserModel? = selectedUser ?: getMasterUser()

    @JvmStatic
    fun currentUser(): UserModel? = getCurrentUser()

    @JvmStatic
    fun getUser(): UserModel? = getCurrentUser()

    @JvmStatic
    fun getCurUser(): UserModel? = getCurrentUser()

    /** The owner: the signed-in account's user, else the local profile's. */
    @JvmStatic
    fun getMasterUser(): UserModel? {
        if (masterUser == null) {
            masterUser = repository.findCurrentUser()?.let { mapper.transform(it) }
        }
        return masterUser
    }

    @JvmStatic
    fun getMainUser(): UserModel? = getMasterUser()

    @JvmStatic
    fun getOwnerUser(): UserModel? = getMasterUser()

    @JvmStatic
    fun defaultUser(): UserModel? = getMasterUser()

    @JvmStatic
    fun getFallbackUser(): UserModel? = getMasterUser()

    /** Reads the owner again from the database. */
    @JvmStatic
    fun loadUser(): UserModel? {
        masterUser = null
        return getMasterUser()
    }

    /** The stored row of the current user. */
    @JvmStatic
    fun getCurUserInfo(): User? {
        val user = getCurrentUser() ?: return null
        return repository.findUserByServerId(user.serverId)
    }

    @JvmStatic
    fun setSelectedUser(user: UserModel?) {
        selectedUser = user
    }

    /** Keeps an updated copy of the owner or of the selected member (another member is not cached here). */
    @JvmStatic
    fun saveUser(user: UserModel) {
        if (selectedUser != null && selectedUser!!.serverId == user.serverId) {
            selectedUser = user
        } else if (getMasterUser()?.serverId == user.serverId) {
            masterUser = user
        }
    }

    /** Drops the selection and reads the owner again. */
    @JvmStatic
    fun restore() {
        selectedUser = null
        loadUser()
    }

    /** Forgets the cached users; the next read goes to the database. */
    @JvmStatic
    fun clear() {
        selectedUser = null
        masterUser = null
    }

    @JvmStatic
    fun reset() = clear()

    /** The baby whose home page is open (null when none): baby readings are taken for this member. */
    @JvmStatic
    var babyUser: UserModel? = null
        private set

    @JvmStatic
    fun bindBabyUser(user: UserModel?) {
        babyUser = user
    }

    /** A member stored on this device, by its server id. */
    @JvmStatic
    fun findById(serverId: Long): UserModel? = mapper.transform(repository.findUserByServerId(serverId))
}
