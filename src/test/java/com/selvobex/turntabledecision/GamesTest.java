/*
 * Robolectric tests that drive the two game activities with clicks and idle time through the Ui
 * helpers. Each test finds the bounds of the count control, starts the game, checks that the
 * controls are locked while it runs, stops it and reads the result, then destroys the screen
 * mid-run and checks that nothing changes afterwards.
 */
package com.selvobex.turntabledecision;

import static com.selvobex.turntabledecision.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvobex.turntabledecision.Page.Games.RandomNums;
import com.selvobex.turntabledecision.Page.Games.Rocksicors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * Activity under test, set by each test; the helpers below read their views from it.
     */
    private Activity game;

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private void clicks(int id, int times) {
        for (int i = 0; i < times; i++) click(game.findViewById(id));
    }

    /**
     * Collects the drawable resource of each visible gesture image among the six, in the order of
     * the id list; the list's size is the number of players shown.
     */
    private List<Integer> shownGestures() {
        List<Integer> gestures = new ArrayList<>();
        for (int id : new int[]{R.id.rocksicors_img1, R.id.rocksicors_img1_, R.id.rocksicors_imgtopleft,
                R.id.rocksicors_imgtopright, R.id.rocksicors_bottomleft, R.id.rocksicors_bottomright}) {
            ImageView view = game.findViewById(id);
            if (view.getVisibility() == View.VISIBLE) gestures.add(shadowOf(view.getDrawable()).getCreatedFromResId());
        }
        return gestures;
    }

    @Test
    public void rockPaperScissorsCyclesEveryPlayersGestureUntilStopped() {
        ActivityController<Rocksicors> controller = Robolectric.buildActivity(Rocksicors.class).setup();
        game = controller.get();
        // Showing 1 after one decrement and 5 after six increments shows the count stays within 1
        // to 5; two decrements then leave 3 players.
        clicks(R.id.rocksicors_subtract, 1);
        assertEquals("1", text(R.id.rocksicors_num));
        clicks(R.id.rocksicors_add, 6);
        assertEquals("5", text(R.id.rocksicors_num));
        clicks(R.id.rocksicors_subtract, 2);

        clicks(R.id.rocksicors_start, 1);
        // Three players show three gesture images.
        assertEquals(3, shownGestures().size());
        clicks(R.id.rocksicors_add, 1);
        assertEquals("游戏进行中，不能操作", ShadowToast.getTextOfLatestToast());
        assertEquals("3", text(R.id.rocksicors_num));
        Set<Integer> seen = new HashSet<>();
        // Fifty 20ms steps, one second in all, must show every one of the three gestures
        // somewhere.
        for (int i = 0; i < 50; i++) {
            Ui.idleFor(20);
            seen.addAll(shownGestures());
        }
        assertEquals(new HashSet<>(Arrays.asList(R.drawable.rock, R.drawable.scissors, R.drawable.paper)), seen);

        clicks(R.id.rocksicors_start, 1);
        // The 40ms idle lets any pending update land; after that a full second of idle must leave
        // the images unchanged.
        Ui.idleFor(40);
        List<Integer> kept = shownGestures();
        Ui.idleFor(1000);
        assertEquals(kept, shownGestures());
        assertEquals("开始", text(R.id.rocksicors_start));

        // leaving the screen while the gestures cycle stops them
        clicks(R.id.rocksicors_start, 1);
        // Destroyed while cycling; the images read right after must survive a second of idle.
        controller.pause().stop().destroy();
        kept = shownGestures();
        Ui.idleFor(1000);
        assertEquals(kept, shownGestures());
    }

    @Test
    public void randomNumberHasTheChosenDigitsAndIsToastedOnStop() {
        ActivityController<RandomNums> controller = Robolectric.buildActivity(RandomNums.class).setup();
        game = controller.get();
        // Decrementing shows 1 and nine increments stop at 8, so the range is 1 to 8; five
        // decrements then leave 3 digits.
        clicks(R.id.rannum_subtract, 1);
        assertEquals("1", text(R.id.rannum_num));
        clicks(R.id.rannum_add, 9);
        assertEquals("8", text(R.id.rannum_num));
        clicks(R.id.rannum_subtract, 5);

        clicks(R.id.rannum_start, 1);
        Ui.idleFor(200);
        clicks(R.id.rannum_add, 1);
        assertEquals("游戏进行中，不能操作", ShadowToast.getTextOfLatestToast());
        clicks(R.id.rannum_start, 1);
        Ui.idleFor(20);
        String result = ShadowToast.getTextOfLatestToast();
        // Three digits with a non-zero first, matching the 3 chosen above.
        assertTrue(result, result.matches("结果:[1-9]\\d\\d"));
        assertEquals("结果:" + text(R.id.rannum), result);

        // leaving the screen while the number rolls stops it
        clicks(R.id.rannum_start, 1);
        controller.pause().stop().destroy();
        String shown = text(R.id.rannum);
        Ui.idleFor(1000);
        assertEquals(shown, text(R.id.rannum));
    }
}
