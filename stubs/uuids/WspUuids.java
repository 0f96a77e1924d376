// Stand-in for the scale SDK's WSP service UUIDs (which can't be had here): the vendor service FFE0 as
// o00O0Ooo.ServiceUuidConstant names it (FFE2 commands, FFE1 data, FFF1 acknowledgements, FFF2 status).
package uuids;

import java.util.UUID;

import o00O0Ooo.ServiceUuidConstant;

public final class WspUuids {
    public static final UUID SERVICE = UUID.fromString(ServiceUuidConstant.UUID_FFE0);
    public static final UUID CMD_CHARACTERISTIC = UUID.fromString(ServiceUuidConstant.UUID_FFE2);
    public static final UUID DATA_CHARACTERISTIC = UUID.fromString(ServiceUuidConstant.UUID_FFE1_CHAR);
    public static final UUID ACK_CHARACTERISTIC = UUID.fromString(ServiceUuidConstant.UUID_FFF1);
    public static final UUID STATUS_CHARACTERISTIC = UUID.fromString(ServiceUuidConstant.UUID_FFF2);

    private WspUuids() {
    }
}
