// Stand-in for Google Fit's HistoryClient (play-services-fitness is not served here): inserts go to the GoogleFitPlatform stand-in.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HistoryClient {
    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /** Stores the data set in the account's history; fails without an account. */
    public Task<Void> insertData(DataSet dataSet) {
        if (account == null) {
            return Tasks.forException(new IllegalStateException("no Google account"));
        }
        GoogleFitPlatform.insert(dataSet);
        return Tasks.forResult(null);
    }
}
