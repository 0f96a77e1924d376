// Stand-in for the anko library (not served here): only the members this app calls.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast

fun Context.toast(message: CharSequence): Toast =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

/** The view with this id; throws when there is none. */
inline fun <reified T : View> Activity.find(id: Int): T = findViewById<View>(id) as T
