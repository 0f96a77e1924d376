package unitconfig

/** Weight unit codes as stored under unit_weight: 1 kg, 2 lb, 3 st+lb, 4 st. */
object UnitConfig {
    @JvmStatic fun kgType(): Int = 1
    @JvmStatic fun lbType(): Int = 2
    @JvmStatic fun stonePoundsType(): Int = 3
    @JvmStatic fun stType(): Int = 4
}
