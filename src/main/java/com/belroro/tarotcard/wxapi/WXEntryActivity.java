/*
 * Activity that takes all its behaviour unchanged from BaseWXEntryActivity.
 */
package com.belroro.tarotcard.wxapi;

import com.ralbenex.accountservices.impl.BaseWXEntryActivity;

public final class WXEntryActivity extends BaseWXEntryActivity {
}
