package com.torravel.foreign.domain.other.data;

import java.util.UUID;

/**
 * Identifiers for requests.
 */
public class DataUtils {

    /** A new random id for one sign-up session. */
    public static String generateSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
