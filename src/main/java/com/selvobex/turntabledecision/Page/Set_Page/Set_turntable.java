/*
 * Settings screen with a single switch for the sound-effect preference: toggling it writes "1" or
 * "0" under the key "sound_effect" through the application's string storage, and each resume reads
 * that key back to set the switch.
 */
package com.selvobex.turntabledecision.Page.Set_Page;

import android.os.Bundle;
import android.view.View;

import com.chu.mylibrary.CustomView.MySwitchView;
import com.selvobex.turntabledecision.R;
import com.selvobex.turntabledecision.TurntableDecisionApplication;
import com.selvobex.turntabledecision.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class Set_turntable extends BaseActivity implements TitleBarView.onItemClickListener {
    private TitleBarView mSetTurntableTitlebar;
    //音乐声音
    private MySwitchView mSetTurntableSw1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_turntable);
        init();
    }


    public void init() {
        mSetTurntableTitlebar = findViewById(R.id.set_turntable_titlebar);
        mSetTurntableTitlebar.setOnItemClickListener(this);

        mSetTurntableSw1 = findViewById(R.id.set_turntable_sw1);
        // Only onChecked acts, and the plain item click does nothing, so the stored value changes
        // only when the switch's checked state changes.
        mSetTurntableSw1.setOnItemClickListener(new MySwitchView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onChecked(boolean checked_status) {
                TurntableDecisionApplication.getInstance().setStringData("sound_effect",checked_status?"1":"0");//存数据
            }
        });

    }

    @Override
    public void onMenuClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a stored "1" turns the switch on; any other value leaves it in the state the layout
        // or an earlier toggle gave it.
        if(TurntableDecisionApplication.getInstance().getStringData("sound_effect").equals("1")) {//获取到数据
            mSetTurntableSw1.setChecked(true);
        }

        }
}
