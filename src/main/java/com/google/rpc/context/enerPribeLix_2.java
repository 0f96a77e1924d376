/*
 * Declares read-only accessors shared by a lite protobuf message and its builder; each returns
 * either a boolean or a nested type declared inside ener0Oenerenero_2.
 */
package com.google.rpc.context;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Extending MessageLiteOrBuilder lets code read these values from either a built message or its
 * builder.
 */
public interface enerPribeLix_2 extends
        MessageLiteOrBuilder {

    boolean OooOO0o();

    boolean OooOo();

    ener0Oenerenero_2.enerPelteTia_2 enerO0o0Oo();

    ener0Oenerenero_2.enerDalteTix_2 getSource();

    boolean o00Oo0O();

    ener0Oenerenero_2.enerRenvaTra_2 o00oO0o();

    boolean o0O0oOoO();

    ener0Oenerenero_2.enerPribeLix_2 o0OO0oOO();

    ener0Oenerenero_2.enerDalteTix_2 o0OO0oOo();

    ener0Oenerenero_2.enerDalteTix_2 o0OOO0Oo();

    boolean o0oOOo();

    boolean syvaNix();

    boolean oeneroo0O();

    ener0Oenerenero_2.enerO00oOoOo_2 ooenero();
}
