// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of activity_baby_add_explain, looked up by id.
@file:JvmName("ActivityBabyAddExplainKt")
package kotlinx.android.synthetic.main.activity_baby_add_explain

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.enerplex.plus.R

val Activity.confirmBtn: Button get() = findViewById<Button>(R.id.confirmBtn)!!
val Activity.guidanceTv: TextView get() = findViewById<TextView>(R.id.guidanceTv)!!
val Activity.agreedLLy: LinearLayout get() = findViewById<LinearLayout>(R.id.agreedLLy)!!
val Activity.agreedIcon: ImageView get() = findViewById<ImageView>(R.id.agreedIcon)!!
