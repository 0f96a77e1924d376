/*
 * Shows a network-error prompt for one TorraVelDeviceModel with two buttons. onCreate loads the
 * layout, gives the root a white background with rounded corners and styles both buttons. The
 * confirm button opens DoubleScaleNetErrorActivity with the device model and then closes the
 * dialog. The cancel button only closes it.
 */
package com.torravel.foreign.measure.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import com.enerplex.plus.R
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.measure.view.activity.DoubleScaleNetErrorActivity
import com.torravel.health.extension.styleAsCancel
import drawables.ShapeDrawables.createCornerRadiiRect

class DoubleScaleNetErrorDialog(
    context: Context,
    val themeColor: Int,
    var data: TorraVelDeviceModel
) : Dialog(context, R.style.dialog_custom) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_double_scale_net_error)
        // Only taps outside are ignored; the back key can still cancel, since setCancelable is
        // left at its default.
        setCanceledOnTouchOutside(false)
        findViewById<LinearLayout>(R.id.root_ll).background =
            createCornerRadiiRect(Color.WHITE, 30f, 30f, 30f, 30f)


        val bt_ok: Button = findViewById(R.id.okBtn)
        val bt_cancel: Button = findViewById(R.id.cancelBtn)

        // Stroke color and stroke width keep their defaults
        bt_ok.styleAsCancel(themeColor, Color.WHITE, 16f, themeColor)
        bt_ok.setOnClickListener {
            // data is a var read at click time, so reassigning it while the dialog is showing
            // changes which model the activity receives.
            context.startActivity(DoubleScaleNetErrorActivity.createIntent(context, data))
            dismiss()
        }

        // Stroke width keeps its default
        bt_cancel.styleAsCancel(
            Color.WHITE,
            context.resources.getColor(R.color.color_gray_333333),
            16f,
            context.resources.getColor(R.color.color_gray_999999)
        )
        bt_cancel.setOnClickListener {
            dismiss()
        }
    }

}
