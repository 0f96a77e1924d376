/*
 * Runs when the registration built in BleClient.startBleScan takes effect and issues the actual
 * scan request. accept casts the client, gets a callback proxy for the held scan listener, and
 * wraps the Task completion source in an o0Oenero0. It then sends a StartBleScanRequest with the
 * data types and timeout from startBleScan.
 */
package com.google.android.gms.fitness;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.enerOener0O0o_2;
import com.google.android.gms.fitness.request.OooOO0O_2;
import com.google.android.gms.fitness.request.OooO_2;
import com.google.android.gms.fitness.request.StartBleScanRequest;
import com.google.android.gms.internal.fitness.o0OO0oO0;
import com.google.android.gms.internal.fitness.o0Oenero0;
import com.google.android.gms.internal.fitness.oenerOOo_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

/** Starts a BLE scan through the fitness service for the held scan callback. */
final class enerOOoo0o_2 implements RemoteCall {
   /** Holder of the scan callback. */
   final ListenerHolder ener0Oenerenero;
   /** Data types to scan for. */
   final List enerPribeLix;
   /**
    * Timeout passed unchanged from startBleScan into the request.
    */
   final int enerRentenia;

   @Override
   public final void accept(Object client, Object taskSource) throws RemoteException {
      enerOener0O0o_2 fitnessClient = (o0OO0oO0)client;
      TaskCompletionSource completionSource = (TaskCompletionSource)taskSource;
      // Built from the same holder the registration keeps, so events from the service reach the
      // callback that stopBleScan later unregisters.
      OooOO0O_2 callbackProxy = OooO_2.ener0Oenerenero().enerPribeLix(this.ener0Oenerenero);
      // Wraps the completion source handed to accept, so the registration Task is tied to this
      // request.
      o0Oenero0 statusCallback = o0Oenero0.OooO(completionSource);
      ((oenerOOo_2)fitnessClient.OooOO0()).oo0o0O0(new StartBleScanRequest(this.enerPribeLix, callbackProxy, this.enerRentenia, statusCallback));
   }

   /**
    * The data-type list is stored by reference, not copied, so changing it before accept runs
    * changes what is requested.
    */
   enerOOoo0o_2(BleClient bleClient, ListenerHolder listenerHolder, List dataTypes, int timeout) {
      this.ener0Oenerenero = listenerHolder;
      this.enerPribeLix = dataTypes;
      this.enerRentenia = timeout;
   }
}
