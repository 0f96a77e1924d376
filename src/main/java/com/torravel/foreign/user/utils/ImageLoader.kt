/*
 * Central helpers for putting avatar images into views and for producing user ids. Every avatar
 * load goes through ImageUtils, and the lazily created repository is consulted only in local mode,
 * to choose the loader.
 */
package com.torravel.foreign.user.utils

import android.text.TextUtils
import android.widget.ImageView
import com.enerplex.plus.R
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.imageview.CircleImageView

object ImageLoader {

    private val mUserRepository by lazy {
        UserRepositoryImpl()
    }

    fun loadAvatar(imageView: ImageView, url: String){
        if (appconfig.AppConfig.isLocalMode()){
            if (mUserRepository.hasOwnerUser()){
                ImageUtils.displayImage(url, imageView, R.drawable.baby_detail_default_head_bg)
            }else{
                // An owner-less local user with an empty url still gets the default head
                // placeholder rather than a local file load.
                if (TextUtils.isEmpty(url)){
                    ImageUtils.displayImage(url, imageView, R.drawable.baby_detail_default_head_bg)
                }else{
                    ImageUtils.loadLocalImage(url, imageView)
                }
            }
        }else{
            ImageUtils.displayImage(url, imageView, R.drawable.baby_detail_default_head_bg)
        }
    }

    /**
     * Gender 0 gives the woman placeholder; the default -1, 1 or any other value gives the man
     * placeholder.
     */
    fun displayAvatar(path: String?, target: CircleImageView, gender: Int = -1) {
        ImageUtils.displayImage(path, target,
                when (gender) {
                    0 -> R.drawable.avatar_woman// women
                    else -> R.drawable.avatar_man// man
                }
        )
    }

    /**
     * Example: at a clock reading of 1,000,000 ms this returns 1,008,888.
     */
    fun generateId() = System.currentTimeMillis() + 8888

    fun fixedId() = 8888123456789L

    /** The id the local (no owner) account's data is kept under. */
    fun getCurrentUserId() = fixedId()
}
