/*
 * Builds a string id from the current epoch milliseconds, a hyphen and a random UUID, which makes
 * clashes within one millisecond unlikely.
 */
package com.selvobex.turntabledecision.Utils;

import java.time.Instant;
import java.util.UUID;

public class IdGenerate {
    public static String generateUniqueID() {
        long timestamp = Instant.now().toEpochMilli();
        UUID uuid = UUID.randomUUID();
        return timestamp + "-" + uuid.toString();
    }
}
