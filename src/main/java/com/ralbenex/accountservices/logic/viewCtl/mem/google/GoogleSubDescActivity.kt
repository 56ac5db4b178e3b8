/*
 * Shows the subscription description screen: when first resumed it fills three texts with the app
 * name from AppUtils.getAppName(), and its close button finishes the activity.
 */
package com.ralbenex.accountservices.logic.viewCtl.mem.google

import com.ralbenex.accountservices.logic.R
import com.ralbenex.commonbase.base.act.BaseVBActivity
import com.blankj.utilcode.util.AppUtils
import databinding.ActivityGoogleSubDescBinding

class GoogleSubDescActivity : BaseVBActivity<ActivityGoogleSubDescBinding>() {

    override fun onFirstResume() {
        binding.apply {
            // Read once and reused as the format argument of all three strings below.
            val appName = AppUtils.getAppName()

            txtPrice.text = getString(R.string.bgas_subscribe_explain_text_9, appName)
            txtSubscribeExplainText13.text = getString(R.string.bgas_subscribe_explain_text_13, appName)
            txtSubscribeExplainText15.text = getString(R.string.bgas_subscribe_explain_text_15, appName)

            ifvClose.setOnClickListener {
                finish()
            }
        }
    }
}
