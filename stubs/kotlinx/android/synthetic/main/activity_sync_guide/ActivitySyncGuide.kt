// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of activity_sync_guide, looked up by id.
@file:JvmName("ActivitySyncGuideKt")
package kotlinx.android.synthetic.main.activity_sync_guide

import android.app.Activity
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R

val Activity.syncGuideRv: RecyclerView get() = findViewById<RecyclerView>(R.id.syncGuideRv)!!
val Activity.syncGuideBtn: Button get() = findViewById<Button>(R.id.syncGuideBtn)!!
