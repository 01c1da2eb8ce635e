/*
 * Shows a two-column grid of game entries and opens the matching game page when an entry is
 * tapped. init runs from onActivityCreated and looks up its views through the host activity. It
 * builds a fixed list of two Recyle01 items and hands it to a Recyle_Adapter01, whose click
 * callback maps each grid position to a page class passed to HandleFunction01.Jump_Common.
 */
package com.selvobex.turntabledecision.Page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.Enity.Recyle01;
import com.chu.mylibrary.Utils01.DefaultItemDecoration;
import com.chu.mylibrary.adapter.Recyle_Adapter01;
import com.selvobex.turntabledecision.Handle.HandleData;
import com.selvobex.turntabledecision.Handle.HandleFunction01;
import com.selvobex.turntabledecision.Page.Games.RandomNums;
import com.selvobex.turntabledecision.Page.Games.Rocksicors;
import com.selvobex.turntabledecision.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class FunGames extends Fragment {


    private RecyclerView mFunnyCustom;

    private TitleBarView mFunnyTitlebar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_funny,null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the soft input mode on the host activity's window, so it applies to everything in
        // that window, not only to this fragment's views.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        init();
    }

    private void init() {
        // These lookups go through the activity's view hierarchy, so they find this fragment's
        // views only once its layout is attached, which is why init is called from
        // onActivityCreated and not from onCreateView.
        mFunnyTitlebar = getActivity().findViewById(R.id.funny_titlebar);
        mFunnyCustom = getActivity().findViewById(R.id.funny_custom);

        GridLayoutManager  mLayoutManager = new GridLayoutManager(getActivity(),2);
        mFunnyCustom.setLayoutManager(mLayoutManager);

        DefaultItemDecoration myItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.item_divider), HandleData.dp(8), HandleData.dp(8), 0x63);
        mFunnyCustom.addItemDecoration(myItemDecoration);

        //构建数据
        final List<Recyle01> recyle01List= new ArrayList<>();

        // The order of these adds fixes the grid positions that the click switch below relies on:
        // the first entry is position 0 and the second is position 1.
        recyle01List.add(new Recyle01("剪刀石头布",R.drawable.rocksiscors,1l));

        recyle01List.add(new Recyle01("猜数字",R.drawable.rocksiscors,1l));

        Recyle_Adapter01 mAdapter = new Recyle_Adapter01(getActivity(),recyle01List,true,R.drawable.bianhua02);
        mFunnyCustom.setAdapter(mAdapter);
        mAdapter.set_linsize(108);
        mAdapter.setClick(new Recyle_Adapter01.onRecyle01Listner() {
            @Override
            public void click(int position) {
                // Positions other than 0 and 1 match no case and do nothing.
                switch (position){
                    case 0:
                        //直接跳转到子页面，进行游戏
                        HandleFunction01.Jump_Common(getActivity(), Rocksicors.class);
                        break;
                    case 1:
                        HandleFunction01.Jump_Common(getActivity(), RandomNums.class);
                        break;
                }

            }

            @Override
            public void longclick() {
                // The same list object is passed back to setData, which is why recyle01List is
                // final: this anonymous listener captures it.
                mAdapter.setData(recyle01List,false,false);
            }

            @Override
            public void checkclick(boolean check, int position) {

            }
        });

    }


}
