/*
 * Shows saved turntable items in a RecyclerView list and handles taps, long presses, ticking,
 * deletion and editing for each row. In normal mode a tap stores the row id under "defaultid" and
 * calls the registered ClickListner, while a long press switches to edit mode, where rows show
 * checkboxes and a tap toggles them. Ticks are mirrored into checkedIds and the shared
 * FinalDataUtils.idlist, and setData(list, isLong, ischecked) drives select all or clear all
 * through the forceAll and allChecked fields. Deleting asks for confirmation, moves the default id
 * when needed and removes the row from storage and list; editing stores the row as JSON and opens
 * Turntable_Custom.
 */
package com.selvobex.turntabledecision.Tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selvobex.turntabledecision.Enity.Turntable_Item;
import com.selvobex.turntabledecision.Page.Turntable_Page.Turntable_Custom;
import com.selvobex.turntabledecision.R;
import com.selvobex.turntabledecision.TurntableDecisionApplication;
import com.selvobex.turntabledecision.Utils.FinalDataUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 该类继承于父类，需要在继承时候定义类型参数：@param<Adapter.VH>
 * 其中放入的这个类是这个类自定义的一个内部类，这个类的功能在于管理、设置页面的控件等等，
 */
public class Turantable_List_Adapter extends RecyclerView.Adapter<Turantable_List_Adapter.MyViewHolder>
{
    /**
     * Receives row taps and long presses; while it is null, taps in normal mode and long presses
     * do nothing.
     */
    public ClickListner clickListner;
    /**
     * click gets the tapped position after that row's id has been saved as the default; longClick
     * gets the pressed position after edit mode is on and the list has been rebound.
     */
    public interface ClickListner
    {
        void click(int position);

        void longClick(int position);
    }

    /**
     * True while in edit mode: rows show checkboxes, a tap toggles the box, and the edit and
     * delete icons ignore taps. A long press, setIsLong or the three-argument setData sets it.
     */
    public boolean isLong = false;
    /**
     * When true, the next bind pass forces every checkbox to allChecked instead of reading
     * checkedIds. It is cleared once the last row is bound, when the user ticks or unticks a row, or
     * by setData(list, String).
     */
    public boolean forceAll = false;
    /**
     * The state the forced bind pass gives every checkbox; only the three-argument setData sets
     * it.
     */
    private boolean allChecked;


    /**
     * Ids of rows ticked in edit mode, from which a normal bind restores each checkbox. A long
     * press empties it but leaves FinalDataUtils.idlist as it is.
     */
    public Set<Long> checkedIds = new HashSet<>();

    /**
     * The list shown is the caller's list itself, as assigned here and in setData, so a delete
     * removes the row from that same list.
     */
    private List<Turntable_Item> items;
    /**
     * Used for the delete dialog and to start the edit page; the edit path casts it to Activity,
     * so it has to be one.
     */
    private Context context;

    public Turantable_List_Adapter(Context context, List<Turntable_Item> groupsBeans)
    {
        this.context = context;
        this.items = groupsBeans;
    }

    //把XML变成布局View的操作放在此处，在父类的onCreateViewHolder(@NonNull ViewGroup parent, int viewType)中
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.turntablelist_dialog01,parent,false);
        return new MyViewHolder(v);
    }

    //此方法放入需要内部类视图元素执行的操作
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Text, default-row controls and checkbox visibility are set first; the checkbox state is
        // set below.
        holder.setTextViewContent(items.get(position), isLong);
        // The holder is kept out of RecyclerView's recycle pool.
        holder.setIsRecyclable(false);
        // Outside edit mode neither branch touches the checkbox, which setTextViewContent has
        // hidden. Example: with checkedIds {5} in a normal pass, the row with id 5 shows ticked
        // and every other row unticked.
        if (!forceAll) {
            if (isLong) {
                //判断是否选中
                if (checkedIds.contains(items.get(position).getId())) {
                    holder.mTurntablelistDialog01Check1.setChecked(true);
                } else {
                    holder.mTurntablelistDialog01Check1.setChecked(false);
                }
            }
        } else {
            if (isLong) {
                holder.mTurntablelistDialog01Check1.setChecked(allChecked);
                // Binding the last row ends the forced pass, so rows bound later read checkedIds
                // again.
                if (position == items.size() - 1) {
                    forceAll = false;
                }
            }
        }


        //RecyclerViewItem的点击事件,
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggling the box here fires the checked-change listener below, which updates
                // checkedIds and FinalDataUtils.idlist.
                if (isLong) {
                    //处于编辑状态可以多选
                    if (holder.mTurntablelistDialog01Check1.isChecked()) {
                        holder.mTurntablelistDialog01Check1.setChecked(false);
                    } else {
                        holder.mTurntablelistDialog01Check1.setChecked(true);
                    }
                } else {

                    // The default id is saved only when a listener is registered, and before click
                    // runs, so the listener already sees the new default.
                    if (clickListner != null) {
                        //将点击项设为默认项
                        TurntableDecisionApplication.getInstance().setLongData("defaultid", items.get(position).getId());
                        clickListner.click(position);
                    }
                }
            }
        });


        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (clickListner != null) {
                    Log.d("测试", "测试在此长按效果");
                    // Edit mode starts from an empty checkedIds; FinalDataUtils.idlist keeps any
                    // earlier ids.
                    checkedIds.clear();
                    holder.mTurntablelistDialog01Check1.setVisibility(View.VISIBLE);
                    isLong = true;
                    // The full rebind shows checkboxes on every row, because setTextViewContent
                    // reads isLong.
                    Turantable_List_Adapter.this.notifyDataSetChanged();
                    clickListner.longClick(position);
                }
                // Returning true consumes the long press, so no tap event follows it.
                return true;
            }
        });

        //设置选中回调
        holder.mTurntablelistDialog01Check1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean ischecked) {
                // Every check change is copied into both checkedIds and the shared
                // FinalDataUtils.idlist. Both are sets, so checking a row again adds no duplicate.
                // A change ends the forced pass, so rows bound later show checkedIds.
                forceAll = false;
                if (ischecked) {
                    FinalDataUtils.idlist.add(items.get(position).getId());
                    checkedIds.add(items.get(position).getId());
                } else {
                    FinalDataUtils.idlist.remove(items.get(position).getId());
                    checkedIds.remove(items.get(position).getId());
                }
            }
        });


        //点击删除方法
        holder.mTurntablelistDialog01Img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The delete icon does nothing in edit mode.
                if (isLong) {
                    return;
                }
                YYSDK.getInstance().showSure(

                        context, "温馨提示",
                        "是否删除数据？数据删除后无法恢复，请谨慎删除！", "取消", "确定",
                        true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                //确定是否为默认项
                                if (items.get(position).getId() == TurntableDecisionApplication.getInstance().getLongData("defaultid")) {
                                    Update_Default(items, position);
                                }
                                // The row leaves storage first, then the in-memory list, and the
                                // whole list is rebound because every later position shifts down
                                // by one.
                                TurntableDecisionApplication.getInstance().deleteData(items.get(position));
                                items.remove(position);
                                notifyDataSetChanged();
                                ToastUtil.success("删除成功");
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                YYSDK.toast(YYSDK.YToastEnum.err, "取消！");
                            }

                        }
                );

            }
        });


        //设置编辑回调
        holder.mTurntablelistDialog01Img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit icon is likewise ignored in edit mode.
                if (isLong) {
                    return;
                }
                //传递数据
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The row is stored as JSON under "item" on a background thread, and the
                        // page starts on the UI thread after that. The intent itself carries only
                        // symbol 1.
                        TurntableDecisionApplication.getInstance().setStringData("item", new Gson().toJson(items.get(position)));

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //跳转到编辑页面
                                Intent intent = new Intent(context, Turntable_Custom.class);
                                intent.putExtra("symbol", 1);
                                context.startActivity(intent);
                            }
                        });
                    }
                });
            }
        });
    }

    public void SetClick(ClickListner clickListner) {
        this.clickListner = clickListner;
    }

    /**
     * Picks the new default before the row at position is removed. Example: deleting index 0 of
     * three rows makes index 1 the default, which becomes index 0 after removal; deleting index 2
     * makes index 1 the default. With a single row the default stays on that row's id.
     */
    private void Update_Default(List<Turntable_Item> items, int position) {
        if (items.size() == 0) return;
        if (items.size() == 1) {
            TurntableDecisionApplication.getInstance().setLongData("defaultid", items.get(0).getId());
        } else if (items.size() - 1 > 0) {
            //默认id指向相邻的一项，删除第一项时指向下一项
            TurntableDecisionApplication.getInstance().setLongData("defaultid", items.get(position > 0 ? position - 1 : 1).getId());
            Log.d("测试", "测试sssq在此");
        }
    }

    /**
     * Recyclerview里面含有ITEm数
     */
    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * 功能:声明自定义内部类,设置控件和管理控件
     * <p/>
     * 注释:viewholder指代某一个抽象视图（抽象代表不固定，可以无限定义的意思，就是一个愿意让不同控件放在里面的ViewTool，
     * 当然知道View类怎么设置好之后可以自由操作控件）
     */

    static class MyViewHolder extends RecyclerView.ViewHolder {


        private TextView mTurntablelistDialog01T1;
        private CheckBox mTurntablelistDialog01Check1;
        private ImageView mTurntablelistDialog01Img1;
        private ImageView mTurntablelistDialog01Img2;
        private Button mTurntablelistDialog01B1;


        public MyViewHolder(View itemView) {  //super就是父类ViewHolder中定义的这个内部类的构造函数，
            // 需要传递一个继承于View类的参数，
            // 默认就将inflate得到的view实例传递进去就可以了
            //findViewById用来找到父View元素中子View对象
            super(itemView);
            // Each field holds one view from turntablelist_dialog01; the lookups run once per
            // holder.
            mTurntablelistDialog01Check1 = itemView.findViewById(R.id.turntablelist_dialog01_check1);
            mTurntablelistDialog01B1 = itemView.findViewById(R.id.turntablelist_dialog01_b1);
            mTurntablelistDialog01T1 = itemView.findViewById(R.id.turntablelist_dialog01_t1);
            mTurntablelistDialog01Img1 = itemView.findViewById(R.id.turntablelist_dialog01_img1);
            mTurntablelistDialog01Img2 = itemView.findViewById(R.id.turntablelist_dialog01_img2);


        }

        /**
         * 功能:自定义函数，将数据和各个定义好的控件同步进行设置
         */
        public void setTextViewContent(Turntable_Item turntable_item, Boolean isLong) {  //此处将我们需要添加进去的数据添加进去，此处添加进去的是一个自定义的bean类
            //如果符合id就开始构造出现设置
            if (turntable_item.getId() == TurntableDecisionApplication.getInstance().getLongData("defaultid")) {
                // For the default row both Img2 and B1 are shown; other rows only hide B1, leaving
                // Img2's visibility as it was.
                mTurntablelistDialog01Img2.setVisibility(View.VISIBLE);
                mTurntablelistDialog01B1.setVisibility(View.VISIBLE);
            } else {
                mTurntablelistDialog01B1.setVisibility(View.GONE);
            }

            // Names over 15 characters are cut: a 20-character name shows its first 15 characters
            // plus "...", while 15 or fewer show whole.
            mTurntablelistDialog01T1.setText(turntable_item.getAlias_name().length() > 15 ? turntable_item.getAlias_name().substring(0, 15) + "..." : turntable_item.getAlias_name());

            // Checkboxes show only in edit mode.
            if (isLong) {
                mTurntablelistDialog01Check1.setVisibility(View.VISIBLE);
            } else {
                mTurntablelistDialog01Check1.setVisibility(View.GONE);
            }

        }
    }

    public boolean isIsLong() {
        return isLong;
    }

    /**
     * Only changes the flag; rows keep their look until the next bind.
     */
    public void setIsLong(boolean isLong) {
        this.isLong = isLong;
    }

    /**
     * 替换或者修改数据.</br>
     */
    public void setData(List<Turntable_Item> newdata, String dataType) {
        // Replacing the list cancels any forced pass, so the rebind reads checkedIds, which is
        // kept as it is.
        forceAll = false;
        this.items = newdata;
        notifyDataSetChanged();
    }

    /**
     * Select all or clear all in edit mode. With isLong and ischecked both true, checkedIds becomes
     * every id in newdata. With ischecked false, or outside edit mode, checkedIds is emptied.
     * FinalDataUtils.idlist is left as it is.
     */
    public void setData(List<Turntable_Item> newdata, boolean isLong, boolean ischecked) {
        this.isLong = isLong;
        this.allChecked = ischecked;
        this.items = newdata;
        if (isLong) {
            if (ischecked) {
                // This assigns a new set, so an outside reference to the old checkedIds set stops
                // following the selection.
                checkedIds = newdata.stream().map(turntable_item -> turntable_item.getId()).collect(Collectors.toSet());
            } else {
                checkedIds.clear();
            }
            forceAll = true;
        } else {
            checkedIds.clear();
        }
        notifyDataSetChanged();
    }



}
