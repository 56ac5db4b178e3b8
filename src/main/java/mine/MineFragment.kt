/*
 * Shows the profile tab: a header with the user's name and id or a login prompt, a member status
 * row, and links to a test, an analysis page, permission settings, the two agreements, sharing and
 * an about dialog. initViews wires each click. refreshUser redraws the header and member texts,
 * and it runs from onResume, when the tab is shown again, and after a login result. openAgreement
 * picks the user or privacy page with one boolean extra, share sends plain text through a chooser,
 * and showAboutUs fills a dialog with the app name and version.
 */
package mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.account2.AccountFacade
import app.base.BaseFragment
import app.binding.DialogAboutUsBinding
import app.binding.MineFragmentBinding
import com.belroro.tarotcard.R
import com.belroro.tarotcard.ui.fragment.mine.TarotAnalysisActivity
import com.belroro.tarotcard.ui.fragment.mine.UserAgreeActivity
import com.belroro.tarotcard.ui.fragment.test.TestSelectionQuestionsActivity
import com.blankj.utilcode.util.AppUtils
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.logic.LoginLauncher
import com.ralbenex.accountservices.logic.startMemActivityFromContext
import com.ralbenex.accountservices.logic.startPermissionActivity

/**
 * 我的：登录头部、会员、测试、牌义大全、权限管理、隐私政策、用户协议、分享、关于我们
 */
class MineFragment : BaseFragment() {

    private lateinit var binding: MineFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so it is assigned before anything else in this fragment can read
        // it; a read before this line throws.
        binding = MineFragmentBinding.inflate(inflater, container, false)
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun initViews() {
        binding.llToLogin.setOnClickListener {
            LoginLauncher.getInstance().runIfNotLoggedIn(_mActivity) {
                // The callback given to launchLogin calls refreshUser, so the header shows the new
                // name and id as soon as that callback fires rather than only at the next
                // onResume.
                LoginLauncher.getInstance().launchLogin(_mActivity, viewLifecycleOwner, _mActivity.activityResultRegistry) {
                    refreshUser()
                }
            }
        }
        // The VIP row shows the new member state in onResume, when the member page closes.
        binding.llOpenVip.setOnClickListener { _mActivity.startMemActivityFromContext("mine") }
        binding.cLTest.setOnClickListener {
            // The extra carries the string resource id as an Int, not the resolved text.
            startActivity(Intent(_mActivity, TestSelectionQuestionsActivity::class.java).putExtra("label", R.string.other))
        }
        binding.clAnalysis.setOnClickListener { startActivity(Intent(_mActivity, TarotAnalysisActivity::class.java)) }
        binding.clPermManagement.setOnClickListener { _mActivity.startPermissionActivity() }
        binding.clPrivacy.setOnClickListener { openAgreement(false) }
        binding.clUser.setOnClickListener { openAgreement(true) }
        binding.clShare.setOnClickListener { share() }
        binding.clAboutUs.setOnClickListener { showAboutUs() }
    }

    override fun onClick(v: View?) {}

    override fun onResume() {
        super.onResume()
        refreshUser()
    }

    /** The tab is shown again: the user or member state may have changed meanwhile (the start's account refresh). */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) refreshUser()
    }

    private fun refreshUser() {
        val loggedIn = LoginLauncher.getInstance().isLoggedIn()
        // Logged out, the name line shows the login prompt and the id line is set to an empty
        // string; it is not hidden.
        binding.tvName.text = if (loggedIn) AccountFacade.userName else getString(R.string.mine_login_now)
        binding.tvId.text = if (loggedIn) getString(R.string.mine_user_id, AccountFacade.userNo) else ""
        // Of the two lambdas handed to JniLib.m, the first writes the not-member texts and the
        // second the member texts.
        JniLib.m(_mActivity, {
            binding.tvIsVip.text = getString(R.string.mine_not_vip)
            binding.tvOpen.text = getString(R.string.mine_open_vip)
        }, {
            binding.tvIsVip.text = getString(R.string.mine_is_vip)
            binding.tvOpen.text = getString(R.string.mine_view_vip)
        })
    }

    private fun openAgreement(isUserAgree: Boolean) {
        startActivity(Intent(_mActivity, UserAgreeActivity::class.java).putExtra(UserAgreeActivity.EXTRA_IS_USER_AGREE, isUserAgree))
    }

    private fun share() {
        // The app name fills the placeholder of mine_share_text.
        val text = getString(R.string.mine_share_text, AppUtils.getAppName())
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // createChooser puts up a system picker titled with mine_share every time, even if the
        // user once chose a default share app.
        startActivity(Intent.createChooser(send, getString(R.string.mine_share)))
    }

    private fun showAboutUs() {
        val about = DialogAboutUsBinding.inflate(layoutInflater)
        about.tvTarotName.text = AppUtils.getAppName()
        about.tvVersion.text = getString(R.string.mine_version, AppUtils.getAppVersionName())
        // The dialog is built before the close listeners are set, because both the icon and the
        // row dismiss this same instance.
        val dialog = AlertDialog.Builder(_mActivity).setView(about.root).create()
        about.ivClose.setOnClickListener { dialog.dismiss() }
        about.llClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
