package ui

import android.content.Context

/** A view that can hand out its Context. */
interface ContextOwner {
    val context: Context
}
