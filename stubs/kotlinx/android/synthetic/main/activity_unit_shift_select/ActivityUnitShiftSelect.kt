// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of activity_unit_shift_select, looked up by id.
@file:JvmName("ActivityUnitShiftSelectKt")
package kotlinx.android.synthetic.main.activity_unit_shift_select

import android.app.Activity
import android.view.View
import com.enerplex.plus.R

val Activity.rl_weight_unit_shift: View get() = findViewById<View>(R.id.rl_weight_unit_shift)!!
val Activity.rl_height_unit_shift: View get() = findViewById<View>(R.id.rl_height_unit_shift)!!
