/*
 * Asks whether the user wants beginner guidance. Tapping refuse closes the dialog. Tapping accept
 * closes it and then opens BeginnerGuideDialog with the same themeColor, so the accent colour
 * carries over to the next dialog.
 */
package com.torravel.foreign.other.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.enerplex.plus.R
import org.jetbrains.anko.textColor

class BeginnerGuideChoiceDialog(context: Context, val themeColor : Int) : Dialog(context, R.style.dialogActivity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_choice_guide)
        setCancelable(true)
        // Together with setCancelable(true), the back key closes the dialog but a tap outside it
        // does not.
        setCanceledOnTouchOutside(false)

        val tv_dialog_title = findViewById<TextView>(R.id.tv_dialog_title)
        // The app name fills the placeholder in the title string.
        tv_dialog_title.text = context.getString(R.string.beginner_guidance_title, context.getString(R.string.app_name))

        val tv_refuse = findViewById<TextView>(R.id.tv_refuse)
        tv_refuse.text = tv_refuse.resources.getString(R.string.beginner_guidance_not_needed)
        tv_refuse.setOnClickListener {
            dismiss()
        }

        val tv_accept = findViewById<TextView>(R.id.tv_accept)
        tv_accept.text = tv_accept.resources.getString(R.string.android_continue)
        tv_accept.textColor = themeColor
        tv_accept.setOnClickListener {
            dismiss()
            // The next dialog takes its context from the view, because inside this listener show()
            // runs after this dialog has already been dismissed.
            BeginnerGuideDialog(tv_accept.context, themeColor).show()
        }
    }

}
