/*
 * Edits ten numeric resistance values held in ResistanceSettings. initView pre-fills the ten
 * inputs only once the settings are marked configured. The save button parses all ten fields as
 * doubles and writes them back in input order. It then shows a toast, closes the screen and marks
 * the settings configured. A save with any unparsable field does nothing and shows no message.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.enerplex.plus.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.toast.ToastUtils
import resistance.ResistanceSettings

class SettingResistanceActivity : BaseActivity(){

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingResistanceActivity::class.java)
        }
    }

    override fun initView() {
        // Before the first successful save, the fields keep whatever text the layout gives them
        // rather than showing unset values.
        if (ResistanceSettings.configured) {
            findViewById<EditText>(R.id.input_1).setText(ResistanceSettings.value1.toString())
            findViewById<EditText>(R.id.input_2).setText(ResistanceSettings.value2.toString())
            findViewById<EditText>(R.id.input_3).setText(ResistanceSettings.value3.toString())
            findViewById<EditText>(R.id.input_4).setText(ResistanceSettings.value4.toString())
            findViewById<EditText>(R.id.input_5).setText(ResistanceSettings.value5.toString())
            findViewById<EditText>(R.id.input_6).setText(ResistanceSettings.value6.toString())
            findViewById<EditText>(R.id.input_7).setText(ResistanceSettings.value7.toString())
            findViewById<EditText>(R.id.input_8).setText(ResistanceSettings.value8.toString())
            findViewById<EditText>(R.id.input_9).setText(ResistanceSettings.value9.toString())
            findViewById<EditText>(R.id.input_10).setText(ResistanceSettings.value10.toString())
        }

        findViewById<Button>(R.id.save_button).setOnClickListener { v ->
            val ids = listOf(R.id.input_1, R.id.input_2, R.id.input_3, R.id.input_4, R.id.input_5,
                R.id.input_6, R.id.input_7, R.id.input_8, R.id.input_9, R.id.input_10)
            val values = ids.mapNotNull { findViewById<EditText>(it).text.toString().toDoubleOrNull() }
            // Any rejected field leaves fewer than ten values, for example nine from ten inputs.
            // The save then returns here without writing anything, since indexes 0..9 would no
            // longer line up with value1..value10.
            if (values.size < ids.size) return@setOnClickListener
            // Index i belongs to input_(i+1) because ids keeps input order and only a complete
            // list of ten reaches this point.
            ResistanceSettings.value1 = values[0]
            ResistanceSettings.value2 = values[1]
            ResistanceSettings.value3 = values[2]
            ResistanceSettings.value4 = values[3]
            ResistanceSettings.value5 = values[4]
            ResistanceSettings.value6 = values[5]
            ResistanceSettings.value7 = values[6]
            ResistanceSettings.value8 = values[7]
            ResistanceSettings.value9 = values[8]
            ResistanceSettings.value10 = values[9]

            ToastUtils.show(this@SettingResistanceActivity, "设置成功")
            // finish() only requests that the screen close, so the remaining lines of this
            // listener still run.
            finish()
            // Reached only after all ten parses succeed, so a save with an invalid field never
            // sets configured.
            ResistanceSettings.configured = true
        }
    }

    /**
     * This is the layout resource this screen hands to BaseActivity through the resId override.
     */
    override val resId: Int
        get() = R.layout.activity_setting_resistance
}
