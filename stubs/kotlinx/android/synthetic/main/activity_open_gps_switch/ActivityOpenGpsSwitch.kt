// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of activity_open_gps_switch, looked up by id.
@file:JvmName("ActivityOpenGpsSwitchKt")
package kotlinx.android.synthetic.main.activity_open_gps_switch

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import com.enerplex.plus.R

val Activity.GpsImageview: ImageView get() = findViewById<ImageView>(R.id.GpsImageview)!!
val Activity.openGpsBtn: Button get() = findViewById<Button>(R.id.openGpsBtn)!!
