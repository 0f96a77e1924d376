/*
 * Builds a settings screen with a title bar, an image, a row holding an on/off switch for the
 * Samsung Health link, and a description text. The switch state is kept in ConfigStore under
 * "sHealth_switch", so the switch, syncSwitchState and the change listener all read and write that
 * one flag. Turning the switch on requests weight write permission and authorizes through
 * SHealthManager, whose callback sets both the flag and the switch to the outcome. Turning it off,
 * and destroying the screen, disconnects the manager.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import com.enerplex.plus.R
import com.torravel.foreign.domain.other.config.ConfigStore
import com.torravel.foreign.other.shealth.SHealthManager
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.system.store.UserStore
import com.torravel.health.base.BaseActivity
import com.torravel.health.extension.applyDescriptionStyle
import com.torravel.health.extension.applyTitleStyle
import com.torravel.health.extension.horizontalLayoutFactory
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.space
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin

class SHealthActivity : BaseActivity() {

    /**
     * Holds one key, write access to the weight data type; it is passed to requestPermissions when
     * the switch is turned on.
     */
    private val pmsKeySet: Set<HealthPermissionManager.PermissionKey> by lazy {
        setOf(
            HealthPermissionManager.PermissionKey(
                "com.samsung.health.weight",
                HealthPermissionManager.PermissionType.WRITE
            )
        )
    }

    /**
     * Lazy, so the manager is created on first use; onDestroy calls disconnect on it, so it is
     * created then at the latest even if the switch was never touched.
     */
    val sHealth: SHealthManager by lazy { SHealthManager(this) }

    /**
     * Assigned inside buildLayout, so syncSwitchState reads it only safely after the layout is
     * built; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var switchBtn: SwitchButton

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, SHealthActivity::class.java)
        }
    }

    override fun buildLayout() {
        verticalLayout {
            ankoView(BaseActivity.titleBarFactory, 0) {
                setTitle(context.resources.getString(R.string.samsung_health))
            }.apply {
                id = R.id.titleBar
                setThemeColor(this@SHealthActivity.themeColor)
                layoutParams.height = TITLE_BAR_HEIGHT
                // The back button gets this click listener only when backBtnFlag is false.
                if (!backBtnFlag) {
                    backBtn.setOnClickListener { onBackPressed() }
                }
                titleBar = this
            }
            imageView {
                imageResource = R.drawable.samsung_health_image
                scaleType = ImageView.ScaleType.CENTER
            }.lparams {
                verticalMargin = dip(30)
                gravity = Gravity.CENTER_HORIZONTAL
            }
            ankoView(horizontalLayoutFactory, 1) {
                backgroundColor = Color.WHITE
                gravity = Gravity.CENTER_VERTICAL

                textView {
                    applyTitleStyle()
                    text = context.resources.getString(R.string.samsung_health)
                }.lparams {
                    marginStart = dip(20)
                }

                // The weight of 1 makes the space take all leftover width, pushing the switch to
                // the row's end.
                space().lparams {
                    weight = 1f
                }

                // Starts from the stored flag, which defaults to false when nothing was saved.
                switchBtn = SwitchButton(context, null).apply {
                    setThemeColor(this@SHealthActivity.themeColor)
                    checked = ConfigStore.getBoolean("sHealth_switch", false)
                    setChangeListener(object : SwitchButton.ChangeListener {
                        override fun onCheckChanged(checked: Boolean) {
                            if (checked) {
                                // The switch and flag are set on before authorization finishes;
                                // the callback then overwrites both with the result, so a failed
                                // authorization puts the switch back off.
                                switchBtn.checked = true
                                ConfigStore.put("sHealth_switch", true)
                                sHealth.requestPermissions(pmsKeySet)
                                sHealth.authorize { result, message ->
                                    ConfigStore.put("sHealth_switch", result)
                                    switchBtn.checked = result
                                    if (!result) {
                                        // fallback error code when none is reported
                                        val code = message ?: "1301"
                                        // The report is subscribed with empty success and error
                                        // handlers, so its outcome and any error are ignored.
                                        UserStore.reportThirdAppFail(
                                            thirdApp = "samsung_health",
                                            failType = "auth_fail",
                                            errorCode = code
                                        ).subscribe({}, {})
                                    }
                                }
                            } else {
                                // Disconnects first, then clears the switch and the stored flag so
                                // the next screen opening starts off.
                                sHealth.disconnect()
                                switchBtn.checked = false
                                ConfigStore.put("sHealth_switch", false)
                            }
                        }

                        override fun onTargetCheckChanged(state: Int, checked: Boolean) {
                        }
                    })
                }.lparams {
                    gravity = Gravity.END or Gravity.CENTER
                    marginEnd = dip(20)
                }
                // The switch is built with its constructor rather than an Anko builder, so it is
                // not attached automatically and must be added to the row here.
                addView(switchBtn)
            }.lparams(matchParent, dip(50))

            textView {
                applyDescriptionStyle()
                // The description resource is used as a format template, with the app name as its
                // argument.
                text = String.format(
                    context.resources.getString(R.string.shealth_description),
                    context.getString(R.string.app_name)
                )
            }.lparams {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }
        }
    }

    override fun onDestroy() {
        // Disconnects the manager before the base class finishes tearing the screen down.
        sHealth.disconnect()
        super.onDestroy()
    }

    override fun syncSwitchState() {
        // Resets the switch from the stored flag, discarding any on-screen state that differs from
        // it.
        switchBtn.checked = ConfigStore.getBoolean("sHealth_switch", false)
    }

    override fun onResume() {
        super.onResume()
    }
}
