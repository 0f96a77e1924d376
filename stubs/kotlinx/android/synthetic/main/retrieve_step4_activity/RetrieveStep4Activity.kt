// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of retrieve_step4_activity, looked up by id.
@file:JvmName("RetrieveStep4ActivityKt")
package kotlinx.android.synthetic.main.retrieve_step4_activity

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.enerplex.plus.R

val Activity.passwordEt: EditText get() = findViewById<EditText>(R.id.passwordEt)!!
val Activity.passwordImg: ImageView get() = findViewById<ImageView>(R.id.passwordImg)!!
val Activity.confirmPasswordEt: EditText get() = findViewById<EditText>(R.id.confirmPasswordEt)!!
val Activity.confirmPasswordImg: ImageView get() = findViewById<ImageView>(R.id.confirmPasswordImg)!!
val Activity.retrieve_step4_btn: Button get() = findViewById<Button>(R.id.retrieve_step4_btn)!!
