package net.youmi.overseas.android.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import net.youmi.overseas.android.R;

import offerwall.sdk.core.internal.base.OfferWebViewClient;

/** An offer's web page ("url", "title"); its client opens store and app links and downloads APKs. */
public class YoumiWebActivity extends AppCompatActivity {
    public Context context;
    public WebView webView;
    /** The offer's package, when the page is to report its install ("extra"). */
    public String extraData;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_youmi_web);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.fl_back).setOnClickListener(view -> finish());
        extraData = getIntent().getStringExtra("extra");
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new OfferWebViewClient(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
