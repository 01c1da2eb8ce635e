/*
 * Lets the user create or edit one entry: a title, a type chosen from three radio buttons, and a
 * list of option rows. Each option row on screen is matched by a Turntable_Item01 record stored
 * through TurntableDecisionApplication. init clears those records, addView inserts one per row and
 * writes it again when a field loses focus, and the delete icon removes it. Batch and the template
 * spinner rebuild all rows from a comma-separated string after the records are cleared. save_op
 * reads the records back with queryAll, turns them into name/value maps and stores them in item,
 * with the type in data01.
 */
package com.selvobex.turntabledecision.Page.Turntable_Page;

import android.animation.AnimatorInflater;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.chu.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.chu.mylibrary.Utils01.TimeUtils;
import com.google.gson.Gson;
import com.selvobex.turntabledecision.Enity.Turntable_Item;
import com.selvobex.turntabledecision.Enity.Turntable_Item01;
import com.selvobex.turntabledecision.Handle.HandleData;
import com.selvobex.turntabledecision.R;
import com.selvobex.turntabledecision.TurntableDecisionApplication;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as listener for its own title bar, the add and batch buttons, and the template spinner;
 * init registers all of them.
 */
public class Turntable_Custom extends AppCompatActivity implements TitleBarView.onItemClickListener, View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * The record that save_op writes. In edit mode init copies only the loaded id into it; save_op
     * sets every other field it stores.
     */
    private Turntable_Item item = new Turntable_Item();
    private TitleBarView mTurntableCutomTitlebar;
    private RadioButton mTurntableCutomB1;
    private RadioButton mTurntableCutomB2;
    private RadioButton mTurntableCutomB3;
    private RadioGroup mTurntableCustomRadio;
    private Spinner mTurntableCutomSp1;
    private EditText mTurntableCutomTitle;
    private LinearLayout mTurntableCutomL1;
    private Button mTurntableCutomAdd;
    private Button mTurntableCutomBatch;
    /**
     * Option lists for spinner positions 1 to 6, filled by setTemplates in init before the spinner
     * listener is attached.
     */
    private String template01="", template02="", template03="", template04="", template05="", template06="";
    private boolean spinnerReady=false;
    /**
     * Checked radio button as 1 to 3, kept in step by the radio listener and saved as text in
     * data01. In edit mode it is parsed from data01, so a non-numeric value there makes
     * Integer.parseInt throw.
     */
    private int type=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //重要作用是可以顶起输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_turntable_custom);

        // Runs after setContentView, because init looks up its views with findViewById.
        init();
    }
    ///初始化上面的部件
    public void init(){
        // The progress HUD stays up until the first rows are built; each branch below dismisses it
        // once its rows are added.
        SVProgressHUD.showWithStatus(Turntable_Custom.this,"加载中...");
        // Removes option records left from an earlier visit, so queryAll in save_op sees only rows
        // added on this screen.
        TurntableDecisionApplication.getInstance().deleteAll();
        setTemplates();
        mTurntableCutomTitlebar = findViewById(R.id.turntable_cutom_titlebar);
        mTurntableCutomB1 = findViewById(R.id.turntable_cutom_b1);
        mTurntableCutomB2 = findViewById(R.id.turntable_cutom_b2);
        mTurntableCutomB3 = findViewById(R.id.turntable_cutom_b3);
        mTurntableCustomRadio = findViewById(R.id.turntable_custom_radio);
        mTurntableCutomSp1 = findViewById(R.id.turntable_cutom_sp1);
        mTurntableCutomTitle = findViewById(R.id.turntable_cutom_title);
        mTurntableCutomL1 = findViewById(R.id.turntable_cutom_l1);
        mTurntableCutomAdd = findViewById(R.id.turntable_cutom_add);
        //添加新选项
        mTurntableCutomBatch = findViewById(R.id.turntable_cutom_batch);
        mTurntableCutomTitlebar.setOnItemClickListener(this);
        mTurntableCutomSp1.setOnItemSelectedListener(this);
        mTurntableCutomAdd.setOnClickListener(this);
        mTurntableCutomBatch.setOnClickListener(this);
        //判断是新建的还是来编辑的
        if (getIntent().getIntExtra("symbol",0)==0){
            // A new entry starts with one blank row and the first type checked.
            addView(false,"","");
            SVProgressHUD.dismiss();
            mTurntableCutomB1.setChecked(true);
        }else {
            // In edit mode the stored entry is read and parsed on a background thread, and every
            // view change is posted back with runOnUiThread.
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    //获取选项列表
                    Turntable_Item item01 = new Gson().fromJson(TurntableDecisionApplication.getInstance().getStringData("item"), Turntable_Item.class);
                    // Only the id is carried into item, so the later insertData in save_op
                    // receives the loaded id. Title, type and options go into the views and are
                    // read back from them on save.
                    item.setId(item01.getId());
                    // data01 holds the type as text, as save_op writes it; a value outside 1 to 3
                    // leaves every radio button unchecked in the switch below.
                    type=Integer.parseInt(item01.getData01());
                    // The views are set on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            switch (type){
                                case 1:
                                    mTurntableCutomB1.setChecked(true);
                                    break;
                                case 2:
                                    mTurntableCutomB2.setChecked(true);
                                    break;
                                case 3:
                                    mTurntableCutomB3.setChecked(true);
                                    break;
                            }
                            mTurntableCutomTitle.setText(item01.getAlias_name());
                        }
                    });
                    // Each map uses the keys name and value, the same keys save_op puts in.
                    final List<Map<String,String>> list= HandleData.StringToList(item01.getData().toString());
                    // With more than 8 options the rows are added only after a 3000 ms delay and
                    // the HUD stays up until then; with 8 or fewer they are added at once.
                    if (list.size()>8){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The Handler is created inside runOnUiThread, so it is bound to
                                // the main looper and the delayed rows are also added on the UI
                                // thread.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        for (Map<String,String> map:list){
                                            addView(true,map.get("name"),map.get("value"));
                                        }
                                        SVProgressHUD.dismiss();
                                    }
                                }, 3000);
                            }
                        });
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (Map<String,String> map:list){
                                    addView(true,map.get("name"),map.get("value"));
                                }
                                SVProgressHUD.dismiss();
                            }
                        });
                    }
                }
            });
        }
        // Keeps type in step with the checked button; any other id leaves type unchanged.
        mTurntableCustomRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.turntable_cutom_b1:
                        type=1;
                        break;
                    case R.id.turntable_cutom_b2:
                        type=2;
                        break;
                    case R.id.turntable_cutom_b3:
                        type=3;
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Add appends one blank row; batch opens the dialog that replaces all rows.
        switch (view.getId()){
            case R.id.turntable_cutom_add:
                addView(false,"","");
                break;
            case R.id.turntable_cutom_batch:
                JumpToBatch();
                break;
        }
    }
    /**
     * filled is true when title and num should be filled in. When it is false the row starts blank
     * and its row is stored empty.
     */
    private void addView(boolean filled, String title, String num) {
        // Inflated without attaching, so the row is added explicitly below, after its appear
        // transition is set.
        final View viewhead = LayoutInflater.from(Turntable_Custom.this).inflate(R.layout.turntablecustom_dialog01, mTurntableCutomL1, false);
        final EditText mTurntablecustomDialog01E1 = viewhead.findViewById(R.id.turntablecustom_dialog01_e1);
        final EditText mTurntablecustomDialog01E2 = viewhead.findViewById(R.id.turntablecustom_dialog01_e2);
        //删除选项
        final ImageView mTurntablecustomDialog01Img1 = viewhead.findViewById(R.id.turntablecustom_dialog01_img1);
        //添加布局加载动画。
        final ObjectAnimator animator = (ObjectAnimator) AnimatorInflater.loadAnimator(this, R.animator.animator_scale);
        animator.setTarget(viewhead);
        final LayoutTransition transitioner = new LayoutTransition();
        // A new LayoutTransition is installed on every call, so the scale animation targets the
        // row being added now.
        transitioner.setAnimator(LayoutTransition.APPEARING, animator);
        mTurntableCutomL1.setLayoutTransition(transitioner);
        //添加选项并填入数据
        mTurntableCutomL1.addView(viewhead);
        // One record per row. An unfilled row keeps title and num unset, and save_op stops with a
        // warning on a null title.
        final Turntable_Item01 item01 = new Turntable_Item01();
        if(filled){
            mTurntablecustomDialog01E1.setText(title);
            mTurntablecustomDialog01E2.setText(num);
            item01.setTitle(title);
            item01.setNum(num);
        }
        // The id returned here is the only key the delete icon uses to remove this row's record.
        final Long id= TurntableDecisionApplication.getInstance().insertData(item01);
        // On focus loss, a title that is blank after removing spaces clears both fields. Either way
        // the row is written back.
        mTurntablecustomDialog01E1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus==false){
                    String  title=mTurntablecustomDialog01E1.getText().toString();
                    String num=mTurntablecustomDialog01E2.getText().toString();
                    Log.d("测试","测试在此聚焦"+title);
                    if (title.replace(" ","").equals("")){
                        item01.setNum("");
                        item01.setTitle("");
                    }else {
                        item01.setNum(num);
                        // When the title field loses focus, a num containing 占比 is stored as 1,
                        // while the num field itself keeps its text.
                        if (num.contains("占比")){
                            item01.setNum("1");
                        }

                        item01.setTitle(title);
                    }
                    // insertData is called again with the same item01 object; any exception is
                    // only logged, and the row stays on screen.
                    try {
                        TurntableDecisionApplication.getInstance().insertData(item01);
                    }catch (Exception e){
                        Log.d("测试","测试在此选项删了");
                    }
                }
            }
        });
        mTurntablecustomDialog01E2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String  title=mTurntablecustomDialog01E1.getText().toString();
                String num=mTurntablecustomDialog01E2.getText().toString();
                // Gaining focus turns any text containing 占比 into 1 in the field itself, so the
                // value stored on focus loss is taken from what the field shows.
                if (hasFocus){
                   if (num.contains("占比")){
                       mTurntablecustomDialog01E2.setText("1");
                   }
                }else {
                    // Same rule as the title field: a blank title stores both fields empty, even
                    // when a num was typed.
                    if (title.replace(" ","").equals("")){
                        item01.setNum("");
                        item01.setTitle("");
                    }else {
                        item01.setNum(num);
                        item01.setTitle(title);
                    }
                    try {
                        TurntableDecisionApplication.getInstance().insertData(item01);
                    }catch (Exception e){
                        Log.d("测试","测试在此选项删了");
                    }
                }
            }
        });
        // The record is deleted before the view is removed; a failed delete is only logged, and
        // the view is removed anyway.
        mTurntablecustomDialog01Img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    TurntableDecisionApplication.getInstance().deleteById(id);
                }catch (Exception e){
                    Log.d("测试","测试在此报错啦");
                }

                mTurntableCutomL1.removeView(viewhead);
                Log.d("测试","测试在此dddd");
            }
        });
    }
    private void JumpToBatch() {
        // Opens a dialog from the turntablecustom_dialog02 layout: b1 only closes it, and b2
        // replaces all options with the typed list.
        YYSDK.getInstance().showDefine(this, false, true, R.layout.turntablecustom_dialog02, new OnViewBack() {
            @Override
            public void result(final XDialog xDialog, View view) {
                final Button b1 = view.findViewById(R.id.turntable_custom_dialog02_b1);
                final Button b2 = view.findViewById(R.id.turntable_custom_dialog02_b2);
                final EditText mTurntableCustomDialog02E1 = view.findViewById(R.id.turntable_custom_dialog02_e1);
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xDialog.dismiss();
                    }
                });
                b2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //删掉所有选项，重新添加
                        TurntableDecisionApplication.getInstance().deleteAll();
                        // Records are cleared first because Batch does not clear them; it only
                        // rebuilds the views, and addView inserts a new record for each row.
                        String data=mTurntableCustomDialog02E1.getText().toString();
                        Batch(data);
                        xDialog.dismiss();
                    }
                });
            }
        });
    }
    /**
     * Rebuilds the option rows from content. It removes every row view and adds one filled row per
     * piece, each with num 1, so callers must clear the stored records first.
     */
    private void Batch(final String content) {
        SVProgressHUD.showWithStatus(Turntable_Custom.this,"加载中...");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Full-width commas become plain ones before splitting, and String.split drops
                // trailing empty pieces. Example: "a，b," becomes "a,b," and splits into a and b,
                // so a list ending in a comma, as template03 does, adds no blank row. An empty
                // content gives one empty piece and one row with an empty title.
                final String[] title=content.replace("，",",").split(",");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Views are changed on the UI thread. Clearing them before adding keeps
                        // the rows in step with the cleared records.
                        mTurntableCutomL1.removeAllViews();
                        for (String s:title){
                            addView(true,s,"1");
                        }
                    }
                });
                SVProgressHUD.dismiss();
            }
        });
    }

    //标题栏返回按钮
    @Override
    public void onBackClick(View v) {
        // Leaves at once, without the save prompt that onBackPressed shows.
        finish();
    }
    //保存按钮
    @Override
    public void onMenuClick(View v) {
        save_op();
    }

    private void save_op() {
        //保存数据
        mTurntableCutomTitle.requestFocus();
        final String  title=mTurntableCutomTitle.getText().toString();
        // A title made only of spaces counts as empty.
        if (title.replace(" ","").equals("")) {
            ToastUtil.warning("请输入标题！");
            return;
        }
        // Rows whose title was blanked still count here and are rejected in the loop below.
        // Example: three rows with one blank pass this check with size 3, then stop at the blank
        // row.
        final List<Turntable_Item01> list01= TurntableDecisionApplication.getInstance().queryAll(Turntable_Item01.class);
        Log.d("测试","测试在此"+list01.toString()+"隔开"+list01.size());
        if (list01.size()<2){
            ToastUtil.warning("请输入至少两个选项！");
            return;
        }
        SVProgressHUD.showWithStatus(Turntable_Custom.this,"加载中...");
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The first record with a null or empty title ends the whole save with a warning,
                // and nothing is stored.
                final List<Map<String,String>> list02=new ArrayList<>();
                for (Turntable_Item01 item01:list01){
                    Map<String,String > map01=new HashMap<>();
                    if (item01.getTitle()==null||item01.getTitle().isEmpty()){
                        ToastUtil.warning("有数据项没填写！");
                        SVProgressHUD.dismiss();
                        return;
                    }else {
                        map01.put("name",item01.getTitle());
                        map01.put("value",item01.getNum());
                        list02.add(map01);
                    }
                }
                // data holds the toString form of list02, which the edit branch of init reads back
                // through HandleData.StringToList.
                item.setData(list02.toString());
                item.setAlias_name(title);
                item.setTime(TimeUtils.getCurrentTimeByDate(new Date()));
                // type is always the fixed text 全部; the radio choice goes into data01 instead.
                item.setType("全部");
                item.setData01(type+"");
                final Long  id= TurntableDecisionApplication.getInstance().insertData(item);
                // Only a nonzero id from insertData is stored under defaultid, and only then does
                // the screen close.
                if (id!=0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TurntableDecisionApplication.getInstance().setLongData("defaultid",id);
                            SVProgressHUD.dismiss();
                            finish();
                        }
                    });
                }
            }
        });
    }

    //标题栏点击事件
    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The Spinner reports its starting selection once after layout. The first call only sets
        // spinnerReady, so opening the screen does not load a template or clear the options.
        if (!spinnerReady){
            spinnerReady=true;
            return;
        }
        // The selected text becomes the entry title. The item 选择模板 only clears the title and keeps
        // the current options.
        String text=parent.getSelectedItem().toString();

        if (text.equals("选择模板")){
            mTurntableCutomTitle.setText("");
            return;
        }
        mTurntableCutomTitle.setText(text);
        // Records are cleared here because Batch rebuilds only the views.
        TurntableDecisionApplication.getInstance().deleteAll();
        // Positions 1 to 6 load template01 to template06. Any other position clears the stored
        // options and loads nothing.
        switch (position){
            case 1:
                Batch(template01);
                break;
            case 2:
                Batch(template02);
                break;
            case 3:
                Batch(template03);
                break;
            case 4:
                Batch(template04);
                break;
            case 5:
                Batch(template05);
                break;
            case 6:
                Batch(template06);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Time of the last back press that showed the save prompt. It starts at 0, so the first press
     * always prompts.
     */
    private long backPressedTime = 0;
    private static final int EXIT_TIMEOUT = 2000;    //退出的超时时间
    @Override
    public void onBackPressed() {
        // A press more than EXIT_TIMEOUT ms after the last prompt shows the save dialog; a second
        // press within that time uses the default back handling. Example: presses at t and t+1500
        // ms show the prompt and then leave.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            YYSDK.getInstance().showSure(this, "保存", "是否保存？", "取消", "确定", true, true, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Confirm runs save_op, which closes the screen only if its checks pass;
                    // cancel leaves without saving.
                    save_op();
                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    finish();
                }
            });

        } else {
            super.onBackPressed();
        }
    }
//            设置数据
    public void setTemplates(){
        // Each template is a comma-separated list that Batch splits into option titles. template04
        // uses full-width commas, which Batch changes to plain ones.
        template01="馄饨,烩面,热干面,刀削面,油泼面,炸酱面,炒面,重庆小面,米线,酸辣粉,土豆粉,螺狮粉,凉皮儿,麻辣烫,肉夹馍,羊肉泡馍,炒饭,盖浇饭,烤肉饭,黄焖鸡米饭,麻辣香锅,火锅,酸菜鱼,烤串,披萨,烤鸭,汉堡,炸鸡,寿司,煎饼果子,南瓜粥,小龙虾,牛排,砂锅,大排档,馒头,西餐,自助餐,小笼包,水果,西北风,烧烤,泡面,水饺,日本料理,涮羊肉,兰州拉面,肯德基,面包,臊子面,小笼包,麦当劳,沙县小吃,烤鱼,海鲜,铁板烧,韩国料理,甜点,鸭血粉丝汤";
        template02="故宫博物院,黄山风景区,颐和园风景区,泰山风景区,杭州西湖,华山,平遥古城,布达拉宫,九寨沟风景区,喀纳斯景区,横店影视城,承德避暑山庄,千岛湖风景名胜区,黄果树风景名胜区,黄鹤楼公园,广州长隆旅游度假区,青岛崂山风景区,丽江古城景区,恭王府景区,鼓浪屿,上海野生动物园,苏州园林,西塘古镇,乌镇,八达岭长城,长白山风景区,黄龙景区,同里古镇,武夷山,大同云冈石窟,上海科技馆,庐山风景区,蜈支洲岛,天坛公园,台儿庄古城,青城山-都江堰旅游景区,江西龙虎山,周庄古镇,九华山风景区,峨眉山风景区,普陀山风景区,苏州吴中区太湖景区,青秀山,阆中古城,陕西西安大雁塔·大唐芙蓉园景区,太湖鼋头渚风景区,皇城相府生态文化旅游区,华清宫,南浔古镇,玉龙雪山,五台山,井冈山,神农架风景区,西递·宏村·皖南古村落,武当山,花溪青岩古镇,秦始皇兵马俑博物馆,张家界武陵源-天门山旅游区,东方明珠,扬州瘦西湖风景区,北京市奥林匹克公园,四川乐山大佛景区,无锡灵山,天津盘山风景名胜区,嘉兴南湖,焦作(云台山-神农山-青天河),崇圣寺三塔文化旅游区,三亚大小洞天,龙门石窟,千山风景区,镇江三山景区,山海关景区,沙坡头,丹霞山,神仙居风景区,天目湖,三亚市南山文化旅游区,婺源江湾景区,梵净山,深圳华侨城旅游度假区,溪口-滕头旅游风景区,杭州西溪国家湿地公园,三清山风景区,曲阜明故城(三孔),长影世纪城,天柱山风景区,嘉峪关文物景区,中岳嵩山·少林寺,白洋淀景区,剑门蜀道风景名胜区,桂林两江四湖·象山景区,滕王阁,大连老虎滩海洋公园-老虎滩极地馆,常州市环球恐龙城休闲旅游区,六安天堂寨,恩施大峡谷,三峡大坝-屈原故里旅游区,雁荡山,桂林漓江风景名胜区,春秋淹城旅游区";
        // Only commas split options, so an entry joined with a period, such as the third one here,
        // stays a single option.
        template03="毛里求斯,清迈,北海道,大溪地.塞班岛,巴黎,圣托里尼,斐济,威尼斯,大堡礁,皇后镇,洛杉矶,伊斯坦布尔,京都,普罗旺斯.布拉格,新加坡,罗马,黄石国家公园,东京,伦敦,迪拜,夏威夷,里约热内卢,开罗,巴塞罗那,曼谷,雅典,塞舌尔,吴哥窟,米兰,贝加尔湖,莫斯科,仙本那,沙巴,佛罗伦萨,悉尼,大阪,马丘比丘,马累,棉花堡,苏梅岛,奥克兰,阿尔卑斯山,科罗拉多大峡谷,冲绳,长滩岛,纽约,";
        template04="打扫一天，再来一次，罚抄作业，奖励薯条，奖励笔记本，奖励棒棒糖，奖励听歌";
        template05="如果请你从在座的里面选一位做你的男女朋友.你会选谁?,上一次接吻的是什么时候?和谁?,暗恋过几个异性?有主动追求过吗?,最喜欢吃的食物?,曾经看了流泪的电影?,无聊的时候一般做什么?,最尴尬的事?,最伤心的经历?,上次哭是什么时候?,你身上有没有胎记?长在什么地方?什么形状?,今天穿什么衣服?每一件是花多少钱买的?一件不能少。,理想中的另一半是什么样子?,";
        template06="模仿奥特曼的经典造型.并指定某个人大声说“我要代表月亮消灭你”,找个离自己最近的人喝交杯酒,随便找个人正面相隔做接吻陶醉状10秒,被抽到者对外大喊‘我来自火星’,走猫步,摆一个芙蓉姐姐S造型,把外套脱掉并给某个人穿上(限男生),背起右边离你最近的一个人,大喊 “燃烧吧.小宇宙” 选一个男生 一边捶他的胸一边说：你好讨厌哦,被抽到者找离你最近的一个人深情对视十秒,用家乡话表演大话西游的经典段落,忽然站起來. 大喊 \"我是超人.我要回家了!”.并以飞行姿势跑出去\",背对着大家一边扭屁股.一边唱 \"洗刷刷，洗刷刷\",对窗外大喊“我好寂寞啊”,模仿一下脑白金的广告,被抽到者面对墙壁大声地喊三声：“我爱你 ”!，就地闭眼睛.左转三圈.右转三圈.再睁开眼睛.大喊：“我没晕 !，被抽到者模仿一种动物.直到大家都猜中为止";

    }

}
