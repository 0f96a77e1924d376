package constants

/**
 * The girth types by index (0 neck, 1 shoulder, 2 chest, 3 waist, 4 abdomen, 5 hip, 6/7 left and
 * right arm, 8/9 thigh, 10/11 calf, 12 waist-hip ratio): typeStrValues are the names the backend
 * keeps goals under (the record keys' prefixes), typeValues the type codes.
 */
object GirthConst {
    @JvmField
    val typeStrValues = arrayOf(
        "neck", "shoulder", "chest", "waist", "abdomen", "hip", "left_arm", "right_arm",
        "left_thigh", "right_thigh", "left_calf", "right_calf", "whr"
    )

    @JvmField
    val typeValues = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)
}
