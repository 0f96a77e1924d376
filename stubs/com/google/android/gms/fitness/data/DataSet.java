// Stand-in for Google Fit's DataSet (play-services-fitness is not served here): data points of one data source.
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataSet {
    private final DataSource source;
    private final List<DataPoint> points;

    private DataSet(DataSource source, List<DataPoint> points) {
        this.source = source;
        this.points = points;
    }

    public static Builder builder(DataSource source) {
        return new Builder(source);
    }

    public DataType getDataType() {
        return source.getDataType();
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(points);
    }

    public static final class Builder {
        private final DataSource source;
        private final List<DataPoint> points = new ArrayList<>();

        Builder(DataSource source) {
            this.source = source;
        }

        /**
         * Accepts any point; the real builder rejects a point whose data source differs from the
         * set's.
         */
        public Builder add(DataPoint point) {
            points.add(point);
            return this;
        }

        public DataSet build() {
            return new DataSet(source, points);
        }
    }
}
