// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of activity_use_height_device_introduce, looked up by id.
@file:JvmName("ActivityUseHeightDeviceIntroduceKt")
package kotlinx.android.synthetic.main.activity_use_height_device_introduce

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.enerplex.plus.R

val Activity.circleImageView1: ImageView get() = findViewById<ImageView>(R.id.circleImageView1)!!
val Activity.circleImageView2: ImageView get() = findViewById<ImageView>(R.id.circleImageView2)!!
val Activity.tip_title: TextView get() = findViewById<TextView>(R.id.tip_title)!!
