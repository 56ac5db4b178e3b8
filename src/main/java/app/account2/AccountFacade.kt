/*
 * Routes account, device and membership reads and writes through one shared IAccountDataMeter kept
 * in a singleton, and reports login analytics. setAccountDataMeter must run before anything else;
 * until then every getter returns null, false or 0 and every setter silently does nothing. Some
 * setters return the facade so calls chain, as in setUserNo(a).setToken(b). The login handlers
 * read only userNo and the register flag from LoginData.
 */
package app.account2

import analytics.AnalyticsHelp
import app.util.Logger
import com.ralbenex.accountservices.datastore.IAccountDataMeter
import com.ralbenex.accountservices.moudle.UserInfoData
import com.ralbenex.accountservices.moudle.v2.LoginData

object AccountFacade {

    /**
     * The single backend behind every getter and setter; calling setAccountDataMeter again sends
     * all later reads and writes to the new instance.
     */
    private var accountDataMeter: IAccountDataMeter? = null

    fun setAccountDataMeter(accountDataMeter: IAccountDataMeter) {
        this.accountDataMeter = accountDataMeter
    }

    // ======= Getters =======

    val userAvatar: String?
        get() = accountDataMeter?.getUserAvatar()

    val userNo: String?
        get() = accountDataMeter?.getUserNO()

    val userName: String?
        get() = accountDataMeter?.getUserName()

    val token: String?
        get() = accountDataMeter?.getToken()

    val isThirdAccount: Boolean
        get() = accountDataMeter?.ifThirdAccount ?: false

    val openId: String?
        get() = accountDataMeter?.getOpenID()

    val unionId: String?
        get() = accountDataMeter?.getUnionID()

    val thirdAccountAuthName: String?
        get() = accountDataMeter?.getThirdAccountAuthName()

    /**
     * Stays nullable, unlike isThirdAccount, so callers must handle null themselves.
     */
    val memberPermission: Boolean?
        get() = accountDataMeter?.memPer

    val showMemberTitle: String?
        get() = accountDataMeter?.showMemberTitle

    val showMemberTitleResName: String?
        get() = accountDataMeter?.showMemberTitleResName

    val showMemberContent: String?
        get() = accountDataMeter?.showMemberContent

    val showMemberContentResName: String?
        get() = accountDataMeter?.showMemberContentResName

    val showMemberBtnText: String?
        get() = accountDataMeter?.showMemberBtnText

    val showMemberBtnTextResName: String?
        get() = accountDataMeter?.showMemberBtnTextResName

    val enterAppCount: Int
        get() = accountDataMeter?.getEnterAppCount() ?: 0

    val deviceModel: String?
        get() = accountDataMeter?.getDeviceModel()

    val androidId: String?
        get() = accountDataMeter?.getAndroidID()

    val macAddress: String?
        get() = accountDataMeter?.getMacAddress()

    val oaid: String?
        get() = accountDataMeter?.getOaid()

    // ======= Setters =======

    fun setUserAvatar(avatar: String?): AccountFacade {
        accountDataMeter?.setUserAvatar(avatar)
        // Returns the facade even when no backend is set, so a chain keeps going with no effect.
        return this
    }

    fun setUserNo(userNo: String?): AccountFacade {
        accountDataMeter?.setUserNO(userNo)
        return this
    }

    fun setUserName(userName: String?): AccountFacade {
        accountDataMeter?.setUserName(userName)
        return this
    }

    fun setToken(token: String?): AccountFacade {
        accountDataMeter?.setToken(token)
        return this
    }

    /**
     * Returns Unit, unlike setToken, so it cannot be chained.
     */
    fun setThirdAccount(isThird: Boolean) {
        accountDataMeter?.setIfThirdAccount(isThird)
    }

    fun setOpenId(openID: String) {
        accountDataMeter?.setOpenID(openID)
    }

    fun setUnionId(unionID: String) {
        accountDataMeter?.setUnionID(unionID)
    }

    fun setThirdAccountAuthName(authName: String) {
        accountDataMeter?.setThirdAccountAuthName(authName)
    }

    fun setAndroidId(androidID: String) {
        // The device fields are written through the backend's save methods, while the account
        // fields use its set methods.
        accountDataMeter?.saveAndroidID(androidID)
    }

    fun setDeviceModel(deviceModel: String) {
        accountDataMeter?.saveDeviceModel(deviceModel)
    }

    fun setMacAddress(macAddress: String): AccountFacade {
        accountDataMeter?.saveMacAddress(macAddress)
        return this
    }

    fun setOaid(oaid: String) {
        accountDataMeter?.saveOaid(oaid)
    }

    @JvmStatic
    fun clearAccountData() {
        // The log line is written even when no backend is set and nothing is cleared.
        Logger.logWithCode(20, "AccountDataMeter", "clearAllData")
        accountDataMeter?.clearAllData()
    }

    // ======= High-level logic =======

    fun handleLoginEvent(loginData: LoginData) {
        val userNo = loginData.userNo
        // A new registration records reportRegister and then reportLogin, so it produces both events in
        // that order.
        if (loginData.register) {
            AnalyticsHelp.createBuilder().reportRegister(userNo)
        }
        // Login is reported on every call, whether or not the user registered.
        AnalyticsHelp.createBuilder().reportLogin(userNo)
    }

    /**
     * Sends the same events in the same order as handleLoginEvent.
     */
    fun handleLoginResult(loginData: LoginData) {
        val userNo = loginData.userNo
        if (loginData.register) {
            AnalyticsHelp.createBuilder().reportRegister(userNo)
        }
        AnalyticsHelp.createBuilder().reportLogin(userNo)
    }

    /**
     * Stored account fields are left unchanged here; they change only through the setters.
     */
    fun onUserInfoUpdated(userInfoData: UserInfoData) {
    }
}
