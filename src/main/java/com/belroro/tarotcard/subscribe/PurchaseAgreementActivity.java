/*
 * Screen that shows the subscription service agreement from a bundled HTML asset in a WebView.
 * onCreate sets the layout, wires the back icon to finish the activity, and calls init. init
 * enables JavaScript, installs a WebViewClient and loads the page. Once the page finishes loading,
 * the client runs four JavaScript setter calls that fill in the company name, a local company
 * label, the contact email and the signing party, and it ignores their return values.
 */
package com.belroro.tarotcard.subscribe;

import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.belroro.tarotcard.R;
import com.belroro.tarotcard.ui.activity.base.BaseActivity;

public class PurchaseAgreementActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_agreement);

        ImageView iv_return = findViewById(R.id.iv_return);
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Must run after setContentView, because init looks up web_main in the inflated layout and
        // would get null before it.
        init();
    }

    private void init() {
        WebView webMain = findViewById(R.id.web_main);
        WebSettings webSettings = webMain.getSettings();
        // Lets the page's scripts, and the setter calls injected after load, run in this WebView.
        webSettings.setJavaScriptEnabled(true);
        webMain.setWebChromeClient(new WebChromeClient());

        String companyJs = "javascript:setCompany('Example Corp')";
        String companyJs1 = "javascript:setCompany1('本公司')";
        String emailJs = "javascript:setEmail('contact@company.example')";
        String signContractJs = "javascript:setSignContract('Example Corp')";
        // Injection waits for onPageFinished because the setter functions exist only once the page
        // has loaded; calling them earlier would find them undefined.
        webMain.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each evaluateJavascript call runs asynchronously, and every callback here
                // discards the value the function returns.
                webMain.evaluateJavascript(companyJs, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        //s值为js函数返回的数据
                    }
                });
                webMain.evaluateJavascript(companyJs1, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
                webMain.evaluateJavascript(emailJs, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
                webMain.evaluateJavascript(signContractJs, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });

        // Loading starts only after the client is installed, so this client's onPageFinished is
        // the one that fires for this page.
        webMain.loadUrl("file:///android_asset/html/SubServiceAgreement.html");
    }

    /**
     * Empty overrides of BaseActivity hooks; the back icon's click handling is attached directly
     * in onCreate instead.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void initView() {

    }
}
