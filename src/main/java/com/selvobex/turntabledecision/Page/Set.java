/*
 * Builds the settings tab: a one-column list whose rows come from the Custom_Enums.Set_Enity
 * constants, plus a button that calls exit on the application instance. A row tap is dispatched by
 * its position to feedback, an app-store page, one of two web pages whose address includes
 * ADSDK.appFlag, or the Set_turntable activity. go_new builds the store request, choosing between
 * a search by app name and a details page by package name depending on a YYPerUtils device check.
 */
package com.selvobex.turntabledecision.Page;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chu.mylibrary.Enity.Chu_Recyle01;
import com.chu.mylibrary.Utils01.DefaultItemDecoration;
import com.chu.mylibrary.adapter.Chu_Recyle_Adapter01;
import com.selvobex.turntabledecision.AD.ADSDK;
import com.selvobex.turntabledecision.Enity.Custom_Enums;
import com.selvobex.turntabledecision.Handle.HandleData;
import com.selvobex.turntabledecision.Handle.HandleFunction01;
import com.selvobex.turntabledecision.Page.Set_Page.Set_turntable;
import com.selvobex.turntabledecision.R;
import com.selvobex.turntabledecision.TurntableDecisionApplication;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class Set extends Fragment implements View.OnClickListener {


    private RecyclerView mSetItems;

    private Button mSetB1;

    private GridLayoutManager mLayoutManager;





    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_set,null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        mSetItems = getActivity().findViewById(R.id.set_items);
        mSetB1 = getActivity().findViewById(R.id.set_b1);
        mSetB1.setOnClickListener(this);

        mLayoutManager = new GridLayoutManager(getActivity(),1);
        mSetItems.setLayoutManager(mLayoutManager);

        DefaultItemDecoration myItemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.item_divider), HandleData.dp(8), HandleData.dp(8), 0x63);
        mSetItems.addItemDecoration(myItemDecoration);

        // Rows follow the declaration order of Set_Enity.values(), so reordering or adding
        // constants shifts which action each position in the click switch below triggers; the
        // third Chu_Recyle01 argument is an empty string for every row.
        List<Chu_Recyle01> chu_recyle01s = Arrays.asList(Custom_Enums.Set_Enity.values()).stream().map(item -> new Chu_Recyle01(item.getImage(),item.getTitle(),"")).collect(Collectors.toList());

        Chu_Recyle_Adapter01 chu = new Chu_Recyle_Adapter01(getActivity(),chu_recyle01s,true,R.drawable.bianhua01);
        mSetItems.setAdapter(chu);
        chu.set_linsize(55);
        chu.textcolor(Color.WHITE,-1);
        //设置点击事件
        chu.setClick(new Chu_Recyle_Adapter01.onChu_Recyle01Listner() {
            @Override
            public void click(int position) {
                // Only positions 0 to 4 have actions; any further row does nothing when tapped.
                switch (position){
                    case 0:
                        //反馈信息
                        HandleFunction01.feedback(getActivity());
                        break;
                    case 1:
                        //去新版本
                        go_new();
                        break;
                    case 2:
                        // Opens a web page titled as the privacy policy, at an address that
                        // depends on ADSDK.appFlag.
                        HandleFunction01.Jump_web(getActivity(),"《隐私政策》","https://app-docs.example/download/" +ADSDK.appFlag+"/private.html");
                        break;
                    case 3:
                        // Same as the case above, for the service agreement page.
                        HandleFunction01.Jump_web(getActivity(),"《服务协议》","https://app-docs.example/download/" +ADSDK.appFlag+"/server.html");
                        break;
                    case 4:
                        startActivity(new Intent(getActivity(), Set_turntable.class));
                        break;
                }
            }

            @Override
            public void longclick() {

            }

            @Override
            public void checkclick(boolean check, int position) {

            }
        });
    }



    //请求跳转到应用市场
    private void go_new() {
        // This check picks between a store search by the app_name string and a store details page
        // for this package; both branches use the same flags and error handling.
        if (YYPerUtils.isXiaoMi()){
            try{

                // A market URI needs an installed app that handles it; if none does, startActivity
                // throws, and the catch below prints the trace and shows an error toast instead of
                // letting the exception escape.
                Intent  intent = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=" + getString(R.string.app_name)));
                // FLAG_ACTIVITY_NEW_TASK starts the store page as a new task instead of adding it
                // to this app's back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);


            }catch(Exception e){
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }
        }else {
            try{
                // getPackageName gives this app's own id, so the store is asked for this app's
                // listing and not for a search.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+ getActivity().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }catch(Exception e){
                e.printStackTrace();
                ToastUtil.err("搜索失败");
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Only set_b1 is handled, since it is the only view this class gives this listener.
        switch (v.getId()){
            case R.id.set_b1:
                //退出软件
                TurntableDecisionApplication.getInstance().exit();
                break;
        }
    }
}
