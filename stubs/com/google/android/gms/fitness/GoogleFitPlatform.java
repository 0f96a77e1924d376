// Stand-in for the Google Fit service behind the client (which can't be had here): the inserted history, kept in memory.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;

import java.util.ArrayList;
import java.util.List;

public final class GoogleFitPlatform {
    private static final List<DataSet> history = new ArrayList<>();

    private GoogleFitPlatform() {
    }

    static synchronized void insert(DataSet set) {
        history.add(set);
    }

    /** The data sets inserted so far, oldest first. */
    public static synchronized List<DataSet> history() {
        return new ArrayList<>(history);
    }

    public static synchronized void reset() {
        history.clear();
    }
}
