/*
 * A singleton of suspend account operations: binding and modifying email or phone, changing and
 * resetting passwords, third-party bind and unbind, deregistration, and reading bind, profile and
 * membership data. Each method makes one call on the shared api client, then hands the raw
 * response and its isToast flag to setSubscribeResult, whose Result becomes the return value.
 * Write operations default isToast to true, and the three getters default it to false. Several api
 * methods take long positional argument lists, and each caller fills only the slots its
 * verification type uses, leaving the rest null.
 */
package account.services.v2

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.BindModel
import com.ralbenex.accountservices.moudle.v2.MemberModel
import com.ralbenex.accountservices.moudle.v2.UserInfoModel
import com.ralbenex.accountservices.netV2.ServerV2API

object UserServicesV2 : AccountServicesV2() {
    /**
     * Fetched once when the object initializes, and shared by every method below.
     */
    private val api = ServerV2API.getAccountApi()

    /**
     * # 修改/绑定本地账号-邮箱
     *
     *  用于修改或绑定本地账号(邮箱)
     *
     * |参数名称|参数描述|
     * |---|---|
     * |query_type|email_code : 邮箱验证码绑定|
     * |code|验证码|
     * |email|邮箱|
     */
    suspend fun modifyLocalAccountInEmail(email: String? = null, code: String? = null, isToast: Boolean = true):
            Result<BaseModel>{
        // Slots are query type, code, area code, phone number and email. The email variant nulls
        // the two phone slots that modifyLocalAccountInMobile fills.
        val result = api.modifyLocalAccount(
            "email_code",
            code,
            null,
            null,
            email
        )
        return setSubscribeResult(result, isToast)
    }

    /**
     * # 修改/绑定本地账号-手机
     *
     *  用于修改或绑定本地账号(手机)
     *
     * |参数名称|参数描述|
     * |---|---|
     * |query_type|mobile_code : 手机验证码绑定|
     * |code|验证码|
     * |area_code|国际区号|
     * |phone_number|手机号|
     */
    suspend fun modifyLocalAccountInMobile(mobileCode: String? = "86", mobile: String? = null,
                                           code: String? = null, isToast: Boolean = true):
            Result<BaseModel>{
        // mobileCode defaults to "86" but is nullable, so a caller can still pass null into the
        // area-code slot.
        val result = api.modifyLocalAccount(
            "mobile_code",
            code,
            mobileCode,
            mobile,
            null
        )
        return setSubscribeResult(result, isToast)
    }

    /**
     * # 修改密码
     *
     *  用于修改登录密码
     *
     * |参数名称|参数描述|
     * |---|---|
     * |source_password|原始密码|
     * |target_password|新密码|
     */
    suspend fun modifyPwd(oldPassword: String, newPassword: String, isToast: Boolean = true): Result<BaseModel>{
        // Both arguments are plain Strings, so swapping old and new would still compile. The order
        // must stay source then target, as in the table above.
        val result = api.modifyPwd(
            oldPassword,
            newPassword
        )
        return setSubscribeResult(result, isToast)
    }

    /**
     * # 修改用户信息(名字、头像等)
     *
     * |参数名称|参数描述|
     * |---|---|
     * |user_name|用户名|
     * |user_avatar|头像url|
     */
    suspend fun modifyUserInfo(userName: String? = null, userAvatar: String? = null, isToast: Boolean = true): Result<BaseModel>{
        // Either field may be null, and both are forwarded as given, so a caller can send only the
        // one it wants to change.
        val result = api.modifyUserInfo(
            userName,
            userAvatar
        )
        return setSubscribeResult(result, isToast)
    }

    /**
     * # 重设密码-邮箱
     *
     * |参数名称|参数描述|
     * |---|---|
     * |query_type|email_code : 邮箱验证码|
     * |code|验证码|
     * |email|邮箱|
     * |password|登录密码|
     */
    suspend fun resetPwdInEmailCode(email: String, code: String, password: String, isToast: Boolean = true): Result<BaseModel>{
        // Same layout as modifyLocalAccount with password appended as the sixth argument. The
        // phone slots are null for the email path.
        val result = api.resetPwd(
            "email_code",
            code,
            null,
            null,
            email,
            password
        )
        return setSubscribeResult(result, isToast)
    }

    /**
     * # 重设密码-手机号
     *
     * |参数名称|参数描述|
     * |---|---|
     * |query_type|mobile_code : 手机验证码|
     * |code|验证码|
     * |area_code|国际区号|
     * |phone_number|手机号|
     * |password|用户密码|
     */
    suspend fun resetPwdInMobileCode(mobileCode: String? = "86", mobile: String,
                                     code: String, password: String, isToast: Boolean = true): Result<BaseModel>{
        // The mirror of resetPwdInEmailCode: area code and phone fill slots three and four, and
        // the email slot is null.
        val result = api.resetPwd(
            "mobile_code",
            code,
            mobileCode,
            mobile,
            null,
            password
        )
        return setSubscribeResult(result, isToast)
    }

    /**
     * # 解绑第三方
     *
     *  用于解绑第三方
     *
     * |参数名称|参数描述|
     * |---|---|
     * |bind_type|第三方绑定方式|
     */
    suspend fun unbind(type: String, isToast: Boolean = true): Result<BaseModel>{
        // type is forwarded unchanged as bind_type, with no check against the values used by the
        // bind methods.
        val result = api.unbind(type)
        return setSubscribeResult(result, isToast)
    }

    /**
     * # 绑定账号 - 邮箱验证
     *
     * |参数名称|参数描述|
     * |---|---|
     * |bind_type|email_code|
     * |code|验证码|
     * |email|邮箱|
     */
    suspend fun bindInEmailCode(email: String, code: String, isToast: Boolean = true): Result<BaseModel>{
        // bind takes twelve positional arguments: 1 type, 2 code, 3 area code, 4 phone, 5 phone
        // token, 6 email, 7 openId, 8 unionId, 9 accessToken, 10 unfilled by every caller here, 11
        // avatar, 12 name. This call fills 1, 2 and 6.
        val result = api.bind(
            "email_code",
            code,
            null, null, null,
            email,
            null, null, null, null, null, null
        )
        return setSubscribeResult(result, isToast)
    }

    /**
     * # 绑定账号 - 手机号验证
     *
     *  绑定手机号
     *
     * |参数名称|参数描述|
     * |---|---|
     * |bind_type|mobile_code|
     * |code|验证码|
     * |area_code|国际区号|
     * |phone_number|手机号码|
     */
    suspend fun bindInMobileCode(mobileCode: String? = "86", mobile: String, code: String, isToast: Boolean = true): Result<BaseModel>{
        // Fills slots 1 to 4, with eight trailing nulls bringing the count to twelve.
        val result = api.bind(
            "mobile_code",
            code,
            mobileCode,
            mobile,
            null, null, null, null, null, null, null, null
        )
        return setSubscribeResult(result, isToast)
    }

    /**
     * # 绑定账号 - 手机号一键验证
     *
     * |参数名称|参数描述|
     * |---|---|
     * |phone_token|一键登录/手机快捷登录 的token|
     * |bind_type|mobile_quick|
     */
    suspend fun bindInMobileToken(mobileToken: String, isToast: Boolean = true): Result<BaseModel>{
        // Only slot 5, the one-tap phone token, is filled besides the type, and no code is sent.
        val result = api.bind(
            "mobile_quick",
            null, null, null,
            mobileToken,
            null, null, null, null, null, null, null
        )
        return setSubscribeResult(result, isToast)
    }

    /**
     * # 绑定账号 - 第三方
     */
    suspend fun bindInThird(type: String, openId: String, unionId: String, accessToken: String,
                            userAvatar: String? = null, userName: String? = null,
                            isToast: Boolean = true): Result<BaseModel>{
        // type is the caller's third-party bind type. openId, unionId and accessToken go to slots
        // 7 to 9, and the optional avatar and name go to 11 and 12.
        val result = api.bind(
            type,
            null, null, null, null, null,
            openId,
            unionId,
            accessToken,
            null,
            userAvatar,
            userName
        )
        return setSubscribeResult(result, isToast)
    }

    /**
     * # 注销账号
     *
     *  用于注销账号
     */
    suspend fun deregister(isToast: Boolean = true): Result<BaseModel>{
        // Takes no arguments, so the account it acts on comes from whatever state the api client
        // already holds.
        val result = api.deregister()
        return setSubscribeResult(result, isToast)
    }

    /**
     * # 获取用户绑定数据
     *
     *  授权绑定列表
     */
    suspend fun getBindStatus(isToast: Boolean = false): Result<BindModel>{
        // Unlike the write operations, the three getters default isToast to false.
        val result = api.getAuthInfo()
        return setSubscribeResult(result, isToast)
    }

    /**
     * # 获取用户信息
     */
    suspend fun getUserInfo(isToast: Boolean = false): Result<UserInfoModel>{
        val result = api.getUserInfo()
        return setSubscribeResult(result, isToast)
    }

    /**
     * # 获取用户会员等级
     */
    suspend fun getUserStatus(isToast: Boolean = false): Result<MemberModel>{
        val result = api.getMemberStatus()
        return setSubscribeResult(result, isToast)
    }
}
