// Stand-in for Google Fit's DataType (play-services-fitness is not served here): the body data types the app writes.
package com.google.android.gms.fitness.data;

public final class DataType {
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight", "fitness.body");
    public static final DataType TYPE_BODY_FAT_PERCENTAGE = new DataType("com.google.body.fat.percentage", "fitness.body");

    private final String name;
    private final String scopeArea;

    private DataType(String name, String scopeArea) {
        this.name = name;
        this.scopeArea = scopeArea;
    }

    public String getName() {
        return name;
    }

    /** The OAuth scope for reading or writing this type. */
    public String scope(boolean write) {
        return "https://www.googleapis.com/auth/" + scopeArea + (write ? ".write" : ".read");
    }
}
