package com.torravel.foreign.other.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import com.enerplex.plus.R

/** First-entry guide: how to take a measurement, closed with the button or back. */
class GuideDialog(context: Context, private val themeColor: Int) : Dialog(context, R.style.myDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_first_guide)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        val okBtn = findViewById<Button>(R.id.guideOkBtn)
        okBtn.setTextColor(themeColor)
        okBtn.setOnClickListener { dismiss() }
    }
}
