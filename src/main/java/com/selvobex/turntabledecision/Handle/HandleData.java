package com.selvobex.turntabledecision.Handle;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HandleData {

    /**
     * One entry of a List<Map>.toString() text, "{name=A, value=1}", with its two keys in either
     * order. An entry ends at the "}" that is followed by the next entry or by the closing "]", so
     * names may hold spaces, dots, "=" and quotes.
     */
    private static final Pattern ENTRY = Pattern.compile("\\{(\\w+)=(.*?), (\\w+)=(.*?)\\}(?=, \\{|\\]$)", Pattern.DOTALL);

    /** dp to pixels on this device. */
    public static int dp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Reads back the text that a List<Map<String,String>>'s toString wrote. */
    public static List<Map<String, String>> StringToList(String text) {
        List<Map<String, String>> list = new ArrayList<>();
        Matcher matcher = ENTRY.matcher(text.trim());
        while (matcher.find()) {
            Map<String, String> map = new HashMap<>();
            map.put(matcher.group(1), matcher.group(2));
            map.put(matcher.group(3), matcher.group(4));
            list.add(map);
        }
        return list;
    }

    /** The index bar's letters: A to Z, then "*" for titles that start with no letter. */
    public static String[] alphabets() {
        String[] letters = new String[27];
        for (int i = 0; i < 26; i++) {
            letters[i] = String.valueOf((char) ('A' + i));
        }
        letters[26] = "*";
        return letters;
    }
}
