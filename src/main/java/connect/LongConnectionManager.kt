package connect

import android.os.Handler

/** Holds the handler of the long-lived connection; null until one is set. */
object LongConnectionManager {

    var handler: Handler? = null
}
