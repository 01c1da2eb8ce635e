/*
 * Runs a rock-paper-scissors draw for 1 to 5 players, chosen with the minus and plus views. On
 * start, the button shows exactly the gesture views for the chosen count, sets the shared begin
 * flag and posts the runnable. The runnable gives each shown view a random gesture and reposts
 * itself every 20 ms while begin holds. Stopping clears the flag, so the loop ends on its next
 * tick and the last gestures stay on screen. The player count lives only in the count view's text,
 * and the runnable parses it again on every tick.
 */
package com.selvobex.turntabledecision.Page.Games;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvobex.turntabledecision.R;
import com.selvobex.turntabledecision.Utils.RandomUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

//石头剪刀布
public class Rocksicors extends AppCompatActivity implements TitleBarView.onItemClickListener, View.OnClickListener {


    private TitleBarView mRocksicorsTitlebar;
    private TextView mRocksicorsSubtract;
    private TextView mRocksicorsNum;
    private TextView mRocksicorsAdd;
    private ImageView mRocksicorsImg1;
    private ImageView mRocksicorsImg1_;
    private ImageView mRocksicorsImgtopleft;
    private ImageView mRocksicorsImgtopright;
    private ImageView mRocksicorsBottomleft;
    private ImageView mRocksicorsBottomright;
    private Button mRocksicorsStart;
    /**
     * Set from start until stop; it keeps the runnable reposting and blocks player-count changes.
     */
    private boolean begin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rocksicors);

        init();
    }

    public void init() {
        mRocksicorsTitlebar = findViewById(R.id.rocksicors_titlebar);
        mRocksicorsSubtract = findViewById(R.id.rocksicors_subtract);
        mRocksicorsNum = findViewById(R.id.rocksicors_num);
        mRocksicorsAdd = findViewById(R.id.rocksicors_add);
        mRocksicorsImg1 = findViewById(R.id.rocksicors_img1);
        mRocksicorsImg1_ = findViewById(R.id.rocksicors_img1_);
        mRocksicorsStart = findViewById(R.id.rocksicors_start);
        mRocksicorsImgtopleft = findViewById(R.id.rocksicors_imgtopleft);
        mRocksicorsImgtopright = findViewById(R.id.rocksicors_imgtopright);
        mRocksicorsBottomleft = findViewById(R.id.rocksicors_bottomleft);
        mRocksicorsBottomright = findViewById(R.id.rocksicors_bottomright);

        mRocksicorsTitlebar.setOnItemClickListener(this);
        mRocksicorsStart.setOnClickListener(this);
        mRocksicorsSubtract.setOnClickListener(this);
        mRocksicorsAdd.setOnClickListener(this);
    }

    //随机切换手势图片
    private void randbian(ImageView v) {
        switch (RandomUtil.getRandomNum(0, 2)) {
            case 0:
                v.setImageResource(R.drawable.rock);
                break;
            case 1:
                v.setImageResource(R.drawable.scissors);
                break;
            case 2:
                v.setImageResource(R.drawable.paper);
                break;
        }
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
            // 运行中每20毫秒刷新所有可见的手势
            if (begin) {
                Integer num = Integer.parseInt(mRocksicorsNum.getText().toString());
                // Uses the same player-count-minus-one cases as the visibility setup in onClick,
                // so only the views shown there get new gestures. One player animates
                // mRocksicorsImg1 alone. From two players up, the bottom pair is always used, and
                // mRocksicorsImg1_, top left and top right are added one per extra player, e.g. 4
                // players gives case 3 and four views.
                switch (num - 1) {
                    case 0:
                        randbian(mRocksicorsImg1);
                        break;
                    case 1:
                        randbian(mRocksicorsBottomleft);
                        randbian(mRocksicorsBottomright);
                        break;
                    case 2:
                        randbian(mRocksicorsBottomleft);
                        randbian(mRocksicorsBottomright);
                        randbian(mRocksicorsImg1_);
                        break;
                    case 3:
                        randbian(mRocksicorsBottomleft);
                        randbian(mRocksicorsBottomright);
                        randbian(mRocksicorsImg1_);
                        randbian(mRocksicorsImgtopleft);
                        break;
                    case 4:
                        randbian(mRocksicorsBottomleft);
                        randbian(mRocksicorsBottomright);
                        randbian(mRocksicorsImg1_);
                        randbian(mRocksicorsImgtopleft);
                        randbian(mRocksicorsImgtopright);
                        break;

                    // A count outside 1 to 5 updates no view, but the loop still reposts below.
                    default:
                        break;
                }
                // No result is announced when begin turns false; the loop just stops and the
                // gestures drawn on the last tick remain as the outcome.
                mHandler.postDelayed(this, 20);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rocksicors_add:
                if (begin) {
                    ToastUtil.info("游戏进行中，不能操作");
                    return;
                }
                // The count view's text is the only store of the player count, so it is parsed,
                // raised and written back.
                Integer a1 = Integer.parseInt(mRocksicorsNum.getText().toString());

                if (a1 < 5) {//限制最多人数
                    a1 += 1;
                    mRocksicorsNum.setText(a1.toString());
                }
                break;
            case R.id.rocksicors_subtract:
                if (begin) {
                    ToastUtil.info("游戏进行中，不能操作");
                    return;
                }
                Integer a2 = Integer.parseInt(mRocksicorsNum.getText().toString());

                if (a2 > 1) {//限制最少人数
                    a2 -= 1;
                    mRocksicorsNum.setText(a2.toString());
                }
                break;
            case R.id.rocksicors_start:
                // The button text doubles as the run state: 开始 means idle, so a tap sets up the
                // views and starts the loop; any other text means a run is going, so the tap stops
                // it.
                if (mRocksicorsStart.getText().toString().equals("开始")) {
                    // The case is the player count minus one, 0 to 4. Visibility is set once here,
                    // before the loop starts, so each run shows exactly as many gesture views as
                    // there are players.
                    Integer num = Integer.parseInt(mRocksicorsNum.getText().toString());
                    switch (num - 1) {
                        case 0:
                            mRocksicorsBottomleft.setVisibility(View.GONE);
                            mRocksicorsBottomright.setVisibility(View.GONE);
                            mRocksicorsImg1_.setVisibility(View.GONE);
                            mRocksicorsImgtopleft.setVisibility(View.GONE);
                            mRocksicorsImgtopright.setVisibility(View.GONE);
                            // mRocksicorsImg1 is shown only for a single player and is hidden for
                            // every larger count, where the bottom pair takes its place.
                            mRocksicorsImg1.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            mRocksicorsBottomleft.setVisibility(View.VISIBLE);
                            mRocksicorsBottomright.setVisibility(View.VISIBLE);
                            mRocksicorsImg1_.setVisibility(View.GONE);
                            mRocksicorsImgtopleft.setVisibility(View.GONE);
                            mRocksicorsImgtopright.setVisibility(View.GONE);
                            mRocksicorsImg1.setVisibility(View.GONE);
                            break;
                        case 2:
                            mRocksicorsBottomleft.setVisibility(View.VISIBLE);
                            mRocksicorsBottomright.setVisibility(View.VISIBLE);
                            mRocksicorsImg1_.setVisibility(View.VISIBLE);
                            mRocksicorsImgtopleft.setVisibility(View.GONE);
                            mRocksicorsImgtopright.setVisibility(View.GONE);
                            mRocksicorsImg1.setVisibility(View.GONE);
                            break;
                        case 3:
                            mRocksicorsBottomleft.setVisibility(View.VISIBLE);
                            mRocksicorsBottomright.setVisibility(View.VISIBLE);
                            mRocksicorsImg1_.setVisibility(View.VISIBLE);
                            mRocksicorsImgtopleft.setVisibility(View.VISIBLE);
                            mRocksicorsImgtopright.setVisibility(View.GONE);
                            mRocksicorsImg1.setVisibility(View.GONE);
                            break;
                        case 4:
                            mRocksicorsBottomleft.setVisibility(View.VISIBLE);
                            mRocksicorsBottomright.setVisibility(View.VISIBLE);
                            mRocksicorsImg1_.setVisibility(View.VISIBLE);
                            mRocksicorsImgtopleft.setVisibility(View.VISIBLE);
                            mRocksicorsImgtopright.setVisibility(View.VISIBLE);
                            mRocksicorsImg1.setVisibility(View.GONE);
                            break;
                    }
                    begin = true;
                    // The first tick comes 20 ms after start; until then, the newly shown views
                    // keep whatever images they had.
                    mHandler.postDelayed(runnable, 20);
                    mRocksicorsStart.setText("结束");
                } else {
                    // Clearing the flag is all it takes to stop: the pending tick sees it false
                    // and does not repost.
                    begin = false;
                    mRocksicorsStart.setText("开始");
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
