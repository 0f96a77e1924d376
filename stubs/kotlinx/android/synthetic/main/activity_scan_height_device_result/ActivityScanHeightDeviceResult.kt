// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of activity_scan_height_device_result, looked up by id.
@file:JvmName("ActivityScanHeightDeviceResultKt")
package kotlinx.android.synthetic.main.activity_scan_height_device_result

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.enerplex.plus.R

val Activity.ivIcon: ImageView get() = findViewById<ImageView>(R.id.ivIcon)!!
val Activity.tvTitle: TextView get() = findViewById<TextView>(R.id.tvTitle)!!
val Activity.tvNote: TextView get() = findViewById<TextView>(R.id.tvNote)!!
val Activity.btn_sure: Button get() = findViewById<Button>(R.id.btn_sure)!!
