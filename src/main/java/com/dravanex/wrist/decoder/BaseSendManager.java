/*
 * Serializes commands to the wrist device over BLE: callers queue WristCommand objects with
 * addCmd, and only one command, currentCmd, is in flight at a time. nextCmd takes the head of the
 * queue, writes it through WristBleManager and schedules a main-thread runnable that moves on
 * later, on timeout, after a fixed pause or after a long skip delay. Each step is reported as a
 * local broadcast. For a listed set of command types, failures and timeouts also go to the
 * registered command callback.
 */
package com.dravanex.wrist.decoder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.utils.QNLogger;
import com.dravanex.wrist.ble.WristBleManager;
import com.dravanex.wrist.model.WristCommand;
import com.dravanex.wrist.utils.WristCallbackManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSendManager {

    private final static String TAG = "ISendManager";

    /**
     * Every delayed step below is posted through this handler, so the runnables run on the main
     * thread.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Pending commands in FIFO order; a command leaves this list when it becomes currentCmd.
     */
    private List<WristCommand> cmdQueue = new ArrayList<>();

    protected WristBleManager bleManager;

    /**
     * The command in flight; null means idle, which is what lets addCmd start sending right away.
     */
    protected WristCommand currentCmd;

    /**
     * Result of the last bleManager.sendCommand call; the timeout sets it false, and it is passed
     * in the end-state broadcast.
     */
    protected boolean isSending;

    protected Context context;

    public BaseSendManager(Context context, WristBleManager bleManager) {
        this.context = context;
        this.bleManager = bleManager;
    }

    private void clearQueue() {
        cmdQueue.clear();
    }

    /**
     * Removes and returns the head of the queue, or null when the queue is empty.
     */
    private WristCommand pollCmd() {
        if (cmdQueue.isEmpty() || cmdQueue.size() == 0) {
            return null;
        }
        return cmdQueue.remove(0);
    }

    /**
     * Drops only the leading run of queued commands with the given type and stops at the first
     * other type: for queued types [7, 7, 9, 7] and type 7 it leaves [9, 7].
     */
    private void removeCmdsOfType(int type) {
        QNLogger.log(TAG, "发送命令超时被移除");
        int size = cmdQueue.size();
        if (size < 1) {
            return;
        }
        // 将命令复制进来，只查找与当前失败命令类型相同的命令，避免并发崩溃
        List<WristCommand> cmdList = new ArrayList<>(size);
        cmdList.addAll(cmdQueue);
        for (WristCommand cmd : cmdList) {
            if (cmd.getCmdType() == type) {
                cmdQueue.remove(cmd);
            } else {
                break;
            }
        }
    }

    private void nextIfIdle() {
        if (currentCmd == null) {
            nextCmd();
        }
    }

    /**
     * Appends cmd and sends it at once if nothing is in flight. If the command asks for it, every
     * pending command is dropped first, but the in-flight one is untouched. Returns the result of
     * List.add, which for an ArrayList is true.
     */
    public boolean addCmd(WristCommand cmd) {
        if (cmd.isClearQueue()) {
            clearQueue();
        }
        boolean add = cmdQueue.add(cmd);
        nextIfIdle();
        return add;
    }

    /**
     * Advances the queue: reports the finished command with state 2, makes the head the new
     * currentCmd and writes it, then picks what triggers the step after it. With an empty queue,
     * currentCmd becomes null and state 3 is broadcast, so the next addCmd starts sending again.
     */
    protected void nextCmd() {
        if (currentCmd != null) {
            QNLogger.log(TAG, "nextCmd--ACTION_CMD_END_STATE");
            sendStateBroadcast(2, currentCmd.getCmdType(), currentCmd.getGroupIndex(), isSending);
        }
        WristCommand nextCmd = pollCmd();
        // Set before sending so that the runnables and the recursive call below see this command.
        this.currentCmd = nextCmd;
        if (nextCmd != null) {
            isSending = bleManager.sendCommand(nextCmd.getData(), nextCmd.getUuid());

            // Commands to this UUID get no timer and no state 1 broadcast; the queue moves on at
            // once, and the recursive call reports them with state 2.
            if (nextCmd.getUuid().equals("0000ff01-0000-1000-8000-00805f9b34fb")) {
                nextCmd();
                return;
            }
            if (isSending) {
                if ((nextCmd.getCmdType() == 1004 || nextCmd.getCmdType() == 1005
                        || currentCmd.getCmdType() == 1006 || currentCmd.getCmdType() == 1017 || currentCmd.getCmdType() == 1018
                        || currentCmd.getCmdType() == 1019 || currentCmd.getCmdType() == 1021 || currentCmd.getCmdType() == 1020 || currentCmd.getCmdType() == 1022
                        || currentCmd.getCmdType() == 1023 || currentCmd.getCmdType() == 1024 || currentCmd.getCmdType() == 1025 || currentCmd.getCmdType() == 1026
                        || currentCmd.getCmdType() == 1027 || currentCmd.getCmdType() == 1029 || currentCmd.getCmdType() == 1028 || currentCmd.getCmdType() == 1030
                        || currentCmd.getCmdType() == 1031 || currentCmd.getCmdType() == 1032
                        ) && nextCmd.getCmdType() == 11
                ) {
                    mainHandler.postDelayed(skipCmdRunnable, 20000);
                } else if (!nextCmd.isNoResponse()) {
                    // 设置超时清除标记
                    mainHandler.postDelayed(timeOutRunnable, 5000);
                } else {
                    // Commands that expect no reply are not waited on; the queue advances after
                    // 500 ms.
                    mainHandler.postDelayed(nextRunnable, 500);
                }

            } else {
                if (nextCmd.getCmdType() == 1004 || nextCmd.getCmdType() == 1005
                        || currentCmd.getCmdType() == 1006 || currentCmd.getCmdType() == 1017 || currentCmd.getCmdType() == 1018
                        || currentCmd.getCmdType() == 1019 || currentCmd.getCmdType() == 1021 || currentCmd.getCmdType() == 1020 || currentCmd.getCmdType() == 1022
                        || currentCmd.getCmdType() == 1023 || currentCmd.getCmdType() == 1024 || currentCmd.getCmdType() == 1025 || currentCmd.getCmdType() == 1026
                        || currentCmd.getCmdType() == 1027 || currentCmd.getCmdType() == 1029 || currentCmd.getCmdType() == 1028 || currentCmd.getCmdType() == 1030
                || currentCmd.getCmdType() == 1031 || currentCmd.getCmdType() == 1032) {
                    // For the listed types, a failed write cancels any pending skip step and is
                    // reported to the registered callback.
                    mainHandler.removeCallbacks(skipCmdRunnable);
                    WristCallbacks.CmdCallback wristCallback = WristCallbackManager.getInstance().getCmdCallback();
                    if (wristCallback != null) {
                        wristCallback.onCmdSendFailed(currentCmd.getCmdType(), currentCmd.getGroupIndex());
                    }
                }
                // A failed write also discards queued commands of the same type, and the queue
                // moves on after 500 ms.
                removeCmdsOfType(currentCmd.getCmdType());
                mainHandler.postDelayed(nextRunnable, 500);
            }

            QNLogger.log(TAG, "nextCmd--wristCmd：" + isSending);
            sendStateBroadcast(1, nextCmd.getCmdType(), nextCmd.getGroupIndex(), isSending);
        } else {
            QNLogger.log(TAG, "nextCmd--ACTION_CMD_COMPLETED");
            sendStateBroadcast(3, 0, 0, true);
        }
    }

    /**
     * Fires 5 s after a write that expects a reply unless it is removed first. It marks the send
     * as failed, reports onCmdTimeout for the listed types, broadcasts state -1, drops queued
     * commands of the same type and advances. nextCmd then also broadcasts state 2 for the same
     * command with isSuc false.
     */
    protected Runnable timeOutRunnable = new Runnable() {

        @Override
        public void run() {
            isSending = false;
            if (currentCmd != null) {
                if (
                        currentCmd.getCmdType() == 1004 || currentCmd.getCmdType() == 1005
                                || currentCmd.getCmdType() == 1006 || currentCmd.getCmdType() == 1017 || currentCmd.getCmdType() == 1018
                                || currentCmd.getCmdType() == 1019 || currentCmd.getCmdType() == 1021 || currentCmd.getCmdType() == 1020 || currentCmd.getCmdType() == 1022
                                || currentCmd.getCmdType() == 1023 || currentCmd.getCmdType() == 1024 || currentCmd.getCmdType() == 1025 || currentCmd.getCmdType() == 1026
                                || currentCmd.getCmdType() == 1027 || currentCmd.getCmdType() == 1029 || currentCmd.getCmdType() == 1028 || currentCmd.getCmdType() == 1030
                                || currentCmd.getCmdType() == 1031 || currentCmd.getCmdType() == 1032
                ) {
                    mainHandler.removeCallbacks(skipCmdRunnable);
                    WristCallbacks.CmdCallback wristCallback = WristCallbackManager.getInstance().getCmdCallback();
                    if (wristCallback != null) {
                        wristCallback.onCmdTimeout(currentCmd.getCmdType());
                    }
                }
                sendStateBroadcast(-1, currentCmd.getCmdType(), currentCmd.getGroupIndex(), false);
                QNLogger.log(TAG, "timeOutRunnable--type:" + currentCmd.getCmdType());
                removeCmdsOfType(currentCmd.getCmdType());
            }
            nextCmd();
        }
    };

    /**
     * Gives up on the current command: drops queued commands of its type, reports onCmdTimeout and
     * advances, but sends no state -1 broadcast.
     */
    protected Runnable skipCmdRunnable = new Runnable() {

        @Override
        public void run() {
            if (currentCmd != null) {

                removeCmdsOfType(currentCmd.getCmdType());

                WristCallbacks.CmdCallback wristCallback = WristCallbackManager.getInstance().getCmdCallback();
                if (wristCallback != null) {
                    wristCallback.onCmdTimeout(currentCmd.getCmdType());
                }
            }

            nextCmd();
        }
    };

    /**
     * Advances the queue after the 500 ms pause used for failed writes and for commands that
     * expect no reply.
     */
    protected Runnable nextRunnable = new Runnable() {

        @Override
        public void run() {
            nextCmd();
        }
    };

    /**
     * Sends a local broadcast with action action_cmd_state. This class uses state 1 for a written
     * command, 2 for one being replaced, 3 for an empty queue (type and group 0) and -1 for a
     * timeout.
     */
    protected void sendStateBroadcast(int actionCmdWaitState, int wristCmdType, int groupIndex, boolean isSuc) {
        Intent intent = new Intent();
        intent.setAction("action_cmd_state");
        intent.putExtra("extra_cmd_state_type", actionCmdWaitState);
        intent.putExtra("extra_cmd_state_issuc", isSuc);
        intent.putExtra("extra_wrist_cmd_type", wristCmdType);
        intent.putExtra("extra_cmd_group_index", groupIndex);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
