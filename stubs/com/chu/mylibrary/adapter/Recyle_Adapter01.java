/* Stand-in for the list library's Recyle_Adapter01 (see README, stubs/): grid cells, an image over a name. */
package com.chu.mylibrary.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.Enity.Recyle01;

import java.util.List;

public class Recyle_Adapter01 extends RecyclerView.Adapter<Recyle_Adapter01.Holder> {

    public interface onRecyle01Listner {
        void click(int position);

        void longclick();

        void checkclick(boolean check, int position);
    }

    private final Context context;
    private final int background;
    private List<Recyle01> list;
    private int height = 100;
    private onRecyle01Listner listener;

    /** The flag that the callers pass is not used by this stand-in. */
    public Recyle_Adapter01(Context context, List<Recyle01> list, boolean flag, int background) {
        this.context = context;
        this.list = list;
        this.background = background;
    }

    /** The cell height in dp. */
    public void set_linsize(int height) {
        this.height = height;
        notifyDataSetChanged();
    }

    public void setClick(onRecyle01Listner listener) {
        this.listener = listener;
    }

    /** Shows the list again; the selection flags are not used by this stand-in. */
    public void setData(List<Recyle01> list, boolean isLong, boolean ischecked) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setBackgroundResource(background);
        return new Holder(cell);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        float density = context.getResources().getDisplayMetrics().density;
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * density)));
        holder.image.setImageResource(list.get(position).getImage());
        holder.name.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(LinearLayout cell) {
            super(cell);
            int size = (int) (48 * context.getResources().getDisplayMetrics().density);
            image = new ImageView(context);
            cell.addView(image, new LinearLayout.LayoutParams(size, size));
            name = new TextView(context);
            name.setTextColor(0xFF222222);
            name.setGravity(Gravity.CENTER);
            cell.addView(name);
            cell.setOnClickListener(v -> {
                if (listener != null) listener.click(getAdapterPosition());
            });
            cell.setOnLongClickListener(v -> {
                if (listener != null) listener.longclick();
                return true;
            });
        }
    }
}
