// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of weight_change_prompt_activity, looked up by id.
@file:JvmName("WeightChangePromptActivityKt")
package kotlinx.android.synthetic.main.weight_change_prompt_activity

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.enerplex.plus.R

val Activity.lightIv: ImageView get() = findViewById<ImageView>(R.id.lightIv)!!
val Activity.promptTv: TextView get() = findViewById<TextView>(R.id.promptTv)!!
val Activity.toMeasure: Button get() = findViewById<Button>(R.id.toMeasure)!!
