/*
 * Holds shared constants for the water feature. These are the key strings for stored settings and
 * timestamps, a broadcast name for intake updates, numeric and string action markers for adding or
 * deleting water, and the flags for whether the goal was reached.
 */
package evvitia

object WaterConstants {
    const val cupTypeKey = "key_cup_type"
    const val cupCapacitySmallKey = "key_cup_capacity_small"
    const val cupCapacityMidKey = "key_cup_capacity_mid"
    const val cupCapacityBigKey = "key_cup_capacity_big"
    const val targetWaterKey = "key_target_water"
    const val isShowTargetDialogKey = "key_is_show_target_dialog"
    const val showTargetDialogZeroTimestampKey = "key_show_target_dialog_zero_timestamp"
    const val lastFetchWaterRecordAtKey = "key_last_fetch_water_record_at"
    const val hasUploadTargetWaterStateKey = "key_has_upload_target_water_state"

    /**
     * This is the default record state, the same as the default that WaterTypeConverter.toConfig
     * uses.
     */
    const val defaultState = 0

    //水摄入记录更新
    const val broadcastWaterDataUpdate="broadcast_water_data_update"
    //本地Water数据最后的更新时间
    const val waterLastUpdatedAtKey = "water_last_updated_at"
    // 水摄入增删改的标识位
    const val actionTypeNone = 0
    /**
     * The numeric codes 0, 1 and 2 stand beside the string actions. The add and delete codes each
     * have a matching string.
     */
    const val actionTypeAdd = 1
    const val actionAddWater = "action_add_water"
    const val actionTypeDelete = 2
    const val actionDeleteWater = "action_delete_water"
    const val actionTargetWaterUpdate = "action_target_water_update"

    //达标标识位
    const val reachGoalYes = 1
    /**
     * "Not reached" is 2, not 0, so a flag of 0 is neither value.
     */
    const val reachGoalNo = 2
}
