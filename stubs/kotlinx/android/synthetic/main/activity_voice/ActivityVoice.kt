// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of activity_voice, looked up by id.
@file:JvmName("ActivityVoiceKt")
package kotlinx.android.synthetic.main.activity_voice

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.enerplex.plus.R
import com.torravel.foreign.other.widget.switchbutton.SwitchButton

/**
 * Each access calls findViewById again and throws when the id is absent, whereas Kotlin Android
 * Extensions caches looked-up views per activity.
 */
val Activity.sw_voice: SwitchButton get() = findViewById<SwitchButton>(R.id.sw_voice)!!
val Activity.sw_insert_broadcast: SwitchButton get() = findViewById<SwitchButton>(R.id.sw_insert_broadcast)!!
val Activity.rl_broadcast: View get() = findViewById<View>(R.id.rl_broadcast)!!
val Activity.ll_insert_broadcast: View get() = findViewById<View>(R.id.ll_insert_broadcast)!!
val Activity.tv_broadcast: TextView get() = findViewById<TextView>(R.id.tv_broadcast)!!
val Activity.tv_measure_during_test: TextView get() = findViewById<TextView>(R.id.tv_measure_during_test)!!
val Activity.tv_insert_broadcast: TextView get() = findViewById<TextView>(R.id.tv_insert_broadcast)!!
