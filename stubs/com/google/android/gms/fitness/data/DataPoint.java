// Stand-in for Google Fit's DataPoint (play-services-fitness is not served here): one timed value of a data source.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataSource source;
    private final long timestampNanos;
    private final Map<Field, Float> values;

    private DataPoint(DataSource source, long timestampNanos, Map<Field, Float> values) {
        this.source = source;
        this.timestampNanos = timestampNanos;
        this.values = values;
    }

    public static Builder builder(DataSource source) {
        return new Builder(source);
    }

    public DataSource getDataSource() {
        return source;
    }

    public long getTimestamp(TimeUnit unit) {
        return unit.convert(timestampNanos, TimeUnit.NANOSECONDS);
    }

    public Value getValue(Field field) {
        return new Value(values.get(field));
    }

    /** A field's value. */
    public static final class Value {
        private final Float value;

        Value(Float value) {
            this.value = value;
        }

        public float asFloat() {
            if (value == null) throw new IllegalStateException("value not set");
            return value;
        }
    }

    public static final class Builder {
        private final DataSource source;
        private long timestampNanos;
        private final Map<Field, Float> values = new HashMap<>();

        Builder(DataSource source) {
            this.source = source;
        }

        public Builder setTimestamp(long timestamp, TimeUnit unit) {
            timestampNanos = unit.toNanos(timestamp);
            return this;
        }

        /**
         * Takes any field with any float; the real builder rejects a field outside the source's
         * data type or one that does not hold floats.
         */
        public Builder setField(Field field, float value) {
            values.put(field, value);
            return this;
        }

        public DataPoint build() {
            return new DataPoint(source, timestampNanos, values);
        }
    }
}
