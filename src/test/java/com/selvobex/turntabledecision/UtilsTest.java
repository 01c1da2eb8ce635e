/*
 * Checks small helpers under Robolectric, which records log calls in ShadowLog so each test reads
 * them back by tag. One test confirms that HandleData.StringToList parses the printed form of a
 * list of name/value maps back into equal maps, for each of the six built-in templates and for an
 * empty list. Others confirm that LogUtil writes only while the application's debuggable flag is
 * set, and that Logger prefixes its caller and still writes errors with debug off. The last checks
 * the shape of generated ids and random strings.
 */
package com.selvobex.turntabledecision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.selvobex.turntabledecision.Handle.HandleData;
import com.selvobex.turntabledecision.Page.Turntable_Page.Turntable_Custom;
import com.selvobex.turntabledecision.Utils.IdGenerate;
import com.selvobex.turntabledecision.Utils.LogUtil;
import com.selvobex.turntabledecision.Utils.Logger;
import com.selvobex.turntabledecision.Utils.RandomUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void stringToListReadsBackWhatSaveWroteForEveryTemplate() throws Exception {
        Turntable_Custom page = new Turntable_Custom();
        page.setTemplates();
        // The loop reads the fields template01 to template06 by reflection, so the index must stay
        // a single digit.
        for (int i = 1; i <= 6; i++) {
            Field template = Turntable_Custom.class.getDeclaredField("template0" + i);
            template.setAccessible(true);
            // as Batch splits a template, and save_op writes the rows
            List<Map<String, String>> rows = new ArrayList<>();
            // Full-width commas are turned into ASCII ones before splitting, so "a，b,c" yields
            // three names.
            for (String name : ((String) template.get(page)).replace("，", ",").split(",")) {
                Map<String, String> row = new HashMap<>();
                row.put("name", name);
                row.put("value", "1");
                rows.add(row);
            }
            // The expected text comes from the List and HashMap toString methods, so the parser
            // must accept whatever key order HashMap prints.
            assertEquals(rows, HandleData.StringToList(rows.toString()));
        }
        // The bare brackets must parse to no rows at all.
        assertEquals(0, HandleData.StringToList("[]").size());
    }

    @Test
    public void logUtilWritesOnlyInDebuggableBuilds() {
        ApplicationInfo info = TurntableDecisionApplication.getContext().getApplicationInfo();
        // The flag is cleared on the live ApplicationInfo, so the first call runs as a release
        // build. It is set again before the second call, so only the "debug" entry is expected.
        info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        LogUtil.d("转盘", "release");
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        LogUtil.d("转盘", "debug");
        assertEquals(1, ShadowLog.getLogsForTag("转盘").size());
        assertEquals("debug", ShadowLog.getLogsForTag("转盘").get(0).msg);
    }

    @Test
    public void loggerNamesItsCallerAndKeepsErrorsWhenDebugIsOff() {
        Logger logger = Logger.getLogger();
        logger.d("on");
        // The switch is static, so debug is turned back on straight after the two calls to keep it
        // from carrying into later tests.
        Logger.setDebug(false);
        logger.d("off");
        logger.e("error");
        Logger.setDebug(true);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LuckPan");
        // Only "on" and "error" are logged. The pattern requires the caller's file name and line,
        // here UtilsTest.java, inside the prefix.
        assertEquals(2, logs.size());
        assertTrue(logs.get(0).msg, logs.get(0).msg.matches("\\[.*\\(\\d+\\): UtilsTest.java:\\d+\\] - on"));
        assertEquals(Log.ERROR, logs.get(1).type);
    }

    @Test
    public void idsAndRandomStringsHaveTheirForm() {
        // The id is digits, a hyphen, then a lowercase UUID in its 8-4-4-4-12 form.
        assertTrue(IdGenerate.generateUniqueID().matches("\\d+-[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
        assertTrue(RandomUtil.getRandomString(12).matches("[a-zA-Z0-9]{12}"));
    }
}
