/*
 * Screen that shows either the user agreement or the privacy policy in a web view, chosen by a
 * boolean intent extra. onCreate inflates the view binding and passes the extra to loadAgreement,
 * which sets the title, builds the page address and loads it. The back image closes the screen.
 */
package com.belroro.tarotcard.ui.fragment.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import app.binding.UserAgreementBinding;
import app.net.ServerUrl;

import com.belroro.tarotcard.R;
import com.belroro.tarotcard.ui.activity.base.BaseActivity;
import com.blankj.utilcode.util.MetaDataUtils;

public class UserAgreeActivity extends BaseActivity {

    public static final String TAG = "UserAgreeActivity";

    /**
     * Intent extra key: true selects the user agreement, and false or a missing extra selects the
     * privacy policy.
     */
    public static final String EXTRA_IS_USER_AGREE = "IS_USER_AGREE";
    public UserAgreementBinding binding;

    @Override
    public void initView() {
    }

    public final String getChannel() {
        return MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL");
    }

    @SuppressLint({"SetJavaScriptEnabled", "StringFormatInvalid"})
    public final void loadAgreement(boolean isUserAgree) {

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());

        if (isUserAgree) {
            binding.titleText.setText(R.string.user_agreement);
            // The string from ServerUrl.setting is used as a format pattern, with the channel
            // value from getChannel substituted into it.
            String url = String.format(ServerUrl.setting("tarot.server.user_agreement", R.string.user_agreement_html), getChannel());
            Log.i(TAG, "initView:-------------- " + url);
            binding.webView.loadUrl(url);
        } else {
            binding.titleText.setText(R.string.privacy_policy);
            String url = String.format(ServerUrl.setting("tarot.server.privacy_policy", R.string.privacy_policy_html), getChannel());
            Log.i(TAG, "initView:-------------- " + url);
            binding.webView.loadUrl(url);
        }

        binding.backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only a click on the view with id im_back finishes the activity; other clicks are
        // ignored.
        int viewId = v.getId();
        if (viewId == R.id.im_back) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // The binding is created before loadAgreement runs, because that method reads its views.
        binding = UserAgreementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        super.onCreate(savedInstanceState);
        loadAgreement(getIntent().getBooleanExtra(EXTRA_IS_USER_AGREE, false));
    }
}
