package com.google.rpc.context;

import com.google.protobuf.ExtensionRegistryLite;

public final class enerRentenia_2 {
  /**
   * Private constructor keeps this static-only class from being instantiated.
   */
  private enerRentenia_2() {}
  // There are no extensions to register.
  public static void ener0Oenerenero(
      ExtensionRegistryLite registry) {
  }
}
