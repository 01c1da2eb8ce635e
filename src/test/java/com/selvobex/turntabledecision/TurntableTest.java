/*
 * Checks the main turntable tab: single and three-spin runs with their toasts, result fields and
 * history popup, the sound switch's effect on the next spin's player, drawing of a stored default
 * wheel, weighted or forced stops of the wheel view, and the title bar buttons. start sets up a
 * fresh main activity into the main field that text and the tests read. won strips the toast's
 * prefix to give the winning option. When no default is stored, spins land on BUILT_IN options.
 */
package com.selvobex.turntabledecision;

import static com.selvobex.turntabledecision.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.selvobex.turntabledecision.AD.ADSDK;
import com.selvobex.turntabledecision.CustomView.LunckyPan;
import com.selvobex.turntabledecision.Page.Set_Page.Set_turntable;
import com.selvobex.turntabledecision.Page.Turntable;
import com.selvobex.turntabledecision.Page.Turntable_Page.Turntable_Custom;
import com.selvobex.turntabledecision.Page.Turntable_Page.Turntable_List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TurntableTest {

    /**
     * The options spins land on when no default wheel is stored. Results are checked against this
     * list.
     */
    private static final List<String> BUILT_IN = Arrays.asList("外卖", "减肥不吃", "火锅", "香菇滑鸡饭", "泡面", "烧烤");

    private MainActivity main;

    private MainActivity start() {
        main = Robolectric.setupActivity(MainActivity.class);
        Ui.idle();
        return main;
    }

    private TextView text(int id) {
        return main.findViewById(id);
    }

    /**
     * The winner toast is the prefix followed by the option name. This returns only the name.
     */
    private static String won() {
        return ShadowToast.getTextOfLatestToast().substring("抽中".length());
    }

    @Test
    public void singleSpinToastsTheWinnerAndTheHistoryPopupShowsIt() {
        start();
        click(main.findViewById(R.id.turantable_go));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("抽中"));
        String name = won();
        assertTrue(BUILT_IN.contains(name));

        click(main.findViewById(R.id.turntable_look));
        Dialog popup = ShadowDialog.getLatestDialog();
        String history = ((TextView) popup.findViewById(R.id.custom_result)).getText().toString();
        // Each history line is a date and time with seconds, a colon, two spaces and the name,
        // ending in a newline.
        assertTrue(history.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d:  " + name + "\n"));
        click(popup.findViewById(R.id.custom_close));
        assertFalse(popup.isShowing());
    }

    @Test
    public void threeSpinsFillTheResultsAndLockTheControlsUntilTheThird() {
        start();
        View[] results = {main.findViewById(R.id.turantable_result01), main.findViewById(R.id.turantable_result02), main.findViewById(R.id.turantable_result03)};
        click(main.findViewById(R.id.turntable_threetime));
        // After 4.5 seconds of looper time the first result is showing.
        Ui.idleFor(4500);
        assertEquals(View.VISIBLE, results[0].getVisibility());
        // locked: reset does nothing while the run goes on
        click(main.findViewById(R.id.turntable_recover));
        assertEquals(View.VISIBLE, results[0].getVisibility());
        // Nine more seconds finish the second and third spins. Each result shows one of the
        // built-in options.
        Ui.idleFor(9000);
        for (View result : results) {
            assertEquals(View.VISIBLE, result.getVisibility());
            assertTrue(BUILT_IN.contains(((TextView) result).getText().toString()));
        }

        click(main.findViewById(R.id.turntable_recover));
        for (View result : results) {
            assertEquals(View.GONE, result.getVisibility());
        }
        click(main.findViewById(R.id.turntable_look));
        String history = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_result)).getText().toString();
        // The history then holds one line for each of the three spins.
        assertEquals(3, history.split("\n").length);

        // leaving the tab during a run and coming back: the run still ends and frees the controls
        click(main.findViewById(R.id.turntable_threetime));
        Ui.idleFor(3500);
        // The tab is left mid-run and the looper idles past the run's end. Back on the tab, GO
        // must spin again and toast a winner, which shows the controls were freed.
        click(main.findViewById(R.id.main_tab_games));
        Ui.idleFor(15000);
        click(main.findViewById(R.id.main_tab_turntable));
        click(main.findViewById(R.id.turantable_go));
        Ui.idleFor(4000);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("抽中"));
    }

    /** 设置 tab, row 4, tap the sound switch, back, 转盘 tab, GO: the player the spin started, or null. */
    private MediaPlayer spinAfterTappingTheSoundSwitch() throws Exception {
        click(main.findViewById(R.id.main_tab_set));
        click(Ui.row(main.findViewById(R.id.set_items), 4));
        // The settings page is built from the intent that row 4 started, so its switch writes the
        // same stored flag the turntable reads.
        Set_turntable settings = Robolectric.buildActivity(Set_turntable.class, shadowOf(main).getNextStartedActivity()).setup().get();
        click(settings.findViewById(R.id.set_turntable_sw1));
        Ui.clickBar(settings.findViewById(R.id.set_turntable_titlebar), Ui.BACK);
        assertTrue(settings.isFinishing());
        click(main.findViewById(R.id.main_tab_turntable));
        // the spin runs as soon as the main looper idles
        main.findViewById(R.id.turantable_go).performClick();
        // mPlayer is private, so reflection reads it from the fragment that holds the GO button.
        Field player = Turntable.class.getDeclaredField("mPlayer");
        player.setAccessible(true);
        return (MediaPlayer) player.get(FragmentManager.findFragment(main.findViewById(R.id.turantable_go)));
    }

    @Test
    public void soundSwitchedInTheSettingsAppliesToTheNextSpinAndLoopsWhileItSpins() throws Exception {
        // Every media source reports a 60-second length with no preparation delay, so the player
        // is still playing when checked mid-spin.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        TurntableDecisionApplication.getInstance().setStringData("sound_effect", "1");
        start();
        // The flag starts at "1", so this tap turns sound off and the spin gets no player.
        assertNull(spinAfterTappingTheSoundSwitch());
        Ui.idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("抽中"));

        // A second tap turns sound back on. The player loops during the spin and stops once the
        // winner is toasted.
        MediaPlayer sound = spinAfterTappingTheSoundSwitch();
        assertTrue(sound.isPlaying());
        assertTrue(sound.isLooping());
        Ui.idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("抽中"));
        assertFalse(sound.isPlaying());

        // the next spin's player replaces it, and the stopped one is released
        main.findViewById(R.id.turantable_go).performClick();
        // END is the state a MediaPlayer enters after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        Ui.idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void storedDefaultWheelIsShownWithItsTitleColoursAndOptions() {
        String[] names = new String[12];
        for (int i = 0; i < 12; i++) names[i] = "选项" + i;
        TurntableDecisionApplication app = TurntableDecisionApplication.getInstance();
        app.setLongData("defaultid", Ui.wheel("十二选一", "3", names).getId());
        start();
        assertEquals("十二选一", text(R.id.turntable_title).getText().toString());

        LunckyPan pan = main.findViewById(R.id.turntable_pan);
        Bitmap picture = Bitmap.createBitmap(pan.getWidth(), pan.getHeight(), Bitmap.Config.ARGB_8888);
        pan.draw(new Canvas(picture));
        // The sample points lie a third of the half-width from the centre, mid-way through sectors
        // 0 and 1.
        int cx = pan.getWidth() / 2, cy = pan.getHeight() / 2, r = cx / 3;
        // twelve sectors of 30 degrees from three o'clock, clockwise: the first two at 15 and 45 degrees
        assertEquals(Color.parseColor("#003428"), picture.getPixel(cx + (int) (r * Math.cos(Math.toRadians(15))), cy + (int) (r * Math.sin(Math.toRadians(15)))));
        assertEquals(Color.parseColor("#8CCAB9"), picture.getPixel(cx + (int) (r * Math.cos(Math.toRadians(45))), cy + (int) (r * Math.sin(Math.toRadians(45)))));

        // the same as a wheel of the stored options, last first, in size 8 and black
        LunckyPan expected = new LunckyPan(main, null);
        String[] reversed = new String[12];
        for (int i = 0; i < 12; i++) reversed[i] = names[11 - i];
        // Equal weights of 1 give every option a sector of the same size.
        expected.setGiftNames(reversed, new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1});
        expected.setStyle(8, 0xff000000, new int[]{Color.parseColor("#003428"), Color.parseColor("#8CCAB9")});
        // Laid out at the pan's size so the two bitmaps can be compared pixel by pixel.
        expected.layout(0, 0, pan.getWidth(), pan.getHeight());
        Bitmap reference = Bitmap.createBitmap(pan.getWidth(), pan.getHeight(), Bitmap.Config.ARGB_8888);
        expected.draw(new Canvas(reference));
        assertTrue(picture.sameAs(reference));

        click(main.findViewById(R.id.turantable_go));
        assertTrue(Arrays.asList(names).contains(won()));
    }

    @Test
    public void wheelWinsInProportionToWeightOrStopsOnTheGivenOption() {
        start();
        LunckyPan pan = main.findViewById(R.id.turntable_pan);
        pan.setGiftNames(new String[]{"轻", "重"}, new int[]{1, 3});
        int[] wins = new int[2];
        // Weights 1 and 3 give the heavy option an expected 150 of 200 wins. The check only needs
        // it to beat 1.5 times the light count, which over 200 spins means more than 120 wins.
        for (int i = 0; i < 200; i++) {
            pan.luckyStart(-1, (index, name) -> wins[index]++);
            Ui.idle();
        }
        assertEquals(200, wins[0] + wins[1]);
        assertTrue(wins[1] > wins[0] * 1.5);

        String[] got = new String[1];
        // A non-negative index stops the wheel on that option, so 0 gives the first name.
        pan.luckyStart(0, (index, name) -> got[0] = name);
        Ui.idle();
        assertEquals("轻", got[0]);

        got[0] = null;
        // Calling luckyEnd straight after start ends the spin without calling the listener.
        pan.luckyStart(-1, (index, name) -> got[0] = name);
        pan.luckyEnd();
        Ui.idle();
        assertNull(got[0]);
    }

    @Test
    public void titleBarBackThanksAndOtherButtonsOpenTheirPages() {
        start();
        View bar = main.findViewById(R.id.turntable_titlebar);
        // With the default version string the back button is visible, and it shows a thanks toast
        // instead of leaving.
        assertEquals(View.VISIBLE, ((ViewGroup) bar).getChildAt(Ui.BACK).getVisibility());
        Ui.clickBar(bar, Ui.BACK);
        assertEquals("感谢支持！", ShadowToast.getTextOfLatestToast());

        // With no wheel stored, tapping the title only toasts.
        click(main.findViewById(R.id.turntable_title));
        assertEquals("本地没有存储的转盘列表了", ShadowToast.getTextOfLatestToast());

        click(main.findViewById(R.id.turntable_add));
        assertEquals(Turntable_Custom.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Ui.clickBar(bar, Ui.MENU);
        assertEquals(Turntable_List.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The static version string is changed for one setup and restored in finally, so other
        // tests see "1.0". Under the changed string the back button is invisible.
        ADSDK.nowCheckVersion = "HW1.0";
        try {
            start();
            assertEquals(View.INVISIBLE, ((ViewGroup) main.findViewById(R.id.turntable_titlebar)).getChildAt(Ui.BACK).getVisibility());
        } finally {
            ADSDK.nowCheckVersion = "1.0";
        }
    }
}
