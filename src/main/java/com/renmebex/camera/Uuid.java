/*
 * Returns a random UUID as 32 hex characters with its four dashes removed.
 */
package com.renmebex.camera;

import java.util.UUID;

public class Uuid {
    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
