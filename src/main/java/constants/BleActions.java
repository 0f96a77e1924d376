/*
 * Integer codes and action_/extra_ string keys, held in an interface so each field is implicitly
 * public static final. As compile-time constants they are copied into classes that use them, so
 * changed values need those classes recompiled.
 */
package constants;

public interface BleActions {

    String actionBleState = "action_ble_state";

    int code1 = 1;

    int code2 = 2;

    int code205 = 205;

    int code3 = 3;

    String extraCmdStateIssuc = "extra_cmd_state_issuc";

    String extraBleState = "extra_ble_state";

    String extraWristState = "extra_wrist_state";

    String actionWristState = "action_wrist_state";

    int code7 = 7;

    int code8 = 8;

    int code9 = 9;

    int code10 = 10;

    int code201 = 201;

    int code200 = 200;

    int code202 = 202;

    int code203 = 203;

    int code206 = 206;

    String actionDecodeData = "action_decode_data";

    String extraDecodeData = "extra_decode_data";

    String actionCmdState = "action_cmd_state";

    String extraCmdStateType = "extra_cmd_state_type";

    /**
     * Only negative code; the other codes here are positive.
     */
    int codeNegative1 = -1;
}
