// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of activity_cup_type_select, looked up by id.
@file:JvmName("ActivityCupTypeSelectKt")
package kotlinx.android.synthetic.main.activity_cup_type_select

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.enerplex.plus.R

val Activity.smallCupValueEt: EditText get() = findViewById<EditText>(R.id.smallCupValueEt)!!
val Activity.middleCupValueEt: EditText get() = findViewById<EditText>(R.id.middleCupValueEt)!!
val Activity.bigCupValueEt: EditText get() = findViewById<EditText>(R.id.bigCupValueEt)!!
val Activity.smallCupLayout: View get() = findViewById<View>(R.id.smallCupLayout)!!
val Activity.middleCupLayout: View get() = findViewById<View>(R.id.middleCupLayout)!!
val Activity.bigCupLayout: View get() = findViewById<View>(R.id.bigCupLayout)!!
val Activity.saveButton: TextView get() = findViewById<TextView>(R.id.saveButton)!!
