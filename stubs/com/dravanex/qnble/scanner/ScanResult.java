// Stand-in for the BLE SDK's scan result (not served here): one advertisement and its record.
package com.dravanex.qnble.scanner;

public class ScanResult {

    private final ScanRecord scanRecord;

    public ScanResult(ScanRecord scanRecord) {
        this.scanRecord = scanRecord;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }
}
