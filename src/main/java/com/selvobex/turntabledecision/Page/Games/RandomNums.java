/*
 * Runs a random-number game in which the user picks a digit count from 1 to 8 with the minus and
 * plus views, and the start button toggles a loop that redraws a random number of that many
 * digits. The begin flag links the button to the loop: start sets it and posts the runnable on
 * mHandler, which reposts itself every 10 ms while the flag holds. Stop clears the flag, so the
 * next tick ends the loop and toasts the last number shown. The digit count lives only in the
 * count view's text and is parsed again on every tick.
 */
package com.selvobex.turntabledecision.Page.Games;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvobex.turntabledecision.R;
import com.selvobex.turntabledecision.Utils.BaseActivity;
import com.selvobex.turntabledecision.Utils.RandomUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class RandomNums extends BaseActivity implements View.OnClickListener, TitleBarView.onItemClickListener {

    private TitleBarView mRannumTitlebar;
    private TextView mRannumSubtract;
    private TextView mRannumNum;
    private TextView mRannumAdd;
    private Button mRannumStart;
    private TextView mRannum;
    /**
     * True from start until stop; the runnable checks it on each tick, and the minus and plus
     * views refuse changes while it is set.
     */
    private boolean begin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_nums);
        init();
    }

    public void init() {
        mRannumTitlebar = findViewById(R.id.rannum_titlebar);
        mRannumSubtract = findViewById(R.id.rannum_subtract);
        mRannumNum = findViewById(R.id.rannum_num);
        mRannumAdd = findViewById(R.id.rannum_add);
        mRannum = findViewById(R.id.rannum);
        mRannumStart = findViewById(R.id.rannum_start);

        mRannumSubtract.setOnClickListener(this);
        mRannumAdd.setOnClickListener(this);
        mRannumStart.setOnClickListener(this);
        mRannumTitlebar.setOnItemClickListener(this);
    }

    /**
     * Used only to post and remove the runnable on the main thread; it handles no messages of its
     * own.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 运行中每10毫秒生成一个指定位数的随机数，停止后提示结果
            if (begin) {
                Integer num = Integer.parseInt(mRannumNum.getText().toString());
                if (num == 0) {
                    mRannum.setText(""+RandomUtil.getRandomNum(0, 9));
                } else {
                    // For num digits the bounds are 10^(num-1) and 10^num - 1, e.g. num 3 gives
                    // 100 and 999; at the maximum of 8 the upper bound 99,999,999 still fits in an
                    // int.
                    mRannum.setText(""+RandomUtil.getRandomNum((int)(Math.pow(10, num - 1)), (int)Math.pow(10, num) - 1));
                }

                // Reposting keeps the loop alive; the first tick after begin turns false skips
                // this and shows the result toast instead.
                mHandler.postDelayed(this, 10);

            } else {
                ToastUtil.success("结果:"+mRannum.getText().toString());
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rannum_subtract:
                if (begin) {
                    ToastUtil.info("游戏进行中，不能操作");
                    return;
                }
                // The count view's text is the only store of the digit count, so it is parsed,
                // changed and written back.
                Integer a1 = Integer.parseInt(mRannumNum.getText().toString());

                if (a1 > 1) {//限制最少位数
                    a1 -= 1;
                    mRannumNum.setText(a1.toString());
                }
                break;
            case R.id.rannum_add:
                if (begin) {
                    ToastUtil.info("游戏进行中，不能操作");
                    return;
                }
                Integer a2 = Integer.parseInt(mRannumNum.getText().toString());

                if (a2 < 8) {//限制最多位数
                    a2 += 1;
                    mRannumNum.setText(a2.toString());
                }
                break;
            case R.id.rannum_start:
                // The button text doubles as the run state: 开始 means idle, so a tap starts the
                // loop; any other text means a run is going, so the tap clears begin and the loop
                // stops on its next tick.
                if (mRannumStart.getText().toString().equals("开始")) {
                    begin = true;
                    mHandler.postDelayed(runnable, 10);
                    mRannumStart.setText("结束");
                } else {
                    begin = false;
                    mRannumStart.setText("开始");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A run still going when the screen closes stops here.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public void onBackClick(View v) {
        // The title bar's back item closes the screen, and onDestroy then removes any pending
        // tick.
        finish();
    }

    @Override
    public void onMenuClick(View v) {

    }

    @Override
    public void onTitleClick(View v) {

    }
}
