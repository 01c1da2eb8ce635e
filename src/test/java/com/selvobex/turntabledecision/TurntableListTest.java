/*
 * Tests the list page of stored wheels: showing and cutting names, marking and choosing the
 * default, editing, single and batch deletion, select-all and clear, moving wheels to a type and
 * filtering by it, and the letter index. Before each test three wheels are stored, the second one
 * is made the default and the page is set up. title, batch and confirm all read that page.
 * Selected ids are shared through the static FinalDataUtils.idlist. It is cleared first because a
 * static value can outlive a single test.
 */
package com.selvobex.turntabledecision;

import static com.selvobex.turntabledecision.Ui.click;
import static com.selvobex.turntabledecision.Ui.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.turntabledecision.CustomView.IndexBar;
import com.selvobex.turntabledecision.Enity.Turntable_Item;
import com.selvobex.turntabledecision.Handle.HandleData;
import com.selvobex.turntabledecision.Page.Turntable_Page.Turntable_Custom;
import com.selvobex.turntabledecision.Page.Turntable_Page.Turntable_List;
import com.selvobex.turntabledecision.Utils.FinalDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TurntableListTest {

    private final TurntableDecisionApplication app = TurntableDecisionApplication.getInstance();
    /**
     * Kept so that assertions can compare their ids with the stored default id.
     */
    private Turntable_Item apple, banana, abc;
    private Turntable_List list;
    private RecyclerView rows;

    @Before
    public void threeWheelsTheSecondDefault() {
        FinalDataUtils.idlist.clear();
        apple = Ui.wheel("苹果", "1", "甲", "乙");
        banana = Ui.wheel("香蕉", "1", "甲", "乙");
        abc = Ui.wheel("abc", "1", "甲", "乙");
        app.setLongData("defaultid", banana.getId());
        list = Robolectric.setupActivity(Turntable_List.class);
        Ui.idle();
        rows = list.findViewById(R.id.turntable_list_history);
    }

    /**
     * Reads the text the row shows, which can be a cut form of the stored name.
     */
    private String title(int position) {
        return ((TextView) row(rows, position).findViewById(R.id.turntablelist_dialog01_t1)).getText().toString();
    }

    private Button batch() {
        return list.findViewById(R.id.turntable_list_batch);
    }

    /**
     * Presses the positive button of the latest alert, which is the confirmation that single and
     * batch deletion raise.
     */
    private void confirm() {
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void listShowsTheWheelsMarksTheDefaultAndTapMakesDefault() {
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("苹果", title(0));
        // The default marker is hidden on row 0 and shown on row 1, banana, the default wheel.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.turntablelist_dialog01_b1).getVisibility());
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.turntablelist_dialog01_b1).getVisibility());

        // Outside batch mode a row tap makes that wheel the default and closes the page.
        click(row(rows, 2));
        assertEquals((long) abc.getId(), app.getLongData("defaultid"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void longNamesAreCutAtFifteenCharacters() {
        // A name of seventeen characters keeps its first fifteen and gets an ellipsis. It appears
        // as row 3, after the three wheels added before each test.
        Ui.wheel("一二三四五六七八九十一二三四五六七", "1", "甲", "乙");
        list = Robolectric.setupActivity(Turntable_List.class);
        Ui.idle();
        rows = list.findViewById(R.id.turntable_list_history);
        assertEquals("一二三四五六七八九十一二三四五...", title(3));
    }

    @Test
    public void deletingTheDefaultMovesTheDefaultToANeighbour() {
        // Deleting row 1, the default, moves the default to apple on row 0. Two wheels remain in
        // both the store and the adapter.
        click(row(rows, 1).findViewById(R.id.turntablelist_dialog01_img2));
        confirm();
        assertEquals(2, app.queryAll(Turntable_Item.class).size());
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals((long) apple.getId(), app.getLongData("defaultid"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editIconOpensTheWheelInTheEditor() throws Exception {
        click(row(rows, 0).findViewById(R.id.turntablelist_dialog01_img1));
        Ui.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        assertEquals(Turntable_Custom.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // The editor gets the wheel through the stored "item" string, which holds the wheel's
        // name.
        assertTrue(app.getStringData("item").contains("苹果"));
    }

    @Test
    public void batchDeleteRemovesTheSelectedWheelsAndResetsTheDefault() {
        // The first press enters batch mode: after 400 ms of idle time the button is relabelled
        // and the action bar shows. Pressing again with nothing selected only warns.
        click(batch());
        Ui.idleFor(400);
        assertEquals("删除", batch().getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.turntable_list_lin1).getVisibility());
        click(batch());
        assertEquals("没有要删除的选项！", ShadowToast.getTextOfLatestToast());

        // In batch mode, row taps select wheels instead of making them default. Deleting banana
        // and abc leaves only apple, which becomes the default and ends batch mode.
        click(row(rows, 1));
        click(row(rows, 2));
        click(batch());
        confirm();
        Ui.idleFor(300);
        assertEquals(1, app.queryAll(Turntable_Item.class).size());
        assertEquals((long) apple.getId(), app.getLongData("defaultid"));
        assertEquals("批量操作", batch().getText().toString());
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectAllClearAndBackPressLeaveSelectionAsExpected() {
        // A long press also enters batch mode.
        row(rows, 0).performLongClick();
        Ui.idleFor(400);
        assertEquals("删除", batch().getText().toString());
        // Select-all adds all three ids, clear empties the list, and a single tap then adds one
        // id.
        click(list.findViewById(R.id.turntable_list_all));
        assertEquals(3, FinalDataUtils.idlist.size());
        click(list.findViewById(R.id.turntable_list_cancel02));
        assertEquals(0, FinalDataUtils.idlist.size());
        click(row(rows, 0));
        assertEquals(1, FinalDataUtils.idlist.size());

        // Back press in batch mode leaves batch mode and clears the selection. It does not close
        // the page.
        list.onBackPressed();
        assertFalse(list.isFinishing());
        assertEquals("批量操作", batch().getText().toString());
        assertEquals(0, FinalDataUtils.idlist.size());
        assertEquals(View.GONE, list.findViewById(R.id.turntable_list_cancel).getVisibility());

        // in a list longer than the screen, a row unticked after select-all stays so when scrolled back
        for (int i = 0; i < 40; i++) Ui.wheel("草莓", "1", "甲", "乙");
        // This page holds 41 wheels, so rows leave the screen and are bound again. The untick must
        // survive both in the checkbox and in idlist.
        list = Robolectric.setupActivity(Turntable_List.class);
        Ui.idle();
        rows = list.findViewById(R.id.turntable_list_history);
        row(rows, 0).performLongClick();
        click(list.findViewById(R.id.turntable_list_all));
        click(row(rows, 0));
        rows.scrollToPosition(20);
        Ui.idle();
        rows.scrollToPosition(0);
        Ui.idle();
        assertFalse(((CheckBox) row(rows, 0).findViewById(R.id.turntablelist_dialog01_check1)).isChecked());
        assertFalse(FinalDataUtils.idlist.contains(apple.getId()));
    }

    @Test
    public void movedWheelsShowUnderTheirTypeAndAllShowsEveryWheel() throws Exception {
        // Move with nothing selected only warns.
        click(list.findViewById(R.id.turntable_list_move));
        assertEquals("请选择要移动的项", ShadowToast.getTextOfLatestToast());
        click(batch());
        click(row(rows, 0));
        click(list.findViewById(R.id.turntable_list_move));
        // Item 0 of the type chooser is the type named in the toast and in Query_type.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Ui.waitFor(() -> "批量操作".equals(batch().getText().toString()));
        assertEquals("已移动至饮食", ShadowToast.getTextOfLatestToast());
        assertEquals("苹果", app.Query_type("饮食").get(0).getAlias_name());

        Spinner types = list.findViewById(R.id.turntable_list_type);
        // Spinner item 1 lists only the moved wheel. Item 0 lists all three again.
        types.setSelection(1);
        Ui.idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("苹果", title(0));
        types.setSelection(0);
        Ui.idle();
        assertEquals(3, rows.getAdapter().getItemCount());

        // Entering batch mode and pressing again with nothing selected only warns. All three
        // wheels are still stored, so the move deleted nothing.
        click(batch());
        click(batch());
        assertEquals("没有要删除的选项！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, app.queryAll(Turntable_Item.class).size());
    }

    /**
     * The bar is treated as 27 equal slots, one for each entry of HandleData.alphabets(), and the
     * touch lands mid-slot. For a 540-pixel bar and index 3, y = 3.5 * 540 / 27 = 70. Only
     * ACTION_DOWN is sent.
     */
    private void touchIndex(String letter) {
        IndexBar bar = list.findViewById(R.id.turntable_list_index_bar);
        int index = Arrays.asList(HandleData.alphabets()).indexOf(letter);
        float y = (index + 0.5f) * bar.getHeight() / 27;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
    }

    @Test
    public void letterIndexFindsTheFirstWheelUnderItsPinyinLetter() {
        // Twenty-one more wheels make the list longer than the screen: twenty whose pinyin starts
        // with C and one with T.
        for (int i = 0; i < 20; i++) Ui.wheel("草莓", "1", "甲", "乙");
        Ui.wheel("桃子", "1", "甲", "乙");
        list = Robolectric.setupActivity(Turntable_List.class);
        Ui.idle();
        rows = list.findViewById(R.id.turntable_list_history);
        TextView preview = list.findViewById(R.id.turntable_list_previewText);
        touchIndex("T");
        Ui.idle();
        assertEquals("T", preview.getText().toString());
        // Touching T scrolls to the end of the 24-wheel list, where the T wheel is the last
        // visible row.
        assertEquals(23, ((GridLayoutManager) rows.getLayoutManager()).findLastVisibleItemPosition());
        // Touching the later letters keeps the preview shown with each letter. Touching Z hides
        // it.
        touchIndex("X");
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals("X", preview.getText().toString());
        touchIndex("P");
        assertEquals("P", preview.getText().toString());
        touchIndex("*");
        assertEquals("*", preview.getText().toString());
        touchIndex("Z");
        assertEquals(View.GONE, preview.getVisibility());
    }
}
