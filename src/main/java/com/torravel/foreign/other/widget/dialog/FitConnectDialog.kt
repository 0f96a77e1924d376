package com.torravel.foreign.other.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentActivity

import com.enerplex.plus.R
import com.torravel.foreign.system.view.activity.FitBitActivity
import com.torravel.foreign.system.view.activity.GoogleFitActivity
import com.torravel.health.extension.applyTextStyle
import com.torravel.health.extension.setRoundBackground

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.sdk25.listeners.onClick
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class FitConnectDialog @JvmOverloads constructor(context: Context, themeColor: Int, val fragmentActivity: FragmentActivity, val isFitBitRequst: Boolean = false, val onClick: ConnectDialogListener? = null, @StyleRes themeResId: Int = R.style.myDialogTheme) : Dialog(context, themeResId) {

    init {
        val view = context.verticalLayout {
            layoutParams = ViewGroup.LayoutParams(dip(300), ViewGroup.LayoutParams.WRAP_CONTENT)
            backgroundColor = Color.WHITE

            imageView {
                if (!isFitBitRequst) {
                    imageResource = R.drawable.google_fit_image
                } else {
                    imageResource = R.drawable.fitbit_image_and_text
                }
            }.lparams {
                topMargin = dip(25)
                gravity = Gravity.CENTER_HORIZONTAL
            }

            textView {
                applyTextStyle()
                visibility = View.GONE
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams {
                topMargin = dip(15)
                horizontalMargin = dip(20)
            }

            textView {
                applyTextStyle()
                if (isFitBitRequst) {
                    text = context.resources.getText(R.string.fitbit_pass_due)
                } else {
                    text = context.resources.getText(R.string.googlefit_connect_fail)
                }
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }

            button {
                setRoundBackground(themeColor, Color.WHITE, radius = dip(22))
                padding = 0
                gravity = Gravity.CENTER
                if (!isFitBitRequst) {
                    text = context.resources.getText(R.string.connect_to_google_fit)
                } else {
                    text = context.resources.getText(R.string.connect_to_fitbit)
                }
                onClick {
                    if (!isFitBitRequst) {
                        context.startActivity(GoogleFitActivity.newIntent(context))
                        onClick?.onConnect()
                    } else {
                        context.startActivity(FitBitActivity.newIntent(context))
                    }
                    dismiss()
                }
            }.lparams(matchParent, dip(45)) {
                topMargin = dip(20)
                horizontalMargin = dip(25)
            }

            textView {
                applyTextStyle()
                text = context.resources.getText(R.string.skip)
                onClick {
                    onClick?.onSkip()
                    dismiss()
                }
            }.lparams {
                topMargin = dip(10)
                bottomMargin = dip(20)
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        setContentView(view)

        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }
}
