/*
 * Holds a permission name fixed at creation and two answer flags that start false and are set by
 * the caller after asking.
 */
package com.torravel.foreign.measure.ble;

/** One runtime permission and the user's answer to it. */
public class PermissionRequest {

    private final String permission;
    private boolean granted;
    /**
     * Kept apart from granted, so that a plain denial can be told from a permanent one.
     */
    private boolean neverAskAgain;

    public PermissionRequest(String permission) {
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    public boolean isNeverAskAgain() {
        return neverAskAgain;
    }

    public void setNeverAskAgain(boolean neverAskAgain) {
        this.neverAskAgain = neverAskAgain;
    }
}
