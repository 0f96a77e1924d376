package wristpresenter

/** Presenter of the heart-rate zone screen. */
interface HeartRateIntervalPresenter {
    fun loadZones()
}
