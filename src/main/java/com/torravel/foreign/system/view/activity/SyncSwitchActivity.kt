/*
 * Base for the sync screens. Subclasses supply three resources, the connected state, and connect
 * and disconnect; buildLayout draws the screen from them with Anko. The switch starts at
 * connected, its change listener calls connect or disconnect, and syncSwitchState sets it back to
 * connected. switchBtn is assigned inside buildLayout, so subclasses must not touch it before the
 * layout is built.
 */
package com.torravel.foreign.system.view.activity

import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import com.enerplex.plus.R
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.health.base.BaseActivity
import com.torravel.health.extension.applyDescriptionStyle
import com.torravel.health.extension.applyTitleStyle
import com.torravel.health.extension.horizontalLayoutFactory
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

/** The Fitbit and Google Fit sync screens: title bar, image, a switch row and a description. */
abstract class SyncSwitchActivity : BaseActivity() {

    /**
     * Assigned in buildLayout. Subclasses set checked on success or failure so the switch matches
     * the outcome.
     */
    lateinit var switchBtn: SwitchButton

    protected abstract val titleRes: Int
    protected abstract val imageRes: Int
    protected abstract val descriptionRes: Int
    protected abstract val connected: Boolean

    protected abstract fun connect()

    protected abstract fun disconnect()

    override fun buildLayout() {
        verticalLayout {
            // The title bar comes from the base factory. It gets the titleBar id and is stored in
            // titleBar for the base activity.
            ankoView(BaseActivity.titleBarFactory, 0) {
                setTitle(context.resources.getString(titleRes))
            }.apply {
                id = R.id.titleBar
                setThemeColor(this@SyncSwitchActivity.themeColor)
                layoutParams.height = TITLE_BAR_HEIGHT
                // The back button gets a handler only when backBtnFlag is false.
                if (!backBtnFlag) {
                    backBtn.setOnClickListener { onBackPressed() }
                }
                titleBar = this
            }
            imageView {
                imageResource = imageRes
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
                    text = context.resources.getString(titleRes)
                }.lparams {
                    marginStart = dip(20)
                }

                space().lparams {
                    weight = 1f
                }

                switchBtn = SwitchButton(context, null).apply {
                    setThemeColor(this@SyncSwitchActivity.themeColor)
                    // The starting state comes from the subclass's connected getter, read once
                    // here while the layout is built.
                    checked = connected
                    setChangeListener(object : SwitchButton.ChangeListener {
                        override fun onCheckChanged(checked: Boolean) {
                            // Turning the switch on calls connect and turning it off calls
                            // disconnect. Each subclass sets the switch back itself when
                            // connecting fails.
                            if (checked) connect() else disconnect()
                        }

                        override fun onTargetCheckChanged(state: Int, checked: Boolean) {
                        }
                    })
                }.lparams {
                    gravity = Gravity.END or Gravity.CENTER
                    marginEnd = dip(20)
                }
                // The switch is made with its constructor rather than the DSL, so it is not added
                // automatically and needs this addView.
                addView(switchBtn)
            }.lparams(matchParent, dip(50))

            textView {
                applyDescriptionStyle()
                // The description resource is a format string whose single argument is the app
                // name.
                text = String.format(
                    context.resources.getString(descriptionRes),
                    context.getString(R.string.app_name)
                )
            }.lparams {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }
        }
    }

    override fun syncSwitchState() {
        // Sets the switch to whatever connected reports now, replacing any state the switch was
        // left in.
        switchBtn.checked = connected
    }
}
