/*
 * Activity that takes all its behaviour unchanged from BaseWXPayEntryActivity.
 */
package com.belroro.tarotcard.wxapi;

import com.ralbenex.accountservices.impl.BaseWXPayEntryActivity;

public final class WXPayEntryActivity extends BaseWXPayEntryActivity {
}
