// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of activity_device_choice, looked up by id.
@file:JvmName("ActivityDeviceChoiceKt")
package kotlinx.android.synthetic.main.activity_device_choice

import android.app.Activity
import android.widget.LinearLayout
import com.enerplex.plus.R

val Activity.scaleLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.scaleLayout)!!
val Activity.bathroomLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.bathroomLayout)!!
val Activity.heightWeightScaleLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.heightWeightScaleLayout)!!
