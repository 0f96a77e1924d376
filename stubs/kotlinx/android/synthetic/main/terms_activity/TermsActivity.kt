// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of terms_activity, looked up by id.
@file:JvmName("TermsActivityKt")
package kotlinx.android.synthetic.main.terms_activity

import android.app.Activity
import android.widget.TextView
import com.enerplex.plus.R

val Activity.terms_of_user: TextView get() = findViewById<TextView>(R.id.terms_of_user)!!
val Activity.privacy_policy: TextView get() = findViewById<TextView>(R.id.privacy_policy)!!
