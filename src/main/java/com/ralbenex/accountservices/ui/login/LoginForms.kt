/*
 * Holds the forms shown inside the login and settings pages. Each fragment inflates its layout
 * through AccountFormFragment, then in onViewCreated creates a controller with the host activity
 * and the activity-scoped AccountViewModel and binds itself as that controller's view; the
 * controller reads fields and buttons back through the view interface methods. Because the view
 * model comes from the activity, every form on a page shares one instance and its state, such as
 * thirdPartyType. Forms that move to another form cast the host to LoginActivity and call
 * showForm, so they only work inside LoginActivity.
 */
package com.ralbenex.accountservices.ui.login

import account.viewmodel.AccountViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ralbenex.accountservices.ui.R
import com.ralbenex.commonbase.base.act.BaseActivity
import login.AccountService
import login.BindPhoneController
import login.BindPhoneControllerView
import login.ForgetPSDController
import login.ForgetPSDControllerView
import login.LoginController
import login.LoginControllerView
import login.RegisterController
import login.RegisterControllerView
import login.ThirdLoginController
import login.UpdatePhoneController
import login.UpdatePhoneControllerView

/** A form of the account pages: its layout, the host's AccountViewModel and its text fields. */
abstract class AccountFormFragment(private val layoutId: Int) : Fragment() {

    /**
     * requireActivity throws while detached, and the cast throws if the host is not a
     * BaseActivity.
     */
    val host: BaseActivity get() = requireActivity() as BaseActivity

    /**
     * Keyed to the activity, not the fragment, so it returns the same instance the hosting
     * activity gets from its own provider. Being lazy, its first read must happen while the
     * fragment is attached.
     */
    val accountViewModel: AccountViewModel by lazy { ViewModelProvider(requireActivity(), ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))[AccountViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    /**
     * Reads an EditText's text with surrounding spaces removed, so " 138 " gives "138".
     * requireView throws if the view is not created yet or is already destroyed.
     */
    fun text(id: Int): String = requireView().findViewById<EditText>(id).text.toString().trim()
}

/** 验证码登录 (bgas_fragment_frist_verification), with the third-party login row. */
class FristVerificationFragment : AccountFormFragment(R.layout.bgas_fragment_frist_verification),
    LoginControllerView, AccountService {

    /**
     * This fragment is the view of two controllers: the phone/code login and the third-party login
     * row.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LoginController(host, accountViewModel).bindView(this)
        ThirdLoginController(host, accountViewModel).bindView(this)
        // The cast to LoginActivity throws if this form is hosted by another activity.
        view.findViewById<View>(R.id.bgas_tv_password_login).setOnClickListener {
            (host as LoginActivity).showForm(FristPasswordLoginFragment())
        }
        view.findViewById<View>(R.id.bgas_tv_register).setOnClickListener {
            (host as LoginActivity).showForm(FirstLoginFragment())
        }
    }

    override fun getLoginButton(): View = requireView().findViewById(R.id.bgas_btn_login)
    /**
     * Uses view? so this returns null when there is no view, while getLoginButton throws in that
     * case.
     */
    override fun getSendCodeView(): TextView? = view?.findViewById(R.id.bgas_tv_send_code)
    override fun getPhone(): String = text(R.id.bgas_et_phone)
    override fun getVerificationCode(): String = text(R.id.bgas_et_code)
    /**
     * An empty password and false for isPasswordLogin mark this form as the code login;
     * FristPasswordLoginFragment returns the opposite pair.
     */
    override fun getPassword(): String = ""
    override fun isPasswordLogin(): Boolean = false
    override fun isAgreed(): Boolean = requireView().findViewById<CheckBox>(R.id.bgas_cb_agree).isChecked
    override fun setAgreed(agreed: Boolean) {
        requireView().findViewById<CheckBox>(R.id.bgas_cb_agree).isChecked = agreed
    }

    override fun huaweiIconRes(): Int? = null
    override fun xiaomiIconRes(): Int? = null
    override fun qqIconRes(): Int? = null
    override fun wechatIconRes(): Int? = null
    /**
     * Hides the same row that iconContainer returns.
     */
    override fun hideThirdLogin() {
        requireView().findViewById<View>(R.id.bgas_ll_third).visibility = View.GONE
    }
    override fun showThirdLogin() {
        requireView().findViewById<View>(R.id.bgas_ll_third).visibility = View.VISIBLE
    }
    /**
     * The third-party row is also the container the controller gets for its icons.
     */
    override fun iconContainer(): ViewGroup? = view?.findViewById(R.id.bgas_ll_third)

    /** The third-party account still needs a phone: bind one, then log in. */
    override fun onThirdLoginFailed() {
        (host as LoginActivity).showForm(BindPhoneFragment.newInstance(loginFlow = true))
    }
}

/** 密码登录 (bgas_fragment_frist_password_login). */
class FristPasswordLoginFragment : AccountFormFragment(R.layout.bgas_fragment_frist_password_login),
    LoginControllerView {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LoginController(host, accountViewModel).bindView(this)
        view.findViewById<View>(R.id.bgas_tv_code_login).setOnClickListener {
            // This form was added to the back stack by showForm, so back pops it and the
            // code-login form shows again.
            host.onBackPressedDispatcher.onBackPressed()
        }
        view.findViewById<View>(R.id.bgas_tv_forget_password).setOnClickListener {
            (host as LoginActivity).showForm(FirstForgetPdFragment())
        }
    }

    override fun getLoginButton(): View = requireView().findViewById(R.id.bgas_btn_login)
    /**
     * Password login has no send-code view and no code, so both getters return fixed empty values.
     */
    override fun getSendCodeView(): TextView? = null
    override fun getPhone(): String = text(R.id.bgas_et_phone)
    override fun getVerificationCode(): String = ""
    override fun getPassword(): String = text(R.id.bgas_et_password)
    override fun isPasswordLogin(): Boolean = true
    override fun isAgreed(): Boolean = requireView().findViewById<CheckBox>(R.id.bgas_cb_agree).isChecked
    override fun setAgreed(agreed: Boolean) {
        requireView().findViewById<CheckBox>(R.id.bgas_cb_agree).isChecked = agreed
    }
}

/** 注册 (bgas_fragment_first_login): a new account by phone, code and password. */
class FirstLoginFragment : AccountFormFragment(R.layout.bgas_fragment_first_login), RegisterControllerView {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        RegisterController(host, accountViewModel).bindView(this)
    }

    override fun getRegisterButton(): View = requireView().findViewById(R.id.bgas_btn_register)
    override fun getSmsCodeButton(): TextView = requireView().findViewById(R.id.bgas_tv_send_code)
    override fun getPhoneNumber(): String = text(R.id.bgas_et_phone)
    override fun getPassword(): String? = text(R.id.bgas_et_password)
    override fun getSmsCode(): String? = text(R.id.bgas_et_code)
    override fun isAgreementChecked(): Boolean = requireView().findViewById<CheckBox>(R.id.bgas_cb_agree).isChecked
    override fun setAgreementChecked(checked: Boolean) {
        requireView().findViewById<CheckBox>(R.id.bgas_cb_agree).isChecked = checked
    }
}

/** 忘记密码 (bgas_fragment_first_forget_pd). */
class FirstForgetPdFragment : AccountFormFragment(R.layout.bgas_fragment_first_forget_pd), ForgetPSDControllerView {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ForgetPSDController(host, accountViewModel).bindView(this)
    }

    override fun confirmButton(): View = requireView().findViewById(R.id.bgas_btn_confirm)
    /**
     * Nullable and read through view?, so it returns null when there is no view, while the other
     * getters throw.
     */
    override fun sendCodeButton(): TextView? = view?.findViewById(R.id.bgas_tv_send_code)
    override fun phoneNumber(): String = text(R.id.bgas_et_phone)
    override fun verificationCode(): String = text(R.id.bgas_et_code)
    override fun password(): String = text(R.id.bgas_et_password)
}

/** 绑定手机 (bgas_fragment_bind_phone): bind-and-login or bind only (argument "loginFlow"). */
class BindPhoneFragment : AccountFormFragment(R.layout.bgas_fragment_bind_phone), BindPhoneControllerView {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments, as when the fragment is built with its plain constructor, fall back
        // to false, the bind-only flow.
        BindPhoneController(host, accountViewModel).bindView(this, arguments?.getBoolean("loginFlow") ?: false)
    }

    override fun getBindButton(): View = requireView().findViewById(R.id.bgas_btn_bind)
    override fun getSendCodeView(): TextView = requireView().findViewById(R.id.bgas_tv_send_code)
    override fun getPhone(): String = text(R.id.bgas_et_phone)
    override fun getVerificationCode(): String = text(R.id.bgas_et_code)

    companion object {
        // The flag is kept in the arguments bundle, which the fragment manager restores when it
        // recreates the fragment.
        fun newInstance(loginFlow: Boolean) = BindPhoneFragment().apply {
            arguments = Bundle().apply { putBoolean("loginFlow", loginFlow) }
        }
    }
}

/** 更换手机号 (bgas_fragment_update_phone). */
class UpdatePhoneFragment : AccountFormFragment(R.layout.bgas_fragment_update_phone), UpdatePhoneControllerView {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        UpdatePhoneController(host, accountViewModel).bindView(this)
    }

    /**
     * Each property read looks the view up again; requireView throws once the view is destroyed.
     */
    override val submitButton: View get() = requireView().findViewById(R.id.bgas_btn_confirm)
    override val sendCodeButton: TextView get() = requireView().findViewById(R.id.bgas_tv_send_code)
    override val phoneNumber: String get() = text(R.id.bgas_et_phone)
    override val verificationCode: String get() = text(R.id.bgas_et_code)
}
