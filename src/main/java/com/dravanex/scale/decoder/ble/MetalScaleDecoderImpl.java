/*
 * Decodes notification frames from a scale, switching on the first byte: 0x10 frames carry weight
 * and resistance, while 0x12 and 0x14 frames only trigger a reply write through the listener. Each
 * unsteady weight cancels and re-posts sendWeightTask on the inherited handler, so a steady weight
 * is reported only after 1500 ms with no new frame. The sequence taken from 0x12 frames is echoed
 * in every reply.
 */
package com.dravanex.scale.decoder.ble;

import com.dravanex.qnble.utils.QNLogger;
import com.dravanex.scale.decoder.BaseScaleDecoder;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.Calendar;
import java.util.UUID;

public class MetalScaleDecoderImpl extends BaseScaleDecoder implements BleDecoder {
  private static final String TAG = "YolandaMetalDecoderImpl";
  protected DecoderListener listener;
  /**
   * Taken from byte 2 of the latest 0x12 frame; zero until one has been handled.
   */
  private int sequence;
  /**
   * Set once so that the move from state 1 to 5 happens a single time per decoder.
   */
  private boolean started;
  private double lastWeight;

  public MetalScaleDecoderImpl(BleScale scale, BleUser user, DecoderListener listener) {
    super(scale, user, listener);
    this.listener = listener;
  }

  @Override
  public void onConfigFinished() {

  }

  @Override public void onCharacteristicChanged(UUID uuid, byte[] packet) {
    if (packet == null) return;

    decodeData( uuid, packet);

  }

  @Override
  public void decodeData( final UUID uuid, final byte[] data) {
    if (data == null) return;

    byte first = data[0];
    switch (first) {
      case 0x10:
        double weight = byteutil.ByteUtils.decodeResistance(data[3], data[4], 0.1);
        int resistance20 = byteutil.ByteUtils.bytesToInt(data[6], data[7]);
        int resistance100 = byteutil.ByteUtils.bytesToInt(data[8], data[9]);

        boolean lowBattery = ((data[2] >> 7) & 0x01) == 1;
        if(lowBattery) {
          QNLogger.log(TAG,"\u8bbe\u5907\u4f4e\u7535\u91cf\uff01");
        }
        if (data[5] == 0) {
          // Cancelling first leaves at most one pending task during a burst of unsteady frames; a
          // weight of zero cancels without re-posting.
          handler.removeCallbacks(sendWeightTask);
          if(weight > 0) {
            handler.postDelayed(sendWeightTask, 1500);
          }
          lastWeight = weight;
          listener.onGetUnsteadyWeight( weight, 0);
        } else if (data[5] == 1) {
          byte[] pkt = com.dravanex.scale.decoder.ScaleCommandBuilder.buildCommand(0x1F, sequence, 0x10);
          listener.writeData( uuid, pkt);

          ScaleMeasuredBean scaleData =
              buildMeasuredBean(buildScaleData(weight,Calendar.getInstance().getTime(), resistance20, resistance100, resistance20 > 0), bleUser);

          // The reply is written for every steady frame, but only the first one per measurement
          // moves to state 9 and reaches onGetScaleData.
          if (measureState == 9) {
            break;
          }

          changeState(9);
          listener.onGetScaleData( scaleData);
        }
        break;
      case 0x12:
        // Runs 300 ms later on the handler, so the state and sequence change after decodeData has
        // returned.
        handler.postDelayed(new Runnable() {
          @Override public void run() {
            if (!started && measureState == 1) {
              started = true;
              changeState(5);
            }
            sequence = data[2];
            listener.writeData( uuid, com.dravanex.scale.decoder.ScaleCommandBuilder.buildCommand(0x13, sequence, 0x01));
          }
        }, 300);

        break;
      case 0x14:
        listener.writeData( uuid, com.dravanex.scale.decoder.ScaleCommandBuilder.buildCommand(0x1F, sequence, 0x14));
        break;
    }
  }

  @Override public void sendEnvironmentData(UUID mac, double pa, int unit, double temp, int type) {

  }

  private Runnable sendWeightTask = new Runnable() {
    @Override public void run() {
      // Fires only if the state is 6 when the delay ends and the last unsteady weight was
      // non-zero.
      if(lastWeight != 0 && listener != null && measureState == 6) {
        changeState(7);
        listener.onGetSteadyWeight( lastWeight);
      }
    }
  };
}
