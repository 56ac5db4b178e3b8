/*
 * Single-method callback interface whose done method receives an Activity from whoever invokes it.
 */
package com.belroro.tarotcard.model;

import android.app.Activity;

public interface CheckDeliveredListener {
    void done(Activity activity);
}
