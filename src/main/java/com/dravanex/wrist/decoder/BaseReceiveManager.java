/*
 * Matches incoming band packets against the command that a BaseSendManager currently has in
 * flight. onReceive adopts the sender's current command and hands every non-empty packet to the
 * subclass's parseData. It then checks whether the packet ends the command by searching the
 * packet's hex text for the command's check bytes as hex. On a match it cancels the sender's
 * timeout and asks it for the next command; non-matching packets leave the command and its timeout
 * in place.
 */
package com.dravanex.wrist.decoder;

import android.content.Context;
import android.text.TextUtils;

import com.dravanex.qnble.utils.BleLogger;
import com.dravanex.wrist.model.WristCommand;

public abstract class BaseReceiveManager {
    private static final String TAG = "IReceiveManager";
    protected Context context;
    protected WristCommand currentCommand;
    protected BaseSendManager manager;

    public BaseReceiveManager(Context context, BaseSendManager manager) {
        this.context = context;
        this.manager = manager;
    }

    public void onReceive(byte[] bytes) {
        if (bytes == null || bytes.length == 0)
            return;
        // If the sender has no current command, the last one seen here is kept and used for
        // matching.
        if (null != manager.currentCmd)
            currentCommand = manager.currentCmd;
        BleLogger.debug(TAG, "接收的手环数据：" + BleLogger.toHexString(bytes));
        if (null == currentCommand) {
            BleLogger.error(TAG, "收到回复，且当前命令为null");
            return;
        } else if (currentCommand.getCode() == 1004
                || currentCommand.getCode() == 1005
                || currentCommand.getCode() == 1006
                || currentCommand.getCode() == 1017
                || currentCommand.getCode() == 1018
                || currentCommand.getCode() == 1019
                || currentCommand.getCode() == 1021
                || currentCommand.getCode() == 1020
                || currentCommand.getCode() == 1022
                || currentCommand.getCode() == 1023
                || currentCommand.getCode() == 1024
                || currentCommand.getCode() == 1025
                || currentCommand.getCode() == 1026
                || currentCommand.getCode() == 1027
                || currentCommand.getCode() == 1029
                || currentCommand.getCode() == 1028
                || currentCommand.getCode() == 1030
                || currentCommand.getCode() == 1031
                || currentCommand.getCode() == 1032) {
            if (currentCommand.getCode() == 13) {
                manager.mainHandler.removeCallbacks(manager.skipCmdRunnable);
            }
        }
        // parsing runs before the completion check, so subclasses see every packet, including
        // partial and non-matching ones.
        parseData(bytes);

        boolean contains;
        String replyString = BleLogger.toHexString(bytes);
        String firstString = BleLogger.toHexString(currentCommand.getFirstCheckBytes());
        String lastString = BleLogger.toHexString(currentCommand.getLastCheckBytes());

        // With no last check bytes and no reply needed, the packet is matched on the first check
        // bytes; otherwise it is matched on the last ones. For example, a command with empty last
        // check bytes that needs no reply completes on any packet whose hex text contains its
        // first check bytes.
        if (TextUtils.isEmpty(lastString) && !currentCommand.needsReply()) {
            BleLogger.warn(TAG, "收到回复，且当前命令需要回复,校验方式为第一条命令");
            contains = replyString.contains(firstString);
        } else {
            contains = replyString.contains(lastString);
            if (contains) {
                BleLogger.warn(TAG, "收到回复，且当前命令需要回复,校验方式为最后一条命令");
            } else {
                // A non-matching packet leaves the command current, waiting for its final packet;
                // its timeout keeps running, so a final packet that never comes still times out.
                BleLogger.warn(TAG, "收到回复，且当前命令不需要回复或为手环回复的多条命令中的一条");
                return;
            }
        }

        // In the first-check branch a miss reaches here with contains false and does nothing,
        // leaving the timeout running.
        if (contains) {
            manager.mainHandler.removeCallbacks(manager.timeOutRunnable);
            manager.nextCmd();
        }
    }

    /**
     * Subclasses decode the payload here; it is called for each non-empty packet once a current
     * command is known.
     */
    protected abstract void parseData(byte[] bytes);
}
