/*
 * Writes a weight reading, and a body fat reading when one is given, to Google Fit history. The
 * account used is the one GoogleSignIn ties to these write options. Each value becomes its own raw
 * data set from this app's package, stamped with the measurement time. The inserts are
 * asynchronous tasks whose failures are only logged.
 */
package googlefit

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.HistoryClient
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import logging.LogUtils
import java.util.concurrent.TimeUnit

/** Writes measurements to the Google Fit history of the account signed in for Google Fit. */
object GoogleFitManager {
    private const val TAG = "GoogleFitManager"

    /**
     * Grants write access to weight and body fat percentage only, and the account lookup in
     * uploadToGoogleFit is bound to exactly these options.
     */
    private val fitnessOptions: FitnessOptions = FitnessOptions.builder()
        .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
        .addDataType(DataType.TYPE_BODY_FAT_PERCENTAGE, FitnessOptions.ACCESS_WRITE)
        .build()

    /** The weight (kg) and, when above 0, the body fat (%) measured at timeStamp (ms). */
    fun uploadToGoogleFit(activity: Activity, weight: Float, bodyfat: Float, timeStamp: Long) {
        val client = Fitness.getHistoryClient(activity, GoogleSignIn.getAccountForExtension(activity, fitnessOptions))
        insert(activity, client, DataType.TYPE_WEIGHT, Field.FIELD_WEIGHT, weight, timeStamp)
        // A body fat of 0 or less counts as not measured and is not written.
        if (bodyfat > 0) {
            insert(activity, client, DataType.TYPE_BODY_FAT_PERCENTAGE, Field.FIELD_PERCENTAGE, bodyfat, timeStamp)
        }
    }

    private fun insert(activity: Activity, client: HistoryClient, type: DataType, field: Field, value: Float, timeStamp: Long) {
        val source = DataSource.Builder().setAppPackageName(activity).setDataType(type).setType(DataSource.TYPE_RAW).build()
        val point = DataPoint.builder(source).setField(field, value).setTimestamp(timeStamp, TimeUnit.MILLISECONDS).build()
        // There is no success listener, so callers get no result and a failure surfaces only in
        // the log.
        client.insertData(DataSet.builder(source).add(point).build())
            .addOnFailureListener { LogUtils.e(TAG, "Google Fit insert failed: ${it.message}") }
    }
}
