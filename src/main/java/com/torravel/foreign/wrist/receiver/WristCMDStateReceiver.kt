/*
 * Turns "action_cmd_state" broadcasts into callbacks on an optional listener, passing the command
 * type taken from the intent's extras. Results with type 1 report only failures, while type 2
 * reports both success and failure. Broadcasts that arrive while no listener is set are only
 * logged.
 */
package com.torravel.foreign.wrist.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import logging.LogUtils

class WristCMDStateReceiver : BroadcastReceiver() {

    var onCMDStateListener: OnCMDStateListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent is ignored.
        intent?:return

        val action = intent.action
        val TAG = "WristCMDStateReceiver"
        if (action.contentEquals("action_cmd_state")) {

            val isSuc = intent.getBooleanExtra("extra_cmd_state_issuc", false)
            val type = intent.getIntExtra("extra_cmd_state_type", 0)
            val cmdType = intent.getIntExtra("extra_wrist_cmd_type", 0)


            // Missing extras default to false and 0, so a result with no type falls through both
            // branches and nothing is reported.
            if(type == 1){
                if(!isSuc){
                    onCMDStateListener?.onCmdFailure(cmdType)
                    LogUtils.log(TAG,"发送命令失败$cmdType")
                }
            }else if (type == 2){

                if(isSuc){
                    LogUtils.log(TAG,"发送命令成功$cmdType")

                    // The whole intent is passed on so the listener can read any further extras
                    // the result carries.
                    onCMDStateListener?.onCmdSuccess(cmdType,intent)
                }else {
                    LogUtils.log(TAG,"发送命令失败$cmdType")
                    onCMDStateListener?.onCmdFailure(cmdType)
                }
           }
        }
    }

    /**
     * 命令返回状态监听
     */
    interface OnCMDStateListener {

        /**
         * 发送成功
         */
        fun onCmdSuccess(type: Int,intent: Intent?)

        /**
         * 发送失败
         */
        fun onCmdFailure(type: Int)

    }
}
