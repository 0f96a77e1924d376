// Stand-in for Samsung Health SDK HealthDataResolver (not served here): writes to and reads from the HealthPlatform stand-in.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HealthDataResolver {
    private final HealthDataStore store;

    /**
     * The handler is ignored: results always reach listeners on the main thread through Posted,
     * unlike the SDK, which delivers them on the given handler's thread.
     */
    public HealthDataResolver(HealthDataStore store, Handler handler) {
        this.store = store;
    }

    /** Writes the request's records when WRITE is granted for its type; status 1 on success, 4 otherwise. */
    public HealthResultHolder<HealthResultHolder.BaseResult> insert(InsertRequest request) {
        HealthDataStore.getService(store);
        return new HealthResultHolder.Posted<>(() -> {
            HealthPermissionManager.PermissionKey write = new HealthPermissionManager.PermissionKey(
                    request.dataType, HealthPermissionManager.PermissionType.WRITE);
            if (!HealthPlatform.granted.contains(write)) {
                return new HealthResultHolder.BaseResult(HealthResultHolder.BaseResult.STATUS_FAILED);
            }
            HealthPlatform.write(request.dataType, request.data);
            return new HealthResultHolder.BaseResult(HealthResultHolder.BaseResult.STATUS_SUCCESSFUL);
        });
    }

    /** The type's records whose filter property is at least the filter's value. */
    public HealthResultHolder<ReadResult> read(ReadRequest request) {
        HealthDataStore.getService(store);
        return new HealthResultHolder.Posted<>(() -> {
            List<HealthData> out = new ArrayList<>();
            for (HealthData d : HealthPlatform.records(request.dataType)) {
                if (request.filter == null || d.getLong(request.filter.property) >= request.filter.value) out.add(d);
            }
            return new ReadResult(HealthResultHolder.BaseResult.STATUS_SUCCESSFUL, out);
        });
    }

    public static class InsertRequest {
        final String dataType;
        final List<HealthData> data = new ArrayList<>();

        InsertRequest(String dataType) {
            this.dataType = dataType;
        }

        public void addHealthData(HealthData healthData) {
            data.add(healthData);
        }

        public static class Builder {
            private String dataType;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public InsertRequest build() {
                return new InsertRequest(dataType);
            }
        }
    }

    public static class ReadRequest {
        final String dataType;
        final Filter filter;

        ReadRequest(String dataType, Filter filter) {
            this.dataType = dataType;
            this.filter = filter;
        }

        public static class Builder {
            private String dataType;
            private Filter filter;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public Builder setProperties(String[] properties) {
                // The property list is dropped, so whole records come back, where the SDK returns
                // only the named properties.
                return this;
            }

            public Builder setFilter(Filter filter) {
                this.filter = filter;
                return this;
            }

            public ReadRequest build() {
                return new ReadRequest(dataType, filter);
            }
        }
    }

    public static class Filter {
        final String property;
        final long value;

        private Filter(String property, long value) {
            this.property = property;
            this.value = value;
        }

        public static Filter greaterThanEquals(String property, Long value) {
            return new Filter(property, value);
        }
    }

    public static class ReadResult extends HealthResultHolder.BaseResult implements Iterable<HealthData> {
        private final List<HealthData> data;

        public ReadResult(int status) {
            this(status, new ArrayList<>());
        }

        public ReadResult(int status, List<HealthData> data) {
            super(status);
            this.data = data;
        }

        public int getCount() {
            return data.size();
        }

        @Override
        public Iterator<HealthData> iterator() {
            return data.iterator();
        }
    }
}
