// Stand-in for Google Fit's DataSource (play-services-fitness is not served here): which app wrote which data type.
package com.google.android.gms.fitness.data;

import android.content.Context;

public final class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    private final DataType dataType;
    private final String appPackageName;
    private final int type;

    private DataSource(DataType dataType, String appPackageName, int type) {
        this.dataType = dataType;
        this.appPackageName = appPackageName;
        this.type = type;
    }

    public DataType getDataType() {
        return dataType;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public int getType() {
        return type;
    }

    public static final class Builder {
        private DataType dataType;
        private String appPackageName;
        private int type;

        public Builder setAppPackageName(Context context) {
            appPackageName = context.getPackageName();
            return this;
        }

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Builds without a data type, leaving it null, and a type never set stays 0, which is
         * TYPE_RAW; the real build requires a data type to be set.
         */
        public DataSource build() {
            return new DataSource(dataType, appPackageName, type);
        }
    }
}
