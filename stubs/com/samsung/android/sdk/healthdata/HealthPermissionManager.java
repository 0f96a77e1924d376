// Stand-in for Samsung Health SDK HealthPermissionManager (not served here): asks the HealthPlatform stand-in, whose user grants or refuses.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class HealthPermissionManager {
    private final HealthDataStore store;

    public HealthPermissionManager(HealthDataStore store) {
        this.store = store;
    }

    public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> keys) {
        HealthDataStore.getService(store);
        Map<PermissionKey, Boolean> result = new HashMap<>();
        for (PermissionKey key : keys) {
            result.put(key, HealthPlatform.granted.contains(key));
        }
        return result;
    }

    /** Shows the platform's permission screen; its answer (HealthPlatform.userGrants) comes to the listener. */
    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> keys, Activity activity) {
        HealthDataStore.getService(store);
        return new HealthResultHolder.Posted<>(() -> {
            // No screen is shown and the activity is ignored: every asked key is granted or none,
            // by HealthPlatform.userGrants, unlike the SDK, which shows its permission screen over
            // the given activity.
            if (HealthPlatform.userGrants) HealthPlatform.granted.addAll(keys);
            return new PermissionResult(HealthResultHolder.BaseResult.STATUS_SUCCESSFUL, isPermissionAcquired(keys));
        });
    }

    public enum PermissionType {
        READ, WRITE
    }

    public static class PermissionKey {
        private final String dataType;
        private final PermissionType permissionType;

        public PermissionKey(String dataType, PermissionType permissionType) {
            this.dataType = dataType;
            this.permissionType = permissionType;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PermissionKey)) return false;
            PermissionKey k = (PermissionKey) o;
            return dataType.equals(k.dataType) && permissionType == k.permissionType;
        }

        @Override
        public int hashCode() {
            return Objects.hash(dataType, permissionType);
        }
    }

    public static class PermissionResult extends HealthResultHolder.BaseResult {
        private final Map<PermissionKey, Boolean> resultMap;

        public PermissionResult(int status, Map<PermissionKey, Boolean> resultMap) {
            super(status);
            this.resultMap = resultMap;
        }

        public Map<PermissionKey, Boolean> getResultMap() {
            return resultMap;
        }
    }
}
