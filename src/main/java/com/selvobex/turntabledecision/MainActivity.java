package com.selvobex.turntabledecision;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selvobex.turntabledecision.Page.FunGames;
import com.selvobex.turntabledecision.Page.Set;
import com.selvobex.turntabledecision.Page.Turntable;
import com.selvobex.turntabledecision.Utils.BaseActivity;

/**
 * The start: the turntable, games and settings pages as three tabs. Each page looks its views up
 * through this activity. Choosing a tab attaches its page, which sets its view up anew (so
 * Turntable reads the sound setting again), and detaches the others, which keep their fields.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private final Fragment[] pages = {new Turntable(), new FunGames(), new Set()};
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are made anew here, so none is restored from a saved state.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.main_tab_turntable), findViewById(R.id.main_tab_games), findViewById(R.id.main_tab_set)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_content, pages[0])
                .add(R.id.main_content, pages[1])
                .add(R.id.main_content, pages[2])
                .commitNow();
        select(0);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == view) select(i);
        }
    }

    private void select(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < pages.length; i++) {
            if (i == index) transaction.attach(pages[i]);
            else transaction.detach(pages[i]);
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.tab_on : R.color.tab_off));
        }
        transaction.commitNow();
    }
}
