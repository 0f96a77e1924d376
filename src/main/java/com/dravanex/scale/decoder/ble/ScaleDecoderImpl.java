/*
 * Decodes scale frames by their first byte and answers each one over the same UUID through the
 * listener. A 0x12 frame records the sequence and, when it is at least ten bytes long, sends the
 * user's height, age, gender and a device type. 0x10 frames then go from unsteady weight (status
 * 0) to steady weight and resistance (status 1) to the final measurement (status 2). Steady and
 * final frames are acknowledged with a receipt. Resistance read at status 1 is kept in fields and
 * reused when status 2 builds the result.
 */
package com.dravanex.scale.decoder.ble;

import android.os.Build;

import com.dravanex.qnble.utils.QNLogger;
import com.dravanex.scale.config.BleScaleConfigManager;
import com.dravanex.scale.decoder.BaseScaleDecoder;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.ScaleParams;

import androidx.annotation.RequiresApi;

import java.util.Calendar;
import java.util.UUID;

public class ScaleDecoderImpl extends BaseScaleDecoder implements BleDecoder {
  private static final String TAG = "YolandaDecoderImpl";
  protected DecoderListener listener;
  private ScaleParams params;
  private int sequence;
  private int resistance;
  private int lastResistance;
  private double ratio = 10;
  /**
   * Set once so that the move from state 1 to 5 happens a single time per decoder.
   */
  private boolean started;

  /**
   * Whether this measurement's steady frame carried a positive resistance; each steady frame sets it
   * anew.
   */
  private boolean hasResistance = false;

  public ScaleDecoderImpl(BleScale scale, BleUser user, DecoderListener listener) {
    super(scale, user, listener);
    this.listener = listener;
    params = new ScaleParams();
    params.setLimit(scale.getWeightLimit());
    BleScaleConfig config = BleScaleConfigManager.getInstance().getConfig();
    if (config != null) {
      params.setGender(config.getUserMode());
    }
  }

  @Override
  public void onConfigFinished() {

  }

  @Override @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2) public void onCharacteristicChanged(UUID uuid, byte[] packet) {
    if (packet == null) return;

    decodeData( uuid, packet);

  }

  @Override
  public void decodeData( UUID uuid, byte[] packet) {
    if (packet == null) return;

    byte first = packet[0];
    switch (first) {
      case 0x10:
        // Bytes 3 and 4 give the raw weight, which is passed to convertWeight with ratio 10.
        double weight = convertWeight( byteutil.ByteUtils.bytesToInt(packet[3], packet[4]), ratio);
        if (packet[5] == 0) {
          changeState(6);
          listener.onGetUnsteadyWeight( weight, 0);
        } else if (packet[5] == 1) {
          byte[] data = com.dravanex.scale.decoder.ScaleCommandBuilder.buildReceiptCommand( sequence, 0x10);
          listener.writeData( uuid, data);

          // resistance and lastResistance get the same value here, so the final frame passes it
          // twice. Before any status-1 frame both are zero and hasResistance is false.
          resistance = byteutil.ByteUtils.bytesToInt(packet[6], packet[7]);

          lastResistance = resistance;

          hasResistance = resistance > 0;

          QNLogger.log(TAG, "\u672c\u6b21\u6d4b\u91cf\u65f6\u662f\u5426\u6709\u5b8c\u6574\u7684\u963b\u6297\u6d4b\u91cf\uff1a" + hasResistance + ",\u963b\u6297\u503c\u4e3a\uff1a"+resistance);

          // After the receipt, writes command 0x11 with the user's data, then reports the weight
          // as steady.
          byte[] pkt = com.dravanex.scale.decoder.ScaleCommandBuilder.buildUserCmd(0x11, sequence, bleUser);
          listener.writeData( uuid, pkt);
          listener.onGetSteadyWeight( weight);
        } else if (packet[5] == 0x02) {
          byte[] data = com.dravanex.scale.decoder.ScaleCommandBuilder.buildReceiptCommand( sequence, 0x10);
          listener.writeData( uuid, data);
          ScaleMeasuredBean scaleData =
              buildMeasuredBean(buildScaleData(weight, Calendar.getInstance().getTime(),resistance, lastResistance, hasResistance), bleUser);

          // The receipt goes out for every final frame, but only the first one moves to state 9
          // and reaches onGetScaleData.
          if (measureState == 9) {
            break;
          }

          changeState(9);
          listener.onGetScaleData( scaleData);
        }
        break;
      case 0x12:
        // The sequence is updated even when the frame is too short to go on.
        sequence = byteutil.ByteUtils.byteToInt(packet[2]);
        if (packet.length < 10) return;
        if (!started && measureState == 1) {
          started = true;
          changeState(5);
        }
        // With no config the mode stays 1, which sendStatusRequest maps to device type 1.
        int mode = 1;
        BleScaleConfig config = BleScaleConfigManager.getInstance().getConfig();
        if (config != null) {
          mode = config.getUserMode();
        }

        sendStatusRequest( uuid, mode);
        break;
      case 0x14:
        byte[] data = com.dravanex.scale.decoder.ScaleCommandBuilder.buildReceiptCommand( sequence, 0x14);
        listener.writeData( uuid, data);
        break;
    }
  }

  @Override public void sendEnvironmentData(UUID mac, double pa, int unit, double temp, int type) {
    // Both values are multiplied by ten and truncated, then sent high byte first; for example,
    // temp 23.5 gives 235, sent as 0 and 235.
    int paInt = (int) (pa * 10);
    int tempInt = (int) (temp * 10D);
    byte[] data = com.dravanex.scale.decoder.ScaleCommandBuilder.buildCommand(0x1F, sequence, 0x10, paInt >> 8, paInt & 0xFF, unit, tempInt >> 8,
        tempInt & 0xFF, type);
    listener.writeData(mac, data);
  }

  /**
   * Maps the user mode to a device type: 2 and 8 give 2, while 4 and any other value give 1. The
   * command carries height, age, 0 for a gender of 1 and 1 otherwise, then the device type.
   */
  private void sendStatusRequest( UUID uuid, int userMode) {
    int deviceType;
    if (userMode == 2) {
      deviceType = 2;
    } else if (userMode == 4) {
      deviceType = 1;
    } else if (userMode == 8) {
      deviceType = 2;
    } else {
      deviceType = 1;
    }
    byte[] data = com.dravanex.scale.decoder.ScaleCommandBuilder.buildCommand(0x13, sequence, bleUser
        .getHeight(), bleUser.getAge(), (bleUser.getGender() == 0x01) ? 0 : 1, deviceType);
    listener.writeData( uuid, data);
  }
}
