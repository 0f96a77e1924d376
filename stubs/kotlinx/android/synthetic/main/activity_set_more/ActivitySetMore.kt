// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of activity_set_more, looked up by id.
@file:JvmName("ActivitySetMoreKt")
package kotlinx.android.synthetic.main.activity_set_more

import android.app.Activity
import android.view.View
import com.enerplex.plus.R
import com.torravel.foreign.other.widget.switchbutton.SwitchButton

val Activity.antiLostReminderSwitch: SwitchButton get() = findViewById<SwitchButton>(R.id.antiLostReminderSwitch)!!
val Activity.findPhoneSwitch: SwitchButton get() = findViewById<SwitchButton>(R.id.findPhoneSwitch)!!
val Activity.heartRateIntervalLayout: View get() = findViewById<View>(R.id.heartRateIntervalLayout)!!
val Activity.rebootDeviceLayout: View get() = findViewById<View>(R.id.rebootDeviceLayout)!!
