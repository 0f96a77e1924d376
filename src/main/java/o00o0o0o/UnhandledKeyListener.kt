/*
 * Passes unhandled key events to a lambda whose Boolean result reports whether it consumed the
 * event.
 */
package o00o0o0o

import android.view.KeyEvent
import android.view.View

class UnhandledKeyListener(private val listener: (View?, KeyEvent?) -> Boolean) : View.OnUnhandledKeyEventListener {
    override fun onUnhandledKeyEvent(view: View?, event: KeyEvent?): Boolean {
        return listener(view, event)
    }
}
