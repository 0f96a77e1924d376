package mode

/** Stores the athlete-mode choice made on the athlete-mode screen. */
interface AthleteModeSetter {
    fun setAthleteMode(isAthlete: Boolean)
}

/** The setter the athlete-mode screen uses; null when none is registered. */
class AthleteModeSetterHolder {
    companion object {
        var setter: AthleteModeSetter? = null
    }
}
