package com.ralbenex.accountservices.logic.viewCtl.usercenter

import android.view.View
import android.widget.TextView

/**
 * The user-centre header UserInfoViewController fills: member title, subtitle and button, the
 * user's name and uid, and the optional avatar, name and settings entries (a simple layout has
 * no avatar or name entry).
 */
interface UserInfoView {
    fun titleView(): TextView
    fun subtitleView(): TextView
    fun avatarView(): TextView
    fun userNameView(): TextView
    fun uidView(): TextView
    fun nameView(): View?
    fun settingsView(): View?
    fun avatarImage(): View?
    fun isSimpleLayout(): Boolean
}
