/*
 * Restyles CustomTextDialog's layout in code as a two-button tips dialog. build creates the dialog
 * and copies the builder's listener and texts onto it. It then hides the stock dividers and sets
 * fonts, colours and margins on the title, the message and the buttons. The dp and color helpers
 * resolve values through the dialog's button bar, so they need the dialog built first.
 */
package com.torravel.foreign.wifidevice.wifiview.widget

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.health.extension.styleAsCancel
import org.jetbrains.anko.dip

class TipsDialog(context: Context) : CustomTextDialog(context) {

    class Builder : CustomTextDialog.Builder() {

        /**
         * Converts dp to pixels with the button bar's context, so 15 dp is 30 px at density 2.
         */
        private fun dp(dialog: TipsDialog, value: Int) = dialog.dialogBtnBar.context.dip(value)

        private fun color(dialog: TipsDialog, id: Int) = dialog.dialogBtnBar.resources.getColor(id)

        override fun build(): TipsDialog {

            return with(TipsDialog(context)) {
                // Only these two values come from the builder; everything after them changes
                // appearance only.
                positiveListener = this@Builder.positiveListener
                buttonTexts = this@Builder.buttonTexts

                // A tap outside the dialog does not dismiss it.
                setCanceledOnTouchOutside(false)

                //重写灰色横线
                findViewById<View>(R.id.custom_text_dialog_divider).visibility = View.GONE
                findViewById<View>(R.id.base_custom_dialog_divider).visibility = View.GONE


                // The title spans the full width with a 15 dp top margin, and its bottom gravity
                // keeps the text close to the message.
                val tipsParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = dp(this@with, 15)
                }
                findViewById<TextView>(R.id.tipsTv).apply {
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    textSize = 22f
                    setTextColor(color(this@with, R.color.color_gray_1a1a1a))
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    layoutParams = tipsParams
                }

                val messageLL = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // The margins are left 30, top 25, right 35 and bottom 30 dp, so the message
                    // sits slightly left of centre.
                    setMargins(dp(this@with, 30), dp(this@with, 25), dp(this@with, 35), dp(this@with, 30))
                }
                mTextView.apply {
                    text = message
                    textSize = 17f
                    setTextColor(color(this@with, R.color.color_gray_4d4d4d))
                    gravity = Gravity.CENTER_HORIZONTAL
                    layoutParams = messageLL
                }

                // This button has a white fill and dark text; buttons[1] uses accentColor for both
                // its fill and its border.
                buttons[0].apply {
                    styleAsCancel(color(this@with, R.color.white),
                            color(this@with, R.color.color_gray_1a1a1a),
                            17f,
                            color(this@with, R.color.gray_divider_line))
                    // Width 0 with weight 1 splits the bar's width evenly between visible buttons.
                    // This button has no right margin, so the 15 dp gap comes from the second
                    // button's left margin.
                    layoutParams = LinearLayout.LayoutParams(0, dp(this@with, 42)).apply {
                        weight = 1f
                        setMargins(dp(this@with, 15), 0, dp(this@with, 0), dp(this@with, 20))
                    }
                }

                buttons[1].apply {
                    styleAsCancel(accentColor,
                            color(this@with, R.color.white),
                            17f,
                            accentColor)
                    layoutParams = LinearLayout.LayoutParams(0, dp(this@with, 42)).apply {
                        weight = 1f
                        setMargins(dp(this@with, 15), dp(this@with, 0), dp(this@with, 15), dp(this@with, 20))
                    }
                }
                // The bar spans the dialog's width so the weighted buttons can share it.
                with(dialogBtnBar) {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                    //隐藏按钮栏中的第二个子视图
                    getChildAt(1).visibility = View.GONE
                }
                this
            }
        }
    }

}
