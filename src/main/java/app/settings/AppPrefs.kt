/*
 * Wraps two private SharedPreferences files behind typed getters and setters. app_config holds
 * session, profile, VIP, location and order values, and app_permanent holds launch flags, a
 * counter and a file name. Every prefs-backed accessor fetches its file again through the
 * application context. Every setter writes through a fresh editor followed by apply(), so each
 * value is saved asynchronously on its own. When a key is absent the getters return a default, and
 * that default is also what they return after clearConfigPrefs or clearPermanentPrefs empties a
 * file.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import com.belroro.tarotcard.BaseApplication

/**
 * 全局 SharedPreferences 存取门面。
 *
 * - 对外只暴露「语义化 getter / setter」，调用方不必再拼 key 字符串。
 * - 通过 `@JvmStatic` 暴露，Java 侧可直接 `AppPrefs.getToken()`。
 *
 * 区分两个文件：
 * - `app_config`：业务会话数据（见 [clearConfigPrefs]）。
 * - `app_permanent`：首次启动等标志位（见 [clearPermanentPrefs]）。
 */
object AppPrefs {

    // ---------- 存储 Prefs 引用 ----------

    /** 业务会话级偏好。 */
    @JvmStatic
    val configPrefs: SharedPreferences
        get() = BaseApplication.getAppContext()!!
            .getSharedPreferences("app_config", Context.MODE_PRIVATE)

    /** 标志位偏好：首次启动、审核状态等。 */
    @JvmStatic
    val permanentPrefs: SharedPreferences
        get() = BaseApplication.getAppContext()!!
            .getSharedPreferences("app_permanent", Context.MODE_PRIVATE)

    /**
     * Each read calls configPrefs.edit() again. Two setters called one after the other therefore
     * use separate editors and two apply() calls instead of one batched write.
     */
    @JvmStatic
    val editor: SharedPreferences.Editor
        get() = configPrefs.edit()

    // ---------- 业务会话字段 ----------

    @JvmStatic fun getToken(): String? = configPrefs.getString("token", "")
    /**
     * putString returns the editor itself, so this write behaves like the other setters. Passing
     * null removes the key, and after that getToken returns its empty default.
     */
    @JvmStatic fun setToken(value: String?) = editor.putString("token", value)?.apply()

    @JvmStatic fun getTokenType(): String? = configPrefs.getString("token_type", "")
    @JvmStatic fun setTokenType(value: String?) = editor.putString("token_type", value).apply()

    /**
     * Until a user id is stored this returns "-1" rather than null or empty. Callers checking for
     * a missing user must compare against that value.
     */
    @JvmStatic fun getUserId(): String? = configPrefs.getString("user_id", "-1")
    @JvmStatic fun setUserId(value: String?) = editor.putString("user_id", value).apply()

    @JvmStatic fun isLoginPassword(): Boolean = configPrefs.getBoolean("psdlogin", false)
    @JvmStatic fun setPsdLogin(value: Boolean) = editor.putBoolean("psdlogin", value).apply()

    @JvmStatic fun getMemberId(): String? = configPrefs.getString("member_id", "")
    @JvmStatic fun setMemberId(value: String?) = editor.putString("member_id", value).apply()

    @JvmStatic fun getMemberName(): String? = configPrefs.getString("member_name", "")
    @JvmStatic fun setMemberName(value: String?) = editor.putString("member_name", value).apply()

    /**
     * The counters for videos, likes, fans and follows are stored as strings that default to "0",
     * and callers must parse them before doing arithmetic.
     */
    @JvmStatic fun getVideoNum(): String? = configPrefs.getString("video_num", "0")
    @JvmStatic fun setVideoNum(value: String?) = editor.putString("video_num", value).apply()

    @JvmStatic fun getVideoLikeNum(): String? = configPrefs.getString("video_like_num", "0")
    @JvmStatic fun setVideoLikeNum(value: String?) = editor.putString("video_like_num", value).apply()

    @JvmStatic fun getFabulousNum(): String? = configPrefs.getString("fabulous_num", "0")
    @JvmStatic fun setFabulousNum(value: String?) = editor.putString("fabulous_num", value).apply()

    @JvmStatic fun getFansNum(): String? = configPrefs.getString("fans_num", "0")
    @JvmStatic fun setFansNum(value: String?) = editor.putString("fans_num", value).apply()

    @JvmStatic fun getFollowNum(): String? = configPrefs.getString("follow_num", "0")
    @JvmStatic fun setFollowNum(value: String?) = editor.putString("follow_num", value).apply()

    /**
     * The login flag is stored separately from the token. setLogin(false) leaves the token and the
     * other session values in place, while clearConfigPrefs removes them all.
     */
    @JvmStatic fun isLogin(): Boolean = configPrefs.getBoolean("islogin", false)
    @JvmStatic fun setLogin(value: Boolean) = editor.putBoolean("islogin", value).apply()

    /**
     * avatarstring and the avatar key further down are two separate entries with the same default,
     * and writing one leaves the other unchanged.
     */
    @JvmStatic fun getAvatarString(): String? = configPrefs.getString("avatarstring", "23")
    @JvmStatic fun setAvatarString(value: String?) = editor.putString("avatarstring", value).apply()

    @JvmStatic fun isVip(): Boolean = configPrefs.getBoolean("isVip", false)
    @JvmStatic fun setVip(value: Boolean) = editor.putBoolean("isVip", value).apply()

    @JvmStatic fun isGoVip(): Boolean = configPrefs.getBoolean("isGoVip", false)
    @JvmStatic fun setGoVip(value: Boolean) = editor.putBoolean("isGoVip", value).apply()

    @JvmStatic fun isHasStoreLocation(): Boolean = configPrefs.getBoolean("hasStoreLocation", false)
    @JvmStatic fun setHasStoreLocation(value: Boolean) = editor.putBoolean("hasStoreLocation", value).apply()

    @JvmStatic fun getVideoTypeName(): String? = configPrefs.getString("video_type_name", "分类")
    @JvmStatic fun setVideoTypeName(value: String?) = editor.putString("video_type_name", value).apply()

    @JvmStatic fun getVideoTypeId(): String? = configPrefs.getString("video_type_id", "1")
    @JvmStatic fun setVideoTypeId(value: String?) = editor.putString("video_type_id", value).apply()

    /**
     * Address, longitude and latitude are all kept as strings. Longitude and latitude read "0"
     * until they are set.
     */
    @JvmStatic fun getAddress(): String? = configPrefs.getString("address", "南京")
    @JvmStatic fun setAddress(value: String?) = editor.putString("address", value).apply()

    @JvmStatic fun getLongitude(): String? = configPrefs.getString("longitude", "0")
    @JvmStatic fun setLongitude(value: String?) = editor.putString("longitude", value).apply()

    @JvmStatic fun getLatitude(): String? = configPrefs.getString("latitude", "0")
    @JvmStatic fun setLatitude(value: String?) = editor.putString("latitude", value).apply()

    @JvmStatic fun getAvatar(): String? = configPrefs.getString("avatar", "23")
    @JvmStatic fun setAvatar(value: String?) = editor.putString("avatar", value).apply()

    @JvmStatic fun getNumber(): String? = configPrefs.getString("number", "000000")
    @JvmStatic fun setNumber(value: String?) = editor.putString("number", value).apply()

    @JvmStatic fun getMobile(): String? = configPrefs.getString("mobile", "13888888888")
    @JvmStatic fun setMobile(value: String?) = editor.putString("mobile", value).apply()

    @JvmStatic fun getCity(): String? = configPrefs.getString("city", "")
    @JvmStatic fun setCity(value: String?) = editor.putString("city", value).apply()

    @JvmStatic fun getProvince(): String? = configPrefs.getString("province", "")
    @JvmStatic fun setProvince(value: String?) = editor.putString("province", value).apply()

    @JvmStatic fun getDescription(): String? = configPrefs.getString("description", "")
    @JvmStatic fun setDescription(value: String?) = editor.putString("description", value).apply()

    @JvmStatic fun getSex(): String? = configPrefs.getString("sex", "男")
    /**
     * The int itself is never stored, only a label, so getSex returns a string. 0 and 1 both store
     * "男", and any other int, such as 2 or -1, stores "女".
     */
    @JvmStatic fun setSex(value: Int) {
        when (value) {
            0 -> editor.putString("sex", "男").apply()
            1 -> editor.putString("sex", "男").apply()
            else -> editor.putString("sex", "女").apply()
        }
    }

    @JvmStatic fun getBirthday(): String? = configPrefs.getString("birthday", "")
    @JvmStatic fun setBirthday(value: String?) = editor.putString("birthday", value).apply()

    @JvmStatic fun getVipExpireDate(): String? = configPrefs.getString("VipExpireDate", "")
    @JvmStatic fun setVipExpireDate(value: String?) = editor.putString("VipExpireDate", value).apply()

    @JvmStatic fun getVipDate(): String? = configPrefs.getString("vipDate", "")
    @JvmStatic fun setVipDate(value: String?) = editor.putString("vipDate", value).apply()

    /**
     * vipType is the only int kept in app_config, and it reads 0 until set.
     */
    @JvmStatic fun getVipType(): Int = configPrefs.getInt("vipType", 0)
    @JvmStatic fun setVipType(value: Int) = editor.putInt("vipType", value).apply()

    @JvmStatic fun getRegIds(): String? = configPrefs.getString("regIds", "")
    @JvmStatic fun setRegIds(value: String?) = editor.putString("regIds", value).apply()

    @JvmStatic fun getActivityNum(): String? = configPrefs.getString("activity_num", "0")
    @JvmStatic fun setActivityNum(value: String?) = editor.putString("activity_num", value).apply()

    @JvmStatic fun getBizId(): String? = configPrefs.getString("bizId", "0")
    @JvmStatic fun setBizId(value: String?) = editor.putString("bizId", value).apply()

    @JvmStatic fun setDomain(value: String?) = editor.putString("domain", value).apply()

    /** 读取保存的文件名，并把其中的 ":" 替换为 "_"。 */
    @JvmStatic fun getFileName(): String? =
        permanentPrefs.getString("fileName", "")!!.replace(":", "_")
    /**
     * The getter above and this setter use app_permanent, so clearConfigPrefs leaves the file name
     * intact. The colon replacement happens only on read: a stored "a:b:c" comes back as "a_b_c",
     * while the stored value keeps its colons.
     */
    @JvmStatic fun setFileName(value: String?) = permanentPrefs.edit().putString("fileName", value).apply()

    @JvmStatic fun getStoreAuth(): String? = configPrefs.getString("store_auth", "0")
    @JvmStatic fun setStoreAuth(value: String?) = editor.putString("store_auth", value).apply()

    @JvmStatic fun getLag(): String? = configPrefs.getString("lag", "cn")
    @JvmStatic fun setLag(value: String?) = editor.putString("lag", value).apply()

    @JvmStatic fun getOrderNo(): String? = configPrefs.getString("orderNo", "")
    @JvmStatic fun setOrderNo(value: String?) = editor.putString("orderNo", value).apply()

    @JvmStatic fun getOutOrderNo(): String? = configPrefs.getString("outOrderNo", "")
    @JvmStatic fun setOutOrderNo(value: String?) = editor.putString("outOrderNo", value).apply()

    /**
     * subVip is a separate key from isVip, so setting one does not change what the other returns.
     */
    @JvmStatic fun isSubVip(): Boolean = configPrefs.getBoolean("subVip", false)
    @JvmStatic fun setSubVip(value: Boolean) = editor.putBoolean("subVip", value).apply()

    // ---------- app_permanent 中的字段 ----------

    @JvmStatic fun getFirstAppNum(): Int = permanentPrefs.getInt("FirstAppnum", 0)
    /**
     * Reads the current count and writes that value plus one. With the default 0 the first call
     * stores 1, and a stored 2 becomes 3.
     */
    @JvmStatic fun incrementFirstAppNum() = permanentPrefs.edit().putInt("FirstAppnum", getFirstAppNum() + 1).apply()

    /**
     * Reads true on a fresh install and again after clearPermanentPrefs, until
     * markFirstAppLaunched stores false. Apart from clearing the file, no method here sets it back
     * to true.
     */
    @JvmStatic val isFirstApp: Boolean get() = permanentPrefs.getBoolean("FirstApp", true)
    @JvmStatic fun markFirstAppLaunched() = permanentPrefs.edit().putBoolean("FirstApp", false).apply()

    /**
     * The review flag reads false until markReviewed stores true. Nothing here stores false again
     * except clearing the file.
     */
    @JvmStatic val isReview: Boolean get() = permanentPrefs.getBoolean("review", false)
    @JvmStatic fun markReviewed() = permanentPrefs.edit().putBoolean("review", true).apply()

    /**
     * This is not stored in prefs. It is an exact, case-sensitive match of ChannelHolder.instance.channel
     * against "huawei".
     */
    @JvmStatic val isHuaweiChannel: Boolean get() = ChannelHolder.instance.channel == "huawei"

    /**
     * LoadTarot follows the same pattern: it reads false until markTarotLoaded stores true.
     */
    @JvmStatic val isTarotLoaded: Boolean get() = permanentPrefs.getBoolean("LoadTarot", false)
    @JvmStatic fun markTarotLoaded() = permanentPrefs.edit().putBoolean("LoadTarot", true).apply()

    /**
     * This flag defaults to true. Unlike the mark methods, its setter takes a value, so the flag
     * can be set back to true without clearing the file.
     */
    @JvmStatic val isFirstStartMainActivity: Boolean
        get() = permanentPrefs.getBoolean("isFirstStartMainActivity", true)
    @JvmStatic fun setFirstStartMainActivity(value: Boolean) =
        permanentPrefs.edit().putBoolean("isFirstStartMainActivity", value).apply()

    // ---------- 清空 ----------

    /** 清空全部「业务会话」字段。 */
    @JvmStatic
    fun clearConfigPrefs() {
        // Removes every key in app_config, so each config getter falls back to its default. For
        // example, getUserId returns "-1" and isLogin returns false. app_permanent is untouched.
        configPrefs.edit().clear().apply()
    }

    /** 清空 app_permanent 中的全部字段。 */
    @JvmStatic
    fun clearPermanentPrefs() {
        // After this, isFirstApp and isFirstStartMainActivity read true again and getFirstAppNum
        // returns 0, the same as on a fresh install.
        permanentPrefs.edit().clear().apply()
    }
}
