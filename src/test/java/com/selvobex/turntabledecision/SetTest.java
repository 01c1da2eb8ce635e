/*
 * Drives the settings tab of the main activity under Robolectric and checks what each of its rows
 * starts: a feedback mail, a store page, two document pages and the sound settings page.
 * openSetTab must run first, because it fills the activity and list fields that clickRow reads.
 * clickRow taps one row and returns the next intent the activity started. The sound test builds
 * the sound settings page on its own and checks the flag it stores through the application's
 * string data.
 */
package com.selvobex.turntabledecision;

import static com.selvobex.turntabledecision.Ui.click;
import static com.selvobex.turntabledecision.Ui.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.turntabledecision.Page.Set_Page.Set_turntable;
import com.selvobex.turntabledecision.Page.Set_Page.Set_web;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class SetTest {

    /**
     * Set by openSetTab. Its shadow records every intent a row tap starts.
     */
    private MainActivity main;
    private RecyclerView rows;

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each call returns the
     * intent started by this tap, or null if the tap started nothing.
     */
    private Intent clickRow(int position) {
        click(row(rows, position));
        return shadowOf(main).getNextStartedActivity();
    }

    private void openSetTab() {
        main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.main_tab_set));
        rows = main.findViewById(R.id.set_items);
    }

    @Test
    public void settingsRowsStartFeedbackMarketDocumentsAndSoundSettings() {
        openSetTab();
        // Row 0 builds a send-to mail with a fixed subject. Its body must contain the device brand
        // and the release number.
        Intent mail = clickRow(0);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("问题反馈V1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(Build.BRAND));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(Build.VERSION.RELEASE));

        assertEquals("market://details?id=com.selvobex.turntabledecision", clickRow(1).getData().toString());

        // Rows 2 and 3 carry title and url extras for the same web page class. Row 2's intent is
        // kept so that page can be started with it below.
        Intent privacy = clickRow(2);
        assertEquals("《隐私政策》", privacy.getStringExtra("title"));
        assertEquals("https://app-docs.example/download/turntabledecision/private.html", privacy.getStringExtra("url"));
        assertTrue(clickRow(3).getStringExtra("url").endsWith("/turntabledecision/server.html"));
        assertEquals(Set_turntable.class.getName(), clickRow(4).getComponent().getClassName());

        // Starting the web page with the row's own intent checks that the extras are read back:
        // the title goes into the bar and the url is loaded in the web view.
        Set_web page = Robolectric.buildActivity(Set_web.class, privacy).setup().get();
        ViewGroup bar = page.findViewById(R.id.set_web_titlebar);
        assertEquals("《隐私政策》", ((TextView) bar.getChildAt(Ui.TITLE)).getText().toString());
        assertEquals(privacy.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.set_web_view)).getLastLoadedUrl());
        Ui.clickBar(bar, Ui.BACK);
        assertTrue(page.isFinishing());
    }

    @Test
    public void onXiaomiNewVersionSearchesTheMarketByAppName() {
        // The manufacturer is set before the tab opens. With this value the store row searches by
        // app name instead of opening the details page.
        ShadowBuild.setManufacturer("Xiaomi");
        openSetTab();
        assertEquals("market://search?q=转盘决定", clickRow(1).getData().toString());
    }

    @Test
    public void soundSwitchStoresItsStateAndShowsItOnResume() {
        // With no stored flag the switch starts unchecked. Each tap writes "1" or "0", and a page
        // set up after the flag is stored shows the switch checked.
        Set_turntable page = Robolectric.setupActivity(Set_turntable.class);
        Switch sound = page.findViewById(R.id.set_turntable_sw1);
        assertFalse(sound.isChecked());
        click(sound);
        assertEquals("1", TurntableDecisionApplication.getInstance().getStringData("sound_effect"));
        click(sound);
        assertEquals("0", TurntableDecisionApplication.getInstance().getStringData("sound_effect"));

        TurntableDecisionApplication.getInstance().setStringData("sound_effect", "1");
        page = Robolectric.setupActivity(Set_turntable.class);
        assertTrue(((Switch) page.findViewById(R.id.set_turntable_sw1)).isChecked());
    }
}
