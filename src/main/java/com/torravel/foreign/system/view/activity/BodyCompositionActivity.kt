/*
 * Shows two theme-colored switches, for body type and age, and keeps them in step with the user's
 * indexExtension bit field. initView reads the cached user, sets the switches through
 * applySwitchState, then registers listeners. Each toggle calls saveSettings with both current
 * states. saveSettings rebuilds the field and writes it to ConfigStore, to the in-memory user and
 * to the repository record. UserManager.getUser() must return a user, or the !! calls throw.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.user.model.UserManager
import kotlinx.android.synthetic.main.activity_body_composition.*
import renvaTra.MeasureMarker

class BodyCompositionActivity : BaseActivity(), MeasureMarker {

    private var isOperated: Boolean = false

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, BodyCompositionActivity::class.java)
            return intent
        }
    }

    override val resId: Int
        get() = R.layout.activity_body_composition

    override fun initView() {
        super.initView()


        titleBar?.setTitle(context.resources.getString(R.string.body_composition_title))
        titleBar?.setThemeColor(themeColor)
        val user = UserManager.getUser()!!
        applySwitchState(user.indexExtension)
        // Each listener passes the other switch's current state, so both bits are always written
        // together.
        bodyTypeSwitchButton.setChangeListener(object: SwitchButton.ChangeListener {
            override fun onCheckChanged(checkStatus: Boolean) {
                saveSettings(checkStatus,ageSwitchButton.checkStatus)
            }

            override fun onTargetCheckChanged(targetId: Int, checkStatus: Boolean) {}
        })
        ageSwitchButton.setChangeListener(object: SwitchButton.ChangeListener {
            override fun onCheckChanged(checkStatus: Boolean) {
                saveSettings(bodyTypeSwitchButton.checkStatus,checkStatus)
            }

            override fun onTargetCheckChanged(targetId: Int, checkStatus: Boolean) {}
        })
    }

    private fun applySwitchState(indexExtension: Int) {
        Log.e("hyrrrr",indexExtension.toString())
        // A negative value turns both switches on and zero turns both off; for example, 1024 (only
        // bit 10) checks body type but not age.
        if(indexExtension < 0){
            bodyTypeSwitchButton.setChecked(true)
            ageSwitchButton.setChecked(true)
        }else if(indexExtension == 0){
            bodyTypeSwitchButton.setChecked(false)
            ageSwitchButton.setChecked(false)
        }else{
            // bit 10: body type, bit 14: age
            bodyTypeSwitchButton.setChecked((indexExtension shr 10) and 1 == 1)
            ageSwitchButton.setChecked((indexExtension shr 14) and 1 == 1)
        }
    }

    private fun saveSettings(shapeState:Boolean,ageState:Boolean){
        isOperated = true
        ConfigStore.put("key_is_operated",true)

        // Because the value starts from zero, any other bits previously set in indexExtension are
        // dropped on save; with both switches on it becomes 1024 or 16384 = 17408.
        var indexExtension = 0

        if (shapeState) indexExtension = indexExtension or (1 shl 10)

        if (ageState) indexExtension = indexExtension or (1 shl 14)

        ConfigStore.put("index_extension", indexExtension)

        val user = UserManager.getUser()!!
        user.indexExtension = indexExtension

        // The stored record is looked up by the current user's serverId, given the same value,
        // then saved.
        UserRepositoryImpl().apply {
            val userFinded = findUserByServerId(UserManager.getUser()!!.serverId)
            userFinded.setIndexExtension(indexExtension)
            updateUser(userFinded)
        }

    }

    override fun setupStatusBar() {
        super.setupStatusBar()
        // The switches are colored here, next to the status bar setup, rather than in initView.
        bodyTypeSwitchButton.setThemeColor(themeColor)
        ageSwitchButton.setThemeColor(themeColor)
    }
}
