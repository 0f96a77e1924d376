package com.google.type;

import com.google.protobuf.ExtensionRegistryLite;

public final class OooO00o_2 {
  /**
   * Never instantiated; calling the static method leaves any registry unchanged.
   */
  private OooO00o_2() {}
  // There are no extensions to register.
  public static void ener0Oenerenero(
      ExtensionRegistryLite registry) {
  }
}
