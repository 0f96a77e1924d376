package shutter

/** Hands the band's shutter key (its decoded event 2008) to the open camera screen. */
object ShutterManager {

    private var listener: ShutterListener? = null

    fun setListener(listener: ShutterListener?) {
        this.listener = listener
    }

    fun onShutter() {
        listener?.onShutter()
    }
}
