/*
 * Holds one static set of ids shared process-wide, which the list adapter's checkbox handler fills
 * and empties.
 */
package com.selvobex.turntabledecision.Utils;

import java.util.HashSet;
import java.util.Set;

public class FinalDataUtils {
    public static  Set<Long> idlist = new HashSet<>();
}
