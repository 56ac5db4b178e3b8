/*
 * Stores account and device identity values in an MMKV key-value store with ID
 * "account_data_meter", so each setter and its getter must use the same key string. Missing keys
 * never fail: booleans read as false, and strings read as null or as an empty string depending on
 * the getter. clearAllData wipes this store and then calls JniLib.clear(). The enter-app counter
 * is read from a separate store, so clearing does not reset it.
 */
package app.account3

import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.datastore.IAccountDataMeter
import com.tencent.mmkv.MMKV

class AccountDataMeterImpl : IAccountDataMeter {

    /**
     * Every read and write here except getEnterAppCount goes through this one store, which is why
     * clearAllData reaches all of them.
     */
    private val store = MMKV.mmkvWithID("account_data_meter")

    override fun clearAllData() {
        store.clearAll()
        JniLib.clear()
    }

    override fun setIfThirdAccount(thirdAccount: Boolean) {
        store.encode("thirdLogin", thirdAccount)
    }

    override fun getIfThirdAccount(): Boolean {
        // A missing key yields false, so an account counts as not third-party until
        // setIfThirdAccount(true) is stored.
        return store.decodeBool("thirdLogin", false)
    }

    override fun setThirdAccountAuthName(authName: String) {
        store.encode("thirdLoginAuthName", authName)
    }

    override fun getThirdAccountAuthName(): String? {
        return store.decodeString("thirdLoginAuthName", null)
    }

    override fun getMacAddress(): String {
        // An unsaved MAC address comes back as an empty string rather than null, so callers cannot
        // tell "never saved" from "saved as empty"; getAndroidID and getDeviceModel behave the
        // same way.
        return store.decodeString("mac") ?: ""
    }

    override fun saveMacAddress(macAddress: String) {
        store.encode("mac", macAddress)
    }

    override fun saveAndroidID(androidID: String) {
        store.encode("androidID", androidID)
    }

    override fun getAndroidID(): String {
        return store.decodeString("androidID") ?: ""
    }

    override fun getUserNO(): String? {
        return store.decodeString("userNO")
    }

    override fun setUserNO(userNo: String?) {
        store.encode("userNO", userNo)
    }

    override fun getUserName(): String? {
        return store.decodeString("userName")
    }

    override fun setUserName(userName: String?) {
        store.encode("userName", userName)
    }

    override fun setUserAvatar(userAvatar: String?) {
        store.encode("userAvatar", userAvatar)
    }

    override fun getUserAvatar(): String? {
        return store.decodeString("userAvatar")
    }

    override fun getDeviceModel(): String {
        return store.decodeString("deviceModel") ?: ""
    }

    override fun saveDeviceModel(deviceModel: String) {
        store.encode("deviceModel", deviceModel)
    }

    override fun getToken(): String? {
        return store.decodeString("token")
    }

    override fun setToken(token: String?) {
        store.encode("token", token)
    }

    override fun getOaid(): String? {
        return store.decodeString("oaid", null)
    }

    override fun saveOaid(oaid: String) {
        store.encode("oaid", oaid)
    }

    override fun getOpenID(): String? {
        return store.decodeString("openID", null)
    }

    override fun setOpenID(openID: String) {
        store.encode("openID", openID)
    }

    override fun setUnionID(union: String) {
        store.encode("unionID", union)
    }

    override fun getUnionID(): String? {
        return store.decodeString("unionID", null)
    }

    override fun getMemPer(): Boolean? {
        // decodeBool without a default returns a primitive false for a missing key, so despite the
        // nullable return type this never yields null. The key is "perMem", not "memPer".
        return store.decodeBool("perMem")
    }

    override fun getShowMemberTitle(): String? {
        // The title, content and button text each have a plain key and a "_res" key. The button
        // keys use the shorter prefix "showMemBtnText", so the key strings must be copied exactly.
        return store.decodeString("showMemberTitle")
    }

    override fun getShowMemberTitleResName(): String? {
        return store.decodeString("showMemberTitle_res")
    }

    override fun getShowMemberContent(): String? {
        return store.decodeString("showMemberContent")
    }

    override fun getShowMemberContentResName(): String? {
        return store.decodeString("showMemberContent_res")
    }

    override fun getShowMemberBtnText(): String? {
        return store.decodeString("showMemBtnText")
    }

    override fun getShowMemberBtnTextResName(): String? {
        return store.decodeString("showMemBtnText_res")
    }


    override fun getEnterAppCount(): Int {
        // This reads from a separate store with ID "as_app", so clearAllData does not reset it. A
        // missing key reads as 0.
        return MMKV.mmkvWithID("as_app").decodeInt("enterCount")
    }

}
