// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of activity_body_composition, looked up by id.
@file:JvmName("ActivityBodyCompositionKt")
package kotlinx.android.synthetic.main.activity_body_composition

import android.app.Activity
import com.enerplex.plus.R
import com.torravel.foreign.other.widget.switchbutton.SwitchButton

val Activity.bodyTypeSwitchButton: SwitchButton get() = findViewById<SwitchButton>(R.id.bodyTypeSwitchButton)!!
val Activity.ageSwitchButton: SwitchButton get() = findViewById<SwitchButton>(R.id.ageSwitchButton)!!
