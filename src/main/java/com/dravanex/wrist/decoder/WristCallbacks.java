package com.dravanex.wrist.decoder;

/** Listeners of the band's command queue. */
public interface WristCallbacks {

    interface CmdCallback {

        /** A command of the sync group could not be written to the band. */
        void onCmdSendFailed(int cmdType, int groupIndex);

        /** The band did not answer a command in time. */
        void onCmdTimeout(int cmdType);
    }

    interface CmdListener {

        void onCmdFailed(int cmdType, int failType);

        void onCmdComplete(int type);
    }
}
