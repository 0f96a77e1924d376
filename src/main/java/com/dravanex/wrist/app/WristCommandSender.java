/*
 * Builds and sends command broadcasts inside the app process. Each method creates an Intent with
 * the action "action_send_cmd", stores the numeric command code under "extra_wrist_cmd_type", adds
 * zero, one or two payload extras, and hands it to LocalBroadcastManager. The returned boolean is
 * sendBroadcast's result: true when at least one registered receiver matched the intent. Payload
 * keys vary by command, so the command code is what identifies which key and type to read.
 */
package com.dravanex.wrist.app;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 发送命令的辅助类
 */
public class WristCommandSender {

  /**
   * Bare command carrying only the code.
   */
  protected static boolean sendCommand(Context context, int command) {
    Intent intent = new Intent();
    intent.setAction("action_send_cmd");
    intent.putExtra("extra_wrist_cmd_type", command);
    // Returns false when no receiver is registered for the action, so callers see a false result
    // rather than an exception.
    return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  protected static boolean sendIntCommand(Context context, int command, String extra, int value) {
    Intent intent = new Intent();
    intent.setAction("action_send_cmd");
    intent.putExtra("extra_wrist_cmd_type", command);
    intent.putExtra(extra, value);
    return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  /**
   * Generic over Parcelable, so any model class can be sent under the given key.
   */
  protected static <T extends Parcelable> boolean sendParcelableCommand(Context context, int command, String extra, T value) {
    Intent intent = new Intent();
    intent.setAction("action_send_cmd");
    intent.putExtra("extra_wrist_cmd_type", command);
    intent.putExtra(extra, value);
    return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  /**
   * Puts two int extras under separate keys. If both keys were equal, the second put would
   * overwrite the first in the intent's extras.
   */
  public static boolean sendTwoIntCommand(Context context,
      int command, String extra1, int value1, String extra2, int value2) {
    Intent intent = new Intent();
    intent.setAction("action_send_cmd");
    intent.putExtra("extra_wrist_cmd_type", command);
    intent.putExtra(extra1, value1);
    intent.putExtra(extra2, value2);
    return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  public static boolean sendStringCommand(Context context, int command, String extra,
      String value) {
    Intent intent = new Intent();
    intent.setAction("action_send_cmd");
    intent.putExtra("extra_wrist_cmd_type", command);
    intent.putExtra(extra, value);
    return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  protected static boolean sendBooleanCommand(Context context,
      int command, String extra, boolean value) {
    Intent intent = new Intent();
    intent.setAction("action_send_cmd");
    intent.putExtra("extra_wrist_cmd_type", command);
    intent.putExtra(extra, value);
    return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  /**
   * Stores the byte array as given under the extra key. The sizing or chunking of the array is
   * left to the caller.
   */
  public static boolean sendBytesCommand(Context context,
      int command, String extra, byte[] bytes) {
    Intent intent = new Intent();
    intent.setAction("action_send_cmd");
    intent.putExtra("extra_wrist_cmd_type", command);
    intent.putExtra(extra, bytes);
    return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }
}
