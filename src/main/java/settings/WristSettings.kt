package settings

/** Wrist-band flags kept while the app runs. */
object WristSettings {

    /** True while the app waits for the band's reply to command 1006. */
    private var waiting = false

    @JvmStatic
    fun setWaitingForResult(waiting: Boolean) {
        this.waiting = waiting
    }
}
