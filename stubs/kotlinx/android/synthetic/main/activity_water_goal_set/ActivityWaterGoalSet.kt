// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of activity_water_goal_set, looked up by id.
@file:JvmName("ActivityWaterGoalSetKt")
package kotlinx.android.synthetic.main.activity_water_goal_set

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.enerplex.plus.R

val Activity.waterGoalValueEt: EditText get() = findViewById<EditText>(R.id.waterGoalValueEt)!!
val Activity.saveBtn: TextView get() = findViewById<TextView>(R.id.saveBtn)!!
val Activity.recommendWaterTv: TextView get() = findViewById<TextView>(R.id.recommendWaterTv)!!
