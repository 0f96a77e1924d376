// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of retrieve_step1_activity, looked up by id.
@file:JvmName("RetrieveStep1ActivityKt")
package kotlinx.android.synthetic.main.retrieve_step1_activity

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.enerplex.plus.R

val Activity.emailEdit: EditText get() = findViewById<EditText>(R.id.emailEdit)!!
val Activity.accountNameEdit: EditText get() = findViewById<EditText>(R.id.accountNameEdit)!!
val Activity.nextBtn: Button get() = findViewById<Button>(R.id.nextBtn)!!
