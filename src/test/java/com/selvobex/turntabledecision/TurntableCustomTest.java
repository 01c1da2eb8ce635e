/*
 * Exercises the wheel editor page: typing a title and options, adding and deleting option rows,
 * batch paste and templates, saving through the title bar's menu button, and the back-press
 * prompt. Every test first sets the page field, either through open or by building the page
 * itself. rows, type, setTitle and save all read that field. Stored wheels are read through the
 * application's queries, and names flattens a wheel's stored data into name=value strings so it
 * can be compared as one list.
 */
package com.selvobex.turntabledecision;

import static com.selvobex.turntabledecision.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.selvobex.turntabledecision.Enity.Turntable_Item;
import com.selvobex.turntabledecision.Enity.Turntable_Item01;
import com.selvobex.turntabledecision.Handle.HandleData;
import com.selvobex.turntabledecision.Page.Turntable_Page.Turntable_Custom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TurntableCustomTest {

    /**
     * The application the assertions query for stored wheels and read for the default id.
     */
    private final TurntableDecisionApplication app = TurntableDecisionApplication.getInstance();
    private Turntable_Custom page;

    private Turntable_Custom open() {
        page = Robolectric.setupActivity(Turntable_Custom.class);
        Ui.idle();
        return page;
    }

    /**
     * The container of option rows. Row i of the editor is child i, and type relies on that.
     */
    private LinearLayout rows() {
        return page.findViewById(R.id.turntable_cutom_l1);
    }

    /** Types into a row's option field as a user does: focus it, then type. */
    private void type(int row, String option) {
        // Requesting focus first makes the previously focused field lose focus, as happens when a
        // user moves from one field to the next.
        EditText field = rows().getChildAt(row).findViewById(R.id.turntablecustom_dialog01_e1);
        field.requestFocus();
        field.setText(option);
    }

    private void setTitle(String title) {
        ((EditText) page.findViewById(R.id.turntable_cutom_title)).setText(title);
    }

    /**
     * A save counts as successful only when the page goes on to finish. Saves that fail validation
     * stay on the page, so those tests press the menu button directly instead.
     */
    private void save() throws InterruptedException {
        Ui.clickBar(page.findViewById(R.id.turntable_cutom_titlebar), Ui.MENU);
        Ui.waitFor(page::isFinishing);
    }

    /**
     * Each stored option is a map with name and value keys. Two options of weight 1 give [A=1,
     * B=1].
     */
    private static List<String> names(Turntable_Item item) {
        List<String> names = new ArrayList<>();
        for (Map<String, String> option : HandleData.StringToList(item.getData())) names.add(option.get("name") + "=" + option.get("value"));
        return names;
    }

    @Test
    public void newWheelIsSavedAsTheDefaultAndTheTurntableShowsIt() throws Exception {
        open();
        setTitle("午饭");
        type(0, "面条");
        click(page.findViewById(R.id.turntable_cutom_add));
        type(1, "米饭");
        // Picks the third radio button. The saved wheel stores it as data01 "3".
        click(page.findViewById(R.id.turntable_cutom_b3));
        save();

        List<Turntable_Item> saved = app.queryAll(Turntable_Item.class);
        assertEquals(1, saved.size());
        // The new wheel's id becomes the stored default, so a main activity set up afterwards
        // shows its title and spins over its two options.
        assertEquals((long) saved.get(0).getId(), app.getLongData("defaultid"));
        assertEquals("3", saved.get(0).getData01());
        assertEquals("[面条=1, 米饭=1]", names(saved.get(0)).toString());

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Ui.idle();
        assertEquals("午饭", ((TextView) main.findViewById(R.id.turntable_title)).getText().toString());
        click(main.findViewById(R.id.turantable_go));
        assertTrue(ShadowToast.getTextOfLatestToast().matches("抽中(面条|米饭)"));
    }

    @Test
    public void saveWarnsAndStoresNothingWithoutTitleTwoOptionsOrAnOptionName() throws Exception {
        open();
        type(0, "面条");
        // No title is set yet, so the title check fails even though one option is typed.
        Ui.clickBar(page.findViewById(R.id.turntable_cutom_titlebar), Ui.MENU);
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());

        setTitle("午饭");
        // With a title but only one row, the two-option check fails next.
        Ui.clickBar(page.findViewById(R.id.turntable_cutom_titlebar), Ui.MENU);
        assertEquals("请输入至少两个选项！", ShadowToast.getTextOfLatestToast());

        // A second row with no name trips the empty-field check. This toast is waited for rather
        // than read at once, and nothing may be stored.
        click(page.findViewById(R.id.turntable_cutom_add));
        Ui.clickBar(page.findViewById(R.id.turntable_cutom_titlebar), Ui.MENU);
        Ui.waitFor(() -> "有数据项没填写！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, app.queryAll(Turntable_Item.class).size());

        // an option name typed, then erased
        type(1, "米饭");
        type(0, "面条");
        type(1, "");
        // Resetting clears the earlier identical toast, so the wait below succeeds only on a toast
        // raised by this press.
        ShadowToast.reset();
        Ui.clickBar(page.findViewById(R.id.turntable_cutom_titlebar), Ui.MENU);
        Ui.waitFor(() -> "有数据项没填写！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, app.queryAll(Turntable_Item.class).size());
    }

    @Test
    public void deletedOptionStaysDeletedWhenItsFieldLosesFocus() throws Exception {
        open();
        setTitle("午饭");
        type(0, "面条");
        click(page.findViewById(R.id.turntable_cutom_add));
        type(1, "米饭");
        click(page.findViewById(R.id.turntable_cutom_add));
        type(2, "饺子");
        // Row 2's field still has focus when its delete icon is tapped. The row must be gone, and
        // the saved wheel must hold only the first two options.
        click(rows().getChildAt(2).findViewById(R.id.turntablecustom_dialog01_img1));
        assertEquals(2, rows().getChildCount());
        save();
        assertEquals("[面条=1, 米饭=1]", names(app.queryAll(Turntable_Item.class).get(0)).toString());
    }

    @Test
    public void editingTheDefaultWheelFromTheTurntableTitleReplacesIt() throws Exception {
        // A stored wheel with data01 "2" and two options. Making it the default lets a tap on the
        // main title open it in the editor.
        Turntable_Item wheel = Ui.wheel("午饭", "2", "米饭", "面条");
        app.setLongData("defaultid", wheel.getId());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        click(main.findViewById(R.id.turntable_title));
        // The editor intent may be started after the click returns, so the test waits for it
        // before taking it.
        Ui.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent edit = shadowOf(main).getNextStartedActivity();

        // the page's background read waits on the settings' lock until its window is shown
        Field lock = Class.forName("android.app.SharedPreferencesImpl").getDeclaredField("mLock");
        lock.setAccessible(true);
        // Records the thread of every title change. The check below requires exactly one change,
        // made on the test thread (Robolectric's main thread). So the title is set once, on the
        // main thread, and not from the background read.
        List<Thread> titleWriters = new ArrayList<>();
        synchronized (lock.get(app.getSharedPreferences("turntable", 0))) {
            page = Robolectric.buildActivity(Turntable_Custom.class, edit).setup().get();
            ((EditText) page.findViewById(R.id.turntable_cutom_title)).addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void onTextChanged(CharSequence s, int start, int before, int count) {}
                public void afterTextChanged(Editable s) { titleWriters.add(Thread.currentThread()); }
            });
        }
        // Leaving the synchronized block releases the lock. The background read can then finish
        // and fill the two rows.
        Ui.waitFor(() -> rows().getChildCount() == 2);
        assertEquals(Collections.singletonList(Thread.currentThread()), titleWriters);
        assertEquals("午饭", ((EditText) page.findViewById(R.id.turntable_cutom_title)).getText().toString());
        assertTrue(((android.widget.RadioButton) page.findViewById(R.id.turntable_cutom_b2)).isChecked());

        setTitle("晚饭");
        type(0, "饺子");
        save();
        List<Turntable_Item> saved = app.queryAll(Turntable_Item.class);
        assertEquals(1, saved.size());
        // The id is the same, so editing replaced the wheel rather than adding one. The first
        // option was retyped and the second was kept.
        assertEquals(wheel.getId(), saved.get(0).getId());
        assertEquals("晚饭", saved.get(0).getAlias_name());
        assertEquals("[饺子=1, 面条=1]", names(saved.get(0)).toString());
    }

    @Test
    public void batchPasteAndTemplatesReplaceTheOptions() throws Exception {
        open();
        type(0, "旧");
        click(page.findViewById(R.id.turntable_cutom_batch));
        Dialog batch = ShadowDialog.getLatestDialog();
        ((EditText) batch.findViewById(R.id.turntable_custom_dialog02_e1)).setText("甲，乙,丙,");
        click(batch.findViewById(R.id.turntable_custom_dialog02_b2));
        Ui.waitFor(() -> rows().getChildCount() == 3);
        List<String> options = new ArrayList<>();
        // The options are also written to the Turntable_Item01 table, each with weight 1.
        for (Turntable_Item01 row : app.queryAll(Turntable_Item01.class)) options.add(row.getTitle() + "=" + row.getNum());
        assertEquals("[甲=1, 乙=1, 丙=1]", options.toString());

        Spinner templates = page.findViewById(R.id.turntable_cutom_sp1);
        // Template 4 brings its own title and seven options. They replace the three pasted options
        // both on screen and in the table.
        templates.setSelection(4);
        Ui.waitFor(() -> rows().getChildCount() == 7);
        assertEquals("奖励惩罚", ((EditText) page.findViewById(R.id.turntable_cutom_title)).getText().toString());
        assertEquals(7, app.queryAll(Turntable_Item01.class).size());
    }

    @Test
    public void backPressAsksToSaveAndCancelLeavesWithoutSaving() {
        open();
        // Back press asks whether to save. The negative button finishes the page and stores no
        // wheel.
        page.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("是否保存？", shadowOf(ask).getMessage().toString());
        click(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(page.isFinishing());
        assertEquals(0, app.queryAll(Turntable_Item.class).size());
    }
}
