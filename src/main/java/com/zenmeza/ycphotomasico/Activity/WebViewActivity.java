/*
 * Shows a page in a WebView, with the title bar text and page address taken from the "title" and
 * "url" intent extras set by the caller. A loading dialog is shown before loading starts and
 * hidden in onPageFinished. Links clicked in the page load inside the same WebView, JavaScript is
 * enabled, and the back icon closes the screen.
 */
package com.zenmeza.ycphotomasico.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenmeza.ycphotomasico.R;
import com.zenmeza.ycphotomasico.Util.StateBarUtil;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class WebViewActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    WebView mWebView;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa_webview);
        initView();
        // The status bar is made transparent first, and the title bar is then padded so its
        // content sits below the status bar instead of under it.
        StateBarUtil.immersive(this);//透明状态栏
        StateBarUtil.setPadding(this, mIdTitleBar);
        //获取
        String title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        mIdTitleBar.setTitle(title);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });

        // The dialog stays visible until onPageFinished calls hidden, so it covers the whole first
        // load.
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, true, "");
        //设置js是否可用
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps link navigation inside the
                // app instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LoadingDialog.hidden();
            }
        });
        //加载的url地址
        mWebView.loadUrl(mUrl);
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mWebView = findViewById(R.id.webView);
    }
}
