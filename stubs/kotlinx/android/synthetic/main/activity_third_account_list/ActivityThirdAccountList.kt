// Stand-in for Kotlin Android Extensions output (compiler plugin, not run here): the views of activity_third_account_list, looked up by id.
@file:JvmName("ActivityThirdAccountListKt")
package kotlinx.android.synthetic.main.activity_third_account_list

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.enerplex.plus.R

val Activity.recycler_view: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_view)!!
