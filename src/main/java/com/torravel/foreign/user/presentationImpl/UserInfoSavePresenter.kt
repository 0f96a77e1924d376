/*
 * Saves an edited user profile by one of three paths chosen in saveUserModel: when the repository
 * reports an owner user, the update goes to the server, after first uploading a non-empty avatar;
 * otherwise the user is written to the local repository. attachView must run before any save,
 * because every path reads mView for its context or its callbacks. Server results reach the view
 * through the two inner subscribers, which pass on the saved model or hide progress on error.
 */
package com.torravel.foreign.user.presentationImpl

import android.content.Context
import com.enerplex.plus.R
import com.torravel.foreign.base.ProgressSubscriber
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.other.toast.ToastUtils
import com.torravel.foreign.user.bizcase.UserCase
import com.torravel.foreign.user.model.UserModel
import com.torravel.health.other.image.ImageUploader
import io.reactivex.Observable
import java.io.File
import mapper.UserModelMapper
import model.User
import presenter.BasePresenter
import userview.UserInfoSaveView

/**
 * save user info
 */
class UserInfoSavePresenter : BasePresenter<UserInfoSaveView> {

    /**
     * Reading this before attachView has run throws UninitializedPropertyAccessException.
     */
    lateinit var mView: UserInfoSaveView

    private val mUserRepository by lazy {
        UserRepositoryImpl()
    }

    private val mUserInfoCase by lazy {
        UserCase()
    }

    override fun attachView(view: UserInfoSaveView) {
        mView = view
    }

    fun saveUserModel(userModel: UserModel) {

        //owner 存在则上传保存用户信息并更新，否则保存在本地
        if (mUserRepository.hasOwnerUser()) {
            // A non-empty avatar is treated as the path of a local image file.
            if (userModel.avatar.isNotEmpty()) {
                uploadAvatarAndSave(userModel)
            } else {
                saveUserOnline(userModel)
            }
        } else {
            saveLocalUser(userModel)
        }
    }

    //将更新上传到服务器
    private fun saveUserOnline(model: UserModel) {
        val updateObservable = mUserInfoCase.updateBaby(model)

        updateObservable.subscribe(UserSaveSubscriber(mView.context))
    }

    //上传头像，成功后更新头像并将其他信息上传到服务器
    private fun uploadAvatarAndSave(model: UserModel) {
        val file = File(model.avatar)
        // If the avatar file is missing, the profile is saved without uploading an avatar.
        if (file.exists()) {
            val uploader = ImageUploader("yolanda-oversea-user-avatar")
            uploader.setFile(file)
            // The object name is the local path string itself.
            uploader.setObjectName(model.avatar)

            // The update only starts after the upload emits; its emitted string becomes the new
            // avatar, and an upload error skips the update and goes straight to onError.
            val uploadObservable = uploader.upload().flatMap {
                saveAvatarUser(model, it)
            }

            uploadObservable.subscribe(AvatarSaveSubscriber(mView.context))
        } else {
            saveUserOnline(model)
        }
    }

    /**
     * This mutates the caller's model, so avatar keeps the uploaded value even if the update then
     * fails.
     */
    private fun saveAvatarUser(userModel: UserModel, avatar: String): Observable<UserModel> {
        userModel.avatar = avatar
        return mUserInfoCase.updateBaby(userModel)
    }

    inner class AvatarSaveSubscriber(context: Context) : ProgressSubscriber<UserModel>(context) {

        override fun onNext(user: UserModel) {
            super.onNext(user)

            mView.onUserUpdated(user)
        }

        override fun onError(e: Throwable) {
            super.onError(e)

            mView.hideProgress()
        }
    }

    inner class UserSaveSubscriber(context: Context) : ProgressSubscriber<UserModel>(context) {

        override fun onNext(user: UserModel) {
            super.onNext(user)

            mView.onUserUpdated(user)

        }

        override fun onError(e: Throwable) {
            super.onError(e)
            mView.hideProgress()

        }
    }

    private fun saveLocalUser(model: UserModel) {
        // A localId of -1 marks a user not yet stored locally.
        if (model.localId == -1) {
            //新用户
            val userEntity: User = UserModelMapper.toEntity(model)
            userEntity.deviceType = 1
            mUserRepository.insertUser(userEntity)
            // The entity's id is copied after insertion, so the view receives it in
            // model.serverId.
            model.serverId = userEntity.id.toLong()

        } else {
            //更新用户
            val userEntity: User = mUserRepository.findUserByServerId(model.serverId)
            // An empty avatar keeps the stored avatarUrl unchanged.
            if (model.avatar.isNotEmpty()) {
                userEntity.avatarUrl = model.avatar
            }

            userEntity.gender = model.gender
            userEntity.nickName = model.nickName
            userEntity.birthday = model.birthday
            userEntity.weighingMode = model.weighingMode


            mUserRepository.updateUser(userEntity)
            ToastUtils.show(mView.context, mView.context.resources.getString(R.string.change_data))
        }

        // Both local paths notify the view, but only the update path shows a toast.
        mView.onUserUpdated(model)
    }
}
