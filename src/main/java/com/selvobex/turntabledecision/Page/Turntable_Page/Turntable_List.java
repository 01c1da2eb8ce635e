/*
 * Lists saved turntables from the application's database, filtered by the type chosen in a
 * spinner, with an alphabet bar that jumps to the first item whose alias starts with a given
 * letter. Items are loaded in init and again on spinner changes and on resume; each reload goes
 * through the adapter and rebuilds mSections with update_az so the index bar matches the rows
 * shown. Batch mode, entered from the batch button or a long press, collects selected ids in the
 * shared idlist for deleting or moving to another type. Every exit from batch mode restores the
 * button label, hides the cancel button and control bar, and clears idlist.
 */
package com.selvobex.turntabledecision.Page.Turntable_Page;

import static com.selvobex.turntabledecision.Utils.FinalDataUtils.idlist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.CustomView.svprogresshud.SVProgressHUD;
import com.chu.mylibrary.Utils01.DefaultItemDecoration;
import com.selvobex.turntabledecision.CustomView.IndexBar;
import com.selvobex.turntabledecision.Enity.Turntable_Item;
import com.selvobex.turntabledecision.Handle.HandleData;
import com.selvobex.turntabledecision.R;
import com.selvobex.turntabledecision.Tools.Turantable_List_Adapter;
import com.selvobex.turntabledecision.TurntableDecisionApplication;
import com.selvobex.turntabledecision.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 转盘列表
 */

public class Turntable_List extends BaseActivity implements TitleBarView.onItemClickListener, View.OnClickListener, AdapterView.OnItemSelectedListener, IndexBar.IIndexBarFilter {

    private TitleBarView mTurntableListTitlebar;
    private List<Turntable_Item> turntableLists = new ArrayList<>();
    private Button mTurntableListBatch;
    private Spinner mTurntableListType;
    private RecyclerView mTurntableListHistory;
    private GridLayoutManager mLayoutManager;
    private Turantable_List_Adapter mAdapter;
    private Button mTurntableListCancel;
    /**
     * Set once init has loaded every item, so the first onResume and any spinner callback before
     * it skip an identical second query; onResume clears it again.
     */
    private boolean justLoaded = false;
    private IndexBar mTurntableListIndexBar;
    private TextView mTurntableListPreviewText;
    /**
     * Maps an upper-case initial letter, or "*", to the index of the first row filed under it;
     * rebuilt by update_az after each reload and read by filterList.
     */
    private Map<String, Integer> mSections = new HashMap<>();
    /**
     * Last spinner choice. "全部" means all items, and any other value is passed to Query_type as a
     * type name. It stays null until onItemSelected first runs.
     */
    private String selectedType;
    private Button mTurntableListAll;
    private Button mTurntableListCancel02;
    private Button mTurntableListMove;
    private LinearLayout mTurntableListLin1;
    /**
     * 加载动画
     */
    private TranslateAnimation ctrlAnimation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turntable_list);
        init();
    }

    public void init() {
        mTurntableListTitlebar = findViewById(R.id.turntable_list_titlebar);
        mTurntableListBatch = findViewById(R.id.turntable_list_batch);
        mTurntableListType = findViewById(R.id.turntable_list_type);
        mTurntableListHistory = findViewById(R.id.turntable_list_history);
        mTurntableListCancel = findViewById(R.id.turntable_list_cancel);
        mTurntableListIndexBar = findViewById(R.id.turntable_list_index_bar);
        mTurntableListPreviewText = findViewById(R.id.turntable_list_previewText);
        mTurntableListTitlebar.setOnItemClickListener(this);
        mTurntableListBatch.setOnClickListener(this);
        mTurntableListType.setOnItemSelectedListener(this);
        //查询历史记录
        turntableLists = TurntableDecisionApplication.getInstance().queryAll(Turntable_Item.class);
        if (turntableLists.size() <= 0) {
            turntableLists = new ArrayList<>();
        }
        // A one-column grid, so rows stack vertically like a plain list.
        mLayoutManager = new GridLayoutManager(Turntable_List.this, 1);
        mTurntableListHistory.setLayoutManager(mLayoutManager);
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.item_divider), HandleData.dp(10), HandleData.dp(10), 99);
        mTurntableListHistory.addItemDecoration(defaultItemDecoration);
        mAdapter = new Turantable_List_Adapter(this, turntableLists);
        mTurntableListHistory.setAdapter(mAdapter);
        // A tap on a row just closes the list. A long press enters batch mode the way batch()
        // does, showing the control bar with a slide-up after 300 ms. It uses ctrlAnimation and
        // mTurntableListLin1, which are assigned later in init, so both exist by the time the user
        // can long-press.
        mAdapter.SetClick(new Turantable_List_Adapter.ClickListner() {
            @Override
            public void click(int position) {
              finish();
            }

            @Override
            public void longClick(int position) {
                mTurntableListBatch.setText("删除");
                mTurntableListBatch.setTextColor(Color.WHITE);
                mTurntableListBatch.setBackgroundResource(R.drawable.bianhua03);
                mTurntableListCancel.setVisibility(View.VISIBLE);
                ctrlAnimation.setDuration(400);
                mTurntableListLin1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTurntableListLin1.setVisibility(View.VISIBLE);
                        mTurntableListLin1.startAnimation(ctrlAnimation);
                    }
                }, 300);
            }
        });
        update_az();
        justLoaded = true;
        Log.d("测试", "测试在此轮盘2" + justLoaded);
        mTurntableListCancel.setOnClickListener(this);
        mTurntableListIndexBar.setSections(HandleData.alphabets());
        mTurntableListIndexBar.setIndexBarFilter(this);

        mTurntableListAll = findViewById(R.id.turntable_list_all);
        mTurntableListCancel02 = findViewById(R.id.turntable_list_cancel02);
        mTurntableListMove = findViewById(R.id.turntable_list_move);
        mTurntableListLin1 = findViewById(R.id.turntable_list_lin1);
        mTurntableListCancel02.setOnClickListener(this);
        mTurntableListMove.setOnClickListener(this);
        mTurntableListAll.setOnClickListener(this);
        // Slides the control bar up from one of its own heights below its place (Y goes from 1.0
        // to 0.0 of its height) while X stays fixed; the 400 ms duration is set before each use.
        ctrlAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF,1.0f,Animation.RELATIVE_TO_SELF, 0.0f);
    }


    /**
     * Walks the rows in order, takes the pinyin of the first character of each alias and keeps
     * only the first index seen for each initial. For example, the aliases "苹果", "香蕉", "葡萄" give
     * P→0 and X→1; "葡萄" also starts with P, so index 2 is not stored.
     */
    private void update_az() {
        //索引bar处理
        mSections.clear();
        for (int i = 0; i < turntableLists.size(); i++) {
            try {
                // A character with no pinyin or an empty alias throws here, and the first such
                // item is then filed under "*".
                String pinyin = PinyinHelper.toHanyuPinyinStringArray(turntableLists.get(i).getAlias_name().substring(0, 1).charAt(0))[0];
                String firstLetter = pinyin.substring(0, 1).toUpperCase();
                System.out.println(firstLetter);
                if (!mSections.containsKey(firstLetter)) {
                    mSections.put(firstLetter, i);
                }
            } catch (Exception e) {
                if (!mSections.containsKey("*")) {
                    mSections.put("*", i);
                }
            }
        }
    }

    @Override
    public void onMenuClick(View view) {
        // Returning from the custom screen triggers onResume, which queries the list again.
        startActivity(new Intent(this, Turntable_Custom.class));
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onBackClick(View view) {
        finish();
    }
    /**
     * Time of the last back press handled in place. It starts at 0, so the first press always
     * passes the timeout check.
     */
    private long backPressedTime;
    private static final int EXIT_TIMEOUT = 2000;
    @Override
    public void onBackPressed() {
        // A press more than EXIT_TIMEOUT ms after the last handled one leaves batch mode if it is
        // open and otherwise closes the screen; a press within that window always closes it. For
        // example, a press at 0 ms in batch mode exits batch mode, and a second press at 1500 ms
        // finishes the activity.
        if (System.currentTimeMillis() - backPressedTime > EXIT_TIMEOUT) {
            backPressedTime = System.currentTimeMillis();
            if(mTurntableListCancel.getVisibility() == View.VISIBLE){
                mAdapter.setData(turntableLists,false,false);
                idlist.clear();
                mTurntableListCancel.setVisibility(View.GONE);
                mTurntableListBatch.setText("批量操作");
                mTurntableListBatch.setTextColor(Color.BLACK);
                mTurntableListBatch.setBackgroundResource(R.drawable.bianhua02);
                mTurntableListLin1.setVisibility(View.GONE);
            }else{
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
}

    @Override
    public void onResume() {
        super.onResume();
        // Skips the resume that directly follows onCreate, since init has just loaded the list.
        if (justLoaded) {
            justLoaded = false;
            return;
        }
        // Queries again with the current filter, so changes made on other screens, such as the
        // custom screen, appear here.
        if (selectedType.equals("全部")) {
            //查询历史记录
            turntableLists = TurntableDecisionApplication.getInstance().queryAll(Turntable_Item.class);
        } else {
            turntableLists = TurntableDecisionApplication.getInstance().Query_type(selectedType);
        }
        // An empty result is skipped only when the list already shows no rows; otherwise the rows
        // shown are replaced by it.
        if (turntableLists.size() == 0 && mAdapter.getItemCount() == 0) {
            return;
        }
        mAdapter.setData(turntableLists, "");
        //索引bar处理
        update_az();
        Log.d("测试", "测试在此轮盘1" + justLoaded);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stored before the justLoaded check, so a later onResume uses the right filter even when
        // this call returns early.
        selectedType = parent.getSelectedItem().toString();
        if (justLoaded) {
            return;
        }
        if (selectedType.equals("全部")) {
            //查询历史记录
            turntableLists = TurntableDecisionApplication.getInstance().queryAll(Turntable_Item.class);
        } else {
            turntableLists = TurntableDecisionApplication.getInstance().Query_type(selectedType);
        }
        mAdapter.setData(turntableLists, "");
        //索引bar处理
        update_az();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The batch button's handler, batch(), either enters selection mode or deletes,
            // depending on the button's current label.
            case R.id.turntable_list_batch:
                batch();
                break;
            // Leaves batch mode with the same reset used by onBackPressed and move_op.
            case R.id.turntable_list_cancel:
                mAdapter.setData(turntableLists,false,false);
                idlist.clear();
                mTurntableListCancel.setVisibility(View.GONE);
                mTurntableListBatch.setText("批量操作");
                mTurntableListBatch.setTextColor(Color.BLACK);
                mTurntableListBatch.setBackgroundResource(R.drawable.bianhua02);
                mTurntableListLin1.setVisibility(View.GONE);
                break;
            case R.id.turntable_list_all:
                mAdapter.setData(turntableLists,true,true);
                // Replaces idlist with a set of every id in the shown list, so a following move or
                // delete covers all rows.
                idlist = turntableLists.stream().map(Turntable_Item::getId).collect(Collectors.toSet());
                break;
            case R.id.turntable_list_cancel02:
                // Clears every selection but, unlike the cancel button, stays in batch mode.
                mAdapter.setData(turntableLists,true,false);
                idlist.clear();
                break;
            case R.id.turntable_list_move:
                // Moving needs at least one selected id; otherwise only a warning is shown.
                if(idlist.size() > 0){
                    move_op();
                }else{
                    ToastUtil.warning("请选择要移动的项");
                }
                break;
        }
    }

    /**
     * Shows the type names from R.array.turntable_list as a bottom menu, and the chosen text
     * becomes the new type. Filtering, setting the type and saving run through BackgroundExecutor,
     * then the batch-mode reset runs on the UI thread through runOnUiThread.
     */
    private void move_op() {
        String[] list      = getResources().getStringArray(R.array.turntable_list);
        YYSDK.getInstance().showBottomListMenu(this, "移动至",list , new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // peek changes the type on the same item objects held in turntableLists,
                        // so the list handed back to the adapter afterwards carries the new type
                        // without another query.
                        List<Turntable_Item> result = turntableLists.stream().filter(obj -> idlist.contains(obj.getId())).peek(obj -> obj.setType(text)).collect(Collectors.toList());
                        TurntableDecisionApplication.getInstance().Update_list01(result);
                        ToastUtil.success("已移动至"+text);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.setData(turntableLists,false,false);
                                idlist.clear();
                                mTurntableListBatch.setText("批量操作");
                                mTurntableListBatch.setTextColor(Color.BLACK);
                                mTurntableListBatch.setBackgroundResource(R.drawable.bianhua02);
                                mTurntableListCancel.setVisibility(View.GONE);
                                mTurntableListLin1.setVisibility(View.GONE);
                            }
                        });

                    }
                });
            }
        });
    }

    private void batch() {
        // The button's label is the mode flag: text containing "批量操作" enters selection mode, and
        // exactly "删除" deletes what is selected.
        String btn_name = mTurntableListBatch.getText().toString();
        if (btn_name.contains("批量操作")) {
            mTurntableListBatch.setTextColor(Color.WHITE);
            mTurntableListBatch.setText("删除");
            mTurntableListBatch.setBackgroundResource(R.drawable.bianhua03);
            mAdapter.setIsLong(true);
            mTurntableListCancel.setVisibility(View.VISIBLE);
            mAdapter.notifyDataSetChanged();
            ctrlAnimation.setDuration(400);
            mTurntableListLin1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTurntableListLin1.setVisibility(View.VISIBLE);
                    mTurntableListLin1.startAnimation(ctrlAnimation);
                }
            }, 300);
        }else if(btn_name.equals("删除")){
            // With nothing selected it only warns, and batch mode stays open.
            if (idlist.size() == 0) {
                SVProgressHUD.dismiss();
                ToastUtil.warning("没有要删除的选项！");
                return;
            }
            YYSDK.getInstance().showSure(this, "温馨提示", "是否删除数据？数据删除后无法恢复，请谨慎删除！", "取消", "确定"
                    , true, true, new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            SVProgressHUD.showWithStatus(Turntable_List.this, "加载中...");
                            // After the delete, the whole table is reloaded with queryAll, the
                            // default id is updated, the index bar is rebuilt and batch mode is
                            // reset, all before the delayed success message.
                            TurntableDecisionApplication.getInstance().deleteById(idlist);
                            turntableLists = TurntableDecisionApplication.getInstance().queryAll(Turntable_Item.class);
                            Update_Default(turntableLists);
                            mAdapter.setData(turntableLists, false,false);
                            update_az();
                            mTurntableListBatch.setText("批量操作");
                            mTurntableListBatch.setTextColor(Color.BLACK);
                            mTurntableListBatch.setBackgroundResource(R.drawable.bianhua02);
                            mTurntableListCancel.setVisibility(View.GONE);
                            mTurntableListLin1.setVisibility(View.GONE);
                            idlist.clear();
                            // The progress indicator is dismissed and the success toast shown 288
                            // ms later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SVProgressHUD.dismiss();
                                    YYSDK.toast(YYSDK.YToastEnum.success, "删除成功！");

                                }
                            }, 288);

                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            YYSDK.toast(YYSDK.YToastEnum.err, "取消！");

                        }
                    });
        }
    }

    /**
     * 删除后更新默认轮盘数据
     */

    private void Update_Default(List<Turntable_Item> res) {
        Log.d("测试", "wsw");
        // Keeps "defaultid" pointing at a remaining turntable: the first remaining item's id, or 0
        // when none remain. For example, if ids 7 and 9 remain in that order, defaultid becomes 7.
        if (res.size() == 0) {
            TurntableDecisionApplication.getInstance().setLongData("defaultid", 0L);
            return;
        }
        TurntableDecisionApplication.getInstance().setLongData("defaultid", res.get(0).getId());
    }

    @Override
    public void filterList(float touchYPosition, int touchYIndex, String letter) {
        // A letter with no items hides the preview and does not scroll; a match shows the letter
        // and scrolls so the first row with that initial is visible.
        Integer position = mSections.get(letter);
        if (position != null) {
            mTurntableListPreviewText.setVisibility(View.VISIBLE);
            mTurntableListPreviewText.setText(letter);
            mTurntableListHistory.scrollToPosition(position);
        } else {
            mTurntableListPreviewText.setVisibility(View.GONE);
        }
    }


}
