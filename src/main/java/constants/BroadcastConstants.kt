/*
 * Holds shared compile-time constants: string keys naming broadcasts and user flags, keys for
 * weight, head and height values, and small integer values and list indexes.
 */
package constants

object BroadcastConstants {

    const val broadcastBabyOneselfMeasureFinish = "broadcast_baby_oneself_measure_finish"



    const val negativeOne = -1
    const val one = 1
    const val zero = 0

    /**
     * Indexes are kept apart from the plain numbers above even where the values match.
     */
    const val indexZero = 0
    const val indexOne = 1
    const val indexTwo = 2

    const val weightKey = "weight"
    const val headKey = "head"
    const val heightKey = "height"




    const val userHasOpenVoiceBroadcast = "user_has_open_voice_broadcast"
    const val userHasGetBabyRecordTime = "user_has_get_baby_record_time"

    const val broadcastBabyBindDeviceKey = "broadcast_baby_bind_device"
    const val broadcastBabyDetailActivityFinishKey = "broadcast_baby_detail_activity_finish"

}
