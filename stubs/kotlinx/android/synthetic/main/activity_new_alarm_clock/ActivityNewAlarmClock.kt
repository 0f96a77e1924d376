// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of activity_new_alarm_clock, looked up by id.
@file:JvmName("ActivityNewAlarmClockKt")
package kotlinx.android.synthetic.main.activity_new_alarm_clock

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R

val Activity.found_menu: RecyclerView get() = findViewById<RecyclerView>(R.id.found_menu)!!
