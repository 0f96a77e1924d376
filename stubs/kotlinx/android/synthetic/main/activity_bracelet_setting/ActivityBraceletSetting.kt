// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of activity_bracelet_setting, looked up by id.
@file:JvmName("ActivityBraceletSettingKt")
package kotlinx.android.synthetic.main.activity_bracelet_setting

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R

val Activity.settingRecyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.settingRecyclerView)!!
