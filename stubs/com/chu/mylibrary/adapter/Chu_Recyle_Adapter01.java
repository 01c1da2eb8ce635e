/* Stand-in for the list library's Chu_Recyle_Adapter01 (see README, stubs/): rows, an image beside two texts. */
package com.chu.mylibrary.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.Enity.Chu_Recyle01;

import java.util.List;

public class Chu_Recyle_Adapter01 extends RecyclerView.Adapter<Chu_Recyle_Adapter01.Holder> {

    public interface onChu_Recyle01Listner {
        void click(int position);

        void longclick();

        void checkclick(boolean check, int position);
    }

    private final Context context;
    private final List<Chu_Recyle01> list;
    private final int background;
    private int height = 50;
    private int t1Color = 0xFF222222;
    private int t2Color = 0xFF888888;
    private onChu_Recyle01Listner listener;

    /** The flag that the callers pass is not used by this stand-in. */
    public Chu_Recyle_Adapter01(Context context, List<Chu_Recyle01> list, boolean flag, int background) {
        this.context = context;
        this.list = list;
        this.background = background;
    }

    /** The row height in dp. */
    public void set_linsize(int height) {
        this.height = height;
        notifyDataSetChanged();
    }

    public void textcolor(int t1Color, int t2Color) {
        this.t1Color = t1Color;
        this.t2Color = t2Color;
        notifyDataSetChanged();
    }

    public void setClick(onChu_Recyle01Listner listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundResource(background);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        float density = context.getResources().getDisplayMetrics().density;
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * density)));
        Chu_Recyle01 item = list.get(position);
        holder.image.setImageResource(item.getImage());
        holder.t1.setText(item.getT1());
        holder.t1.setTextColor(t1Color);
        holder.t2.setText(item.getT2());
        holder.t2.setTextColor(t2Color);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView t1;
        final TextView t2;

        Holder(LinearLayout row) {
            super(row);
            float density = context.getResources().getDisplayMetrics().density;
            image = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (32 * density), (int) (32 * density));
            params.setMargins((int) (12 * density), 0, (int) (12 * density), 0);
            row.addView(image, params);
            t1 = new TextView(context);
            t1.setTextSize(16);
            row.addView(t1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            t2 = new TextView(context);
            row.addView(t2);
            row.setOnClickListener(v -> {
                if (listener != null) listener.click(getAdapterPosition());
            });
            row.setOnLongClickListener(v -> {
                if (listener != null) listener.longclick();
                return true;
            });
        }
    }
}
