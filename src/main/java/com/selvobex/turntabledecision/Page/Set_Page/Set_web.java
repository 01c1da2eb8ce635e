package com.selvobex.turntabledecision.Page.Set_Page;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selvobex.turntabledecision.R;
import com.selvobex.turntabledecision.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * Shows a web page, such as the privacy policy, under its title. Opened by HandleFunction01.Jump_web.
 */
public class Set_web extends BaseActivity implements TitleBarView.onItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_web);
        TitleBarView mSetWebTitlebar = findViewById(R.id.set_web_titlebar);
        mSetWebTitlebar.setTitle(getIntent().getStringExtra("title"));
        mSetWebTitlebar.setOnItemClickListener(this);
        WebView mSetWebView = findViewById(R.id.set_web_view);
        // Links open in this page rather than in a browser.
        mSetWebView.setWebViewClient(new WebViewClient());
        mSetWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onMenuClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}
