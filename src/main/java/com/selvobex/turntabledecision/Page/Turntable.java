/*
 * Runs a decision wheel: a LunckyPan shows weighted names loaded from the stored default
 * Turntable_Item, or a built-in six-name list when there is none, and reports each stop back
 * through result. A single spin sets count to -1 and busy. A three-spin run sets count to 0 and
 * threeSpinRun, and result then chains the next two spins after one-second delays, filling the
 * three result buttons in turn. Each drawn name is appended to text, which look_op shows in a
 * bottom dialog. onResume reloads the wheel and clears busy.
 */
package com.selvobex.turntabledecision.Page;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.chu.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.chu.mylibrary.Utils01.TimeUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.selvobex.turntabledecision.AD.ADSDK;
import com.selvobex.turntabledecision.CustomView.LunckyPan;
import com.selvobex.turntabledecision.Enity.Turntable_Item;
import com.selvobex.turntabledecision.Handle.HandleData;
import com.selvobex.turntabledecision.Page.Turntable_Page.Turntable_Custom;
import com.selvobex.turntabledecision.Page.Turntable_Page.Turntable_List;
import com.selvobex.turntabledecision.R;
import com.selvobex.turntabledecision.TurntableDecisionApplication;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class Turntable extends Fragment implements TitleBarView.onItemClickListener, View.OnClickListener, LunckyPan.onResultListner {

    private TextView mTurntableTitle;

    private TitleBarView mTurntableTitlebar;

    private Button mTurantableResult01;

    private Button mTurantableResult02;

    private Button mTurantableResult03;

    private Button mTurntableThreetime;

    private Button mTurntableRecover;

    private LunckyPan mTurntablePan;

    private ImageView mTurantableGo;

    private TextView mTurntableLook;

    private FloatingActionButton mTurntableAdd;

    private TranslateAnimation ctrlAnimation;

    /**
     * Runs the delayed results of a three-spin run. Unlike a view's own queue, it still runs them
     * while the tab's views are detached.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Selects how result handles a stop: -1 means a single spin, otherwise it counts the spins of
     * a three-spin run; it is set to 0 when a run starts and raised to 1, 2 and 3 by result.
     */
    public int count = -1;

    //是否为手动点击的情况
    public boolean busy = false;
    /**
     * busy is true during a single spin and while the custom page is being opened. threeSpinRun is
     * true for the whole three-spin run. Every entry point checks both flags, so only one of these
     * can be active at a time.
     */
    public boolean threeSpinRun = false;

    /**
     * strs and weight are parallel arrays of equal length built by loadDefault; the index passed
     * to result is read against strs.
     */
    private String[] strs;

    private int[] weight;

    /**
     * History of drawn names with their times, one per line; this class only ever appends to it.
     */
    private String text = "";

    /**
     * Null when Query_Default returns nothing; the title click then shows a warning instead of
     * opening Turntable_Custom.
     */
    private Turntable_Item item;

    //声音
    private MediaPlayer mPlayer;
    /**
     * Read once in init from the sound_effect string data; only the value "1" turns sound on.
     */
    private boolean soundOn;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_turntable,null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        mTurntableTitle = getActivity().findViewById(R.id.turntable_title);
        mTurntableTitlebar = getActivity().findViewById(R.id.turntable_titlebar);
        mTurantableResult01 = getActivity().findViewById(R.id.turantable_result01);
        mTurantableResult02 = getActivity().findViewById(R.id.turantable_result02);
        mTurantableResult03 = getActivity().findViewById(R.id.turantable_result03);
        mTurntableThreetime = getActivity().findViewById(R.id.turntable_threetime);
        mTurntableRecover = getActivity().findViewById(R.id.turntable_recover);
        mTurntablePan = getActivity().findViewById(R.id.turntable_pan);
        mTurantableGo = getActivity().findViewById(R.id.turantable_go);
        mTurntableLook = getActivity().findViewById(R.id.turntable_look);

        mTurntableAdd = getActivity().findViewById(R.id.turntable_add);


        mTurntableTitlebar.setOnItemClickListener(this);
        mTurntableTitle.setOnClickListener(this);
        // loadDefault writes to mTurntableTitle and mTurntablePan, so it has to run after those
        // lookups.
        loadDefault();

        mTurantableGo.setOnClickListener(this);
        // Moves from one of its own heights below its laid-out position up to that position, with
        // no horizontal movement.
        ctrlAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        mTurntableThreetime.setOnClickListener(this);

        mTurntableRecover.setOnClickListener(this);

        mTurntableLook.setOnClickListener(this);

        // getStringData must return non-null here, since equals is called on its result; any value
        // other than "1" leaves sound off.
        soundOn = TurntableDecisionApplication.getInstance().getStringData("sound_effect").equals("1");

        Log.d("测试","测试在11此"+soundOn);

        mTurntableAdd.setOnClickListener(this);

    }



    private void loadDefault() {
        //拿到默认值
         item = TurntableDecisionApplication.getInstance().Query_Default();
        Log.d("测试","测试在此"+item);
        if (item == null){
            // Without a stored default the wheel falls back to six fixed names, each with weight 1
            // and style size 12, and returns before the size-based styling below.
            mTurntableTitle.setText("吃什么");
            strs = new String[]{"外卖", "减肥不吃", "火锅", "香菇滑鸡饭", "泡面", "烧烤"};
            weight = new int[]{1, 1, 1, 1, 1, 1};
            mTurntablePan.setGiftNames(strs, weight);

            mTurntablePan.setStyle(12, Color.WHITE,
                    new int[]{Color.parseColor("#2C685A"), Color.parseColor("#724F90")});
            Log.d("测试","测试在此sss");
            return;
        }

        mTurntableTitle.setText(item.getAlias_name());

        // Each map must carry name and value keys; value goes through Integer.parseInt, so a
        // missing or non-numeric value throws NumberFormatException.
        List<Map<String,String>> list = HandleData.StringToList(item.getData().toString());
        strs = new String[list.size()];
        weight = new int[list.size()];
        // Fills the arrays from the end, reversing the stored order: for stored entries A, B, C, m
        // starts at 2 and gives strs = {C, B, A}.
        int m = list.size()-1;
        for (Map<String, String> stringStringMap : list) {
            strs[m] = stringStringMap.get("name");
            weight[m] = Integer.parseInt(stringStringMap.get("value"));
            m--;
        }

        mTurntablePan.setGiftNames(strs, weight);

        // The first setStyle argument shrinks as names grow: 1 to 10 names use 15, 11 to 25 use 8,
        // and anything else, including 0 or more than 25, uses 5; for example, 12 names give 8.
        if(strs.length>0&&strs.length<=10){
            // getData01 picks the color pair; a value other than "1", "2" or "3" matches no case,
            // so setStyle is not called and the pan keeps its earlier style, and a null value
            // throws from the string switch.
            switch (item.getData01()){
                case "1":
                    mTurntablePan.setStyle(15, Color.WHITE,
                            new int[]{Color.parseColor("#3E6183"), Color.parseColor("#A0ACBD")});
                    break;
                case "2":
                    mTurntablePan.setStyle(15, Color.WHITE,
                            new int[]{Color.parseColor("#2C685A"), Color.parseColor("#724F90")});
                    break;
                case "3":
                    mTurntablePan.setStyle(15, Color.BLACK,
                            new int[]{Color.parseColor("#003428"), Color.parseColor("#8CCAB9")});
                    break;
            }
        }else if(strs.length>10&&strs.length<=25){
            switch (item.getData01()){
                case "1":
                    mTurntablePan.setStyle(8, Color.WHITE,
                            new int[]{Color.parseColor("#3E6183"), Color.parseColor("#A0ACBD")});
                    break;
                case "2":
                    mTurntablePan.setStyle(8, Color.WHITE,
                            new int[]{Color.parseColor("#2C685A"), Color.parseColor("#724F90")});
                    break;
                case "3":
                    mTurntablePan.setStyle(8, Color.BLACK,
                            new int[]{Color.parseColor("#003428"), Color.parseColor("#8CCAB9")});
                    break;
            }
        }else{
            switch (item.getData01()){
                case "1":
                    mTurntablePan.setStyle(5, Color.WHITE,
                            new int[]{Color.parseColor("#3E6183"), Color.parseColor("#A0ACBD")});
                    break;
                case "2":
                    // Only in the over-25 band does "2" use a color pair different from the other
                    // bands.
                    mTurntablePan.setStyle(5, Color.WHITE,
                            new int[]{Color.parseColor("#A5656F"), Color.parseColor("#F3DDE0")});
                    break;
                case "3":
                    mTurntablePan.setStyle(5, Color.BLACK,
                            new int[]{Color.parseColor("#003428"), Color.parseColor("#8CCAB9")});
                    break;
            }
        }
        Log.d("测试","测试在此2"+strs[0]);
    }

    /**
     * Creates a new looping player, so the sound keeps playing until result stops it. The previous
     * player is released first.
     */
    private void initPlayer(){
        // Releasing before replacing matters because mPlayer is the only reference this class
        // keeps to the old player.
        if (mPlayer != null) mPlayer.release();
        mPlayer = MediaPlayer.create(getActivity(), R.raw.kks);
        mPlayer.setLooping(true);
        mPlayer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.turantable_go:
                // These two guards stop a new spin from starting during a spin, a three-spin run
                // or the hand-off to the custom page.
                if(busy) return;
                if(threeSpinRun) return;
                //播放声音
                if(soundOn)initPlayer();
                // count = -1 makes result treat the stop as a single spin; busy stays true until
                // result clears it.
                count = -1;
                busy = true;
                mTurntablePan.luckyStart(-1,Turntable.this);
                break;
            case R.id.turntable_threetime:
                if(busy) return;
                if(threeSpinRun) return;
                // busy is not set here; threeSpinRun alone locks the controls for the whole run.
                count = 0;
                threeSpinRun = true;
                if(soundOn)initPlayer();
                mTurntablePan.luckyStart(-1,Turntable.this);
                break;
            case R.id.turntable_recover:
                if(busy) return;
                if(threeSpinRun) return;
                // Resetting hides the three result buttons and calls luckyEnd on the pan; it
                // leaves text untouched, so the history shown by look_op survives.
                mTurantableResult01.setVisibility(View.GONE);
                mTurantableResult02.setVisibility(View.GONE);
                mTurantableResult03.setVisibility(View.GONE);
                mTurntablePan.luckyEnd();
                break;
            case R.id.turntable_title:
                // The item check comes before the busy guards, so the warning toast shows even
                // while a spin is running.
                if(item == null){
                    ToastUtil.warning("本地没有存储的转盘列表了");
                    return;
                }
                if(busy) return;
                if(threeSpinRun) return;
                // No spin is started on this path, so result never clears busy here; it stays true
                // until onResume runs on return.
                busy = true;
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The item is written as JSON under the item key inside the
                        // BackgroundExecutor task, and the activity is started on the UI thread
                        // only after setStringData returns.
                        TurntableDecisionApplication.getInstance().setStringData("item",new Gson().toJson(item));

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                //跳转
                                Intent intent = new Intent(getActivity(), Turntable_Custom.class);
                                // symbol 1 is passed only on this path; the add button below
                                // starts the same page without it.
                                intent.putExtra("symbol",1);
                                getActivity().startActivity(intent);
                            }
                        });
                    }
                });
                break;
            case R.id.turntable_look:
                //打开弹窗，观看抽取的结果
                look_op();
                break;
            case R.id.turntable_add:
                //跳转到转盘详情的相关页面
                startActivity(new Intent(getActivity(), Turntable_Custom.class));
                break;
        }
    }

    private void look_op() {
        YYSDK.getInstance().showDefine(getActivity(), false, true, R.layout.custom_bottom_popup, new OnViewBack() {
            @Override
            public void result(XDialog xDialog, View view) {
                // The dialog copies text once when it is built, so it does not update if a spin
                // finishes while it is open.
                TextView mCustomResult = view.findViewById(R.id.custom_result);
                ImageView mCustomClose = view.findViewById(R.id.custom_close);
                //显示抽取记录
                mCustomResult.setText(text);

                mCustomClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xDialog.dismiss();
                    }
                });
            }
        });
    }


    @Override
    public void onBackClick(View view) {
        // The same toast shows whatever flag the ad callback reports.
        ADSDK.getInstance().showAD(getActivity(), false, new ADSDK.OnADFinishListener() {
            @Override
            public void result(boolean flag) {
                ToastUtil.info("感谢支持！");
            }
        });
    }

    @Override
    public void onTitleClick(View view) {



    }

    @Override
    public void onMenuClick(View view) {
        // Opening the list is blocked during a spin or a run, like the other entry points.
        if(busy) return;
        if(threeSpinRun) return;
        startActivity(new Intent(getActivity(), Turntable_List.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();

        //依据版本号进行不同操作
        if(ADSDK.mIsGDT){//广点通投放
            // The back button is hidden when ADSDK.mIsGDT is set or when ADSDK.nowCheckVersion
            // starts with HW, and shown otherwise; nowCheckVersion must not be null on that path.
            mTurntableTitlebar.showBack(false);
        }else{
            Log.d("测试","测试在此"+ADSDK.nowCheckVersion);
            if(ADSDK.nowCheckVersion.startsWith("HW")){
                mTurntableTitlebar.showBack(false);
            }else{
                mTurntableTitlebar.showBack(true);
            }
        }

        // Reloads the default on every resume so changes made on other pages appear. It also
        // clears busy and hides the previous result buttons.
        loadDefault();
        // threeSpinRun is not cleared here, so a run whose delayed tasks are still pending on
        // mHandler keeps going and keeps the controls locked until its third result.
        busy = false;
        mTurantableResult01.setVisibility(View.GONE);
        mTurantableResult02.setVisibility(View.GONE);
        mTurantableResult03.setVisibility(View.GONE);
    }

    /**
     * Called when the wheel stops on index. busy is cleared first, so during a three-spin run
     * only threeSpinRun keeps the controls locked.
     */
    @Override
    public void result(final int index,String name) {
        busy = false;
        //根据count进行处理
        if(count < 0){
            //单抽
            text = text + TimeUtils.getCurrentTimeByDate(new Date())+":  "+name+"\n";
            // init reads soundOn again when the tab is chosen, so it may have changed since the
            // spin began. Any player is stopped, and a stopped one may be stopped again.
            if(mPlayer != null)mPlayer.stop();
            ToastUtil.success("抽中"+name);
            return;
        }else{
            // Inside a run, count is incremented before the checks, so the first stop sees 1, the
            // second 2 and the third 3.
            count+=1;
        }
        if(count == 1){
            ctrlAnimation.setDuration(900);
            //延时显示第一个结果
            if(mPlayer != null)mPlayer.stop();
            // The result is shown and the next spin started 1000 ms later; strs is read when the
            // task runs, so an onResume reload during the delay decides which name the index maps
            // to.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTurantableResult01.setVisibility(View.VISIBLE);
                    mTurantableResult01.setText(strs[index]);
                    text = text + TimeUtils.getCurrentTimeByDate(new Date())+":  "+strs[index]+"\n";
                    // Starting the next spin from inside the delayed task is what chains the run:
                    // that spin's stop comes back here with count 2.
                    mTurntablePan.luckyStart(-1,Turntable.this);
                    if(soundOn)initPlayer();
                }
            },1000L);
        }else if(count == 2){
            //抽取第二个
            ctrlAnimation.setDuration(900);
            if(mPlayer != null)mPlayer.stop();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTurantableResult02.setVisibility(View.VISIBLE);
                    mTurantableResult02.setText(strs[index]);
                    text = text + TimeUtils.getCurrentTimeByDate(new Date())+":  "+strs[index]+"\n";
                    // The same chaining: this spin's stop arrives with count 3.
                    mTurntablePan.luckyStart(-1,Turntable.this);
                    if(soundOn)initPlayer();
                }
            },1000L);
        }else if(count == 3){
            //抽取第三个
            if(mPlayer != null)mPlayer.stop();
            // The third stop starts no further spin, so count stays at 3 until the next run resets
            // it to 0.
            ctrlAnimation.setDuration(800);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTurantableResult03.setVisibility(View.VISIBLE);
                    mTurantableResult03.setText(strs[index]);
                    text = text + TimeUtils.getCurrentTimeByDate(new Date())+":  "+strs[index]+"\n";
                    // threeSpinRun is cleared only after the third delayed result is shown, so the
                    // controls stay locked for the whole run, delays included.
                    threeSpinRun = false;
                    try{
                        // Any exception from SVProgressHUD.dismiss is caught and printed, so the
                        // delayed task still finishes normally.
                        SVProgressHUD.dismiss();
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            },1000L);
        }

    }
}
