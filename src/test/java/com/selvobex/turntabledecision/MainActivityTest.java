/*
 * Robolectric tests of MainActivity: it starts on the turntable tab, each tab click leaves only
 * its page's views in the hierarchy, the games list starts the game activities, and exit finishes
 * every open activity. A detached page's views are gone, so findViewById returns null for them.
 */
package com.selvobex.turntabledecision;

import static com.selvobex.turntabledecision.Ui.click;
import static com.selvobex.turntabledecision.Ui.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.turntabledecision.Page.Games.RandomNums;
import com.selvobex.turntabledecision.Page.Games.Rocksicors;
import com.selvobex.turntabledecision.Page.Set_Page.Set_turntable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheTurntableTabAndSwitchesTabs() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Runs posted main-thread work before the title is read.
        Ui.idle();
        assertTrue(main.findViewById(R.id.turntable_pan).isShown());
        assertEquals("吃什么", ((TextView) main.findViewById(R.id.turntable_title)).getText().toString());
        // The games page is detached, so its list is not in the hierarchy.
        assertNull(main.findViewById(R.id.funny_custom));

        click(main.findViewById(R.id.main_tab_games));
        assertTrue(main.findViewById(R.id.funny_custom).isShown());
        assertNull(main.findViewById(R.id.turntable_pan));

        click(main.findViewById(R.id.main_tab_set));
        assertTrue(main.findViewById(R.id.set_items).isShown());
        assertNull(main.findViewById(R.id.funny_custom));

        click(main.findViewById(R.id.main_tab_turntable));
        assertTrue(main.findViewById(R.id.turntable_pan).isShown());
    }

    @Test
    public void funGamesCellsOpenTheGames() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.main_tab_games));
        RecyclerView games = main.findViewById(R.id.funny_custom);
        click(row(games, 0));
        // getNextStartedActivity consumes the intent it returns, so the next call sees the second
        // click's intent.
        assertEquals(Rocksicors.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(row(games, 1));
        assertEquals(RandomNums.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitClosesEveryOpenActivity() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Created on its own, yet still recorded by the application's lifecycle callbacks, so exit
        // must finish it too.
        Activity settings = Robolectric.setupActivity(Set_turntable.class);
        click(main.findViewById(R.id.main_tab_set));
        click(main.findViewById(R.id.set_b1));
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
    }
}
