package com.selvobex.turntabledecision;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.turntabledecision.Enity.Turntable_Item;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: the main looper, background work, and the app's controls. */
final class Ui {

    static final int BACK = 0, TITLE = 1, MENU = 2;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until background work has brought the condition about. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(5);
        }
    }

    /** Clicks the back, title or menu part of a TitleBarView. */
    static void clickBar(View titleBar, int part) {
        ((ViewGroup) titleBar).getChildAt(part).performClick();
        idle();
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Saves a wheel as Turntable_Custom.save_op does; options in the stored (reversed) order. */
    static Turntable_Item wheel(String title, String data01, String... names) {
        StringBuilder data = new StringBuilder("[");
        for (String name : names) {
            data.append(data.length() > 1 ? ", " : "").append("{name=").append(name).append(", value=1}");
        }
        Turntable_Item item = new Turntable_Item();
        item.setAlias_name(title);
        item.setData(data + "]");
        item.setData01(data01);
        item.setType("全部");
        TurntableDecisionApplication.getInstance().insertData(item);
        return item;
    }
}
