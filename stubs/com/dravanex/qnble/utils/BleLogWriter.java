// Stand-in for the BLE SDK's log-writer contract (not served here): where the SDK hands its debug lines.
package com.dravanex.qnble.utils;

public interface BleLogWriter {

    void writeLog(String log);

    /** The lowest level of the SDK's lines that reach the writer. */
    int logLevel();

    void onLogMessage(String message);
}
