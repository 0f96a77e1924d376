// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of activity_baby_record_history, looked up by id.
@file:JvmName("ActivityBabyRecordHistoryKt")
package kotlinx.android.synthetic.main.activity_baby_record_history

import android.app.Activity
import android.view.View
import com.enerplex.plus.R

val Activity.bgView: View get() = findViewById<View>(R.id.bgView)!!
