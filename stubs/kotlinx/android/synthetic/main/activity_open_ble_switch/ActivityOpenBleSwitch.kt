// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of activity_open_ble_switch, looked up by id.
@file:JvmName("ActivityOpenBleSwitchKt")
package kotlinx.android.synthetic.main.activity_open_ble_switch

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import com.enerplex.plus.R

val Activity.BleImageview: ImageView get() = findViewById<ImageView>(R.id.BleImageview)!!
val Activity.openBleBtn: Button get() = findViewById<Button>(R.id.openBleBtn)!!
