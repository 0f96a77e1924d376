/*
 * Wraps the fitness sessions service as Task-returning calls on a GoogleApi client. Each method
 * forwards asGoogleApiClient() and its argument to one SessionsApi instance, o0OenerO, shared by
 * every client. The pending result is then converted in one of three ways: to a Task<Void>, into a
 * response object, or through a mapping function. Session objects are used for starting and
 * PendingIntents for the two intent calls, and stopSession yields the sessions its result lists.
 */
package com.google.android.gms.fitness;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.OooO00o_2;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.google.android.gms.fitness.result.SessionStopResult;
import com.google.android.gms.internal.fitness.OooOo_2;
import com.google.android.gms.internal.fitness.o0OenerO;
import com.google.android.gms.tasks.Task;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import java.util.List;

@Deprecated
public class SessionsClient extends GoogleApi<Api.ApiOptions.enerPribeLix_2> {
   /**
    * Static, so every SessionsClient sends its calls through this single instance.
    */
   private static final SessionsApi enerSyvaNixO = new o0OenerO();

   SessionsClient(@NonNull Activity activity, @NonNull Api.ApiOptions.enerPribeLix_2 options) {
      // Both constructors use the Api key OooOo_2.o00Ooo0O with default settings; they differ only
      // in taking an Activity or a Context.
      super(activity, OooOo_2.o00Ooo0O, options, GoogleApi.Settings.DEFAULT_SETTINGS);
   }

   @OooO00o_2
   protected SessionsClient(@NonNull Context context, @NonNull Api.ApiOptions.enerPribeLix_2 options) {
      super(context, OooOo_2.o00Ooo0O, options, GoogleApi.Settings.DEFAULT_SETTINGS);
   }

   @NonNull
   public Task<Void> insertSession(@NonNull SessionInsertRequest request) {
      return PendingResultUtil.toVoidTask(enerSyvaNixO.insertSession(this.asGoogleApiClient(), request));
   }

   @NonNull
   public Task<SessionReadResponse> readSession(@NonNull SessionReadRequest request) {
      // A new SessionReadResponse is created on every call and filled from the result, so two
      // reads never share a response object.
      return PendingResultUtil.toResponseTask(enerSyvaNixO.readSession(this.asGoogleApiClient(), request), new SessionReadResponse());
   }

   @NonNull
   public Task<Void> OooOo0(@NonNull Session session) {
      return PendingResultUtil.toVoidTask(enerSyvaNixO.startSession(this.asGoogleApiClient(), session));
   }

   @NonNull
   public Task<Void> OooOo00(@NonNull PendingIntent intent) {
      // The intent goes to enerSyvaNixO.enerPribeLix; OooOo0o below sends an intent through
      // ener0Oenerenero instead, so the two are not interchangeable.
      return PendingResultUtil.toVoidTask(enerSyvaNixO.enerPribeLix(this.asGoogleApiClient(), intent));
   }

   @NonNull
   public Task<List<Session>> stopSession(@Nullable String identifier) {
      // The identifier may be null and is passed through unchanged; SessionStopResult::getSessions
      // supplies the list the Task completes with.
      return PendingResultUtil.toTask(enerSyvaNixO.stopSession(this.asGoogleApiClient(), identifier), SessionStopResult::getSessions);
   }

   @NonNull
   public Task<Void> OooOo0o(@NonNull PendingIntent intent) {
      return PendingResultUtil.toVoidTask(enerSyvaNixO.ener0Oenerenero(this.asGoogleApiClient(), intent));
   }
}
