// Stand-in for the request-context lite message of Google's common protos (which can't be had here: the copy's
// generated message class is in no served library): only the nested message types that its read interface names.
package com.google.rpc.context;

public final class ener0Oenerenero_2 {
    private ener0Oenerenero_2() {
    }

    public static final class enerDalteTix_2 {
    }

    public static final class enerPelteTia_2 {
    }

    public static final class enerRenvaTra_2 {
    }

    public static final class enerPribeLix_2 {
    }

    public static final class enerO00oOoOo_2 {
    }
}
