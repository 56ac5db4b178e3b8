/*
 * Persists grade-dialog history in the default MMKV store. It keeps a show-enabled flag, plus
 * counts, last times in epoch milliseconds, and the AccountFacade.enterAppCount value for the last
 * show, the last next-time click and the last rate click. Plain getters and setters each read or
 * write one key, and absent keys read as 0, false or true. recordShow, recordGoodReviewClick and
 * recordClickNext each bump a counter and stamp the current time and enter count together.
 */
package app.grade

import app.account2.AccountFacade
import com.tencent.mmkv.MMKV

class GradeDialogPrefs {

    // 常量键
    private val showGradeDialogKey = "ShowGradeDialog"
    private val showGradeDialogCountKey = "ShowGradeDialogCount"
    private val lastShowGradeDialogTimeKey = "LastShowGradeDialogTime"
    /**
     * Holds the AccountFacade.enterAppCount value that recordShow writes.
     */
    private val lastShowAtAppEnterCountKey = "LastShowGradeDialogAtAppEnterCount"

    private val clickNextTimeCountKey = "ClickNextTimeCount"
    /**
     * Despite the name, this key holds a Boolean: recordClickNext sets it to true and recordShow
     * resets it to false.
     */
    private val lastClickNextTimeKey = "LastClickNextTime"
    private val lastClickNextTimeTimeKey = "LastClickNextTimeTime" // 存储时间戳
    private val lastClickNextTimeAtAppEnterCountKey = "LastClickNextTimeAtAppEnterCount"

    private val lastClickGoGoodReviewTimeKey = "LastClickGoGoodReviewTime" // 存储时间戳
    private val clickGoGoodReviewCountKey = "ClickGoGoodReviewCount"
    private val lastClickGoGoodReviewAtAppEnterCountKey =
        "LastClickGoGoodReviewAtAppEnterCount"



    /**
     * Resolved on the first read or write, so MMKV must be initialized before any method here
     * runs.
     */
    private val storage by lazy {
        MMKV.defaultMMKV()
    }

    // 设置是否显示评分对话框
    fun setShowGradeDialog(show: Boolean) {
        storage.encode(showGradeDialogKey, show)
    }

    fun isShowGradeDialog():Boolean{
        // An absent key reads as true, so the dialog counts as enabled until
        // setShowGradeDialog(false) is stored, which the helper does on a rate-now click.
        return storage.getBoolean(showGradeDialogKey,true)

    }

    // 设置显示评分对话框次数
    fun setShowGradeDialogCount(value: Int) {
        storage.encode(showGradeDialogCountKey,value)
    }

    // 获取显示评分对话框次数
    fun getShowGradeDialogCount():Int{
        return storage.getInt(showGradeDialogCountKey,0)
    }

    fun setLastShowAtAppEnterCount(value: Int) {
        storage.encode(lastShowAtAppEnterCountKey,value)
    }

    fun getLastShowAtAppEnterCount():Int{
        return storage.getInt(lastShowAtAppEnterCountKey,0)
    }

    // 设置最后显示评分对话框的时间
    fun setLastShowGradeDialogTime(value: Long) {
        storage.encode(lastShowGradeDialogTimeKey,value)
    }

    // 获取最后显示评分对话框的时间
    fun getLastShowGradeDialogTime():Long{
        // A result of 0 means no show has been recorded yet.
        return storage.getLong(lastShowGradeDialogTimeKey,0)
    }

    // 设置点击去评分按钮次数
    fun setClickGoGoodReviewCount(value: Int) {
        storage.encode(clickGoGoodReviewCountKey,value)
    }

    // 获取点击去评分按钮次数
    fun getClickGoGoodReviewCount(): Int {
        return storage.getInt(clickGoGoodReviewCountKey,0)
    }

    // 设置上次是否点击了稍后反馈按钮
    fun setLastClickNextTime(value:Boolean){
        storage.encode(lastClickNextTimeKey,value)
    }


    // 获取上次是否点击了稍后反馈按钮
    fun isLastClickNextTime(): Boolean {
        return storage.getBoolean(lastClickNextTimeKey, false)
    }

    // 设置点击稍后反馈按钮次数
    fun setClickNextTimeCount(value: Int) {
        storage.encode(clickNextTimeCountKey,value)
    }

    // 获取点击稍后反馈按钮次数
    fun getClickNextTimeCount(): Int {
        return storage.getInt(clickNextTimeCountKey,0)
    }


    fun setLastClickNextTimeAtAppEnterCount(value: Int) {
        storage.encode(lastClickNextTimeAtAppEnterCountKey,value)
    }

    fun getLastClickNextTimeAtAppEnterCount(): Int {
        return storage.getInt(lastClickNextTimeAtAppEnterCountKey,0)
    }

    fun setLastClickGoGoodReviewAtAppEnterCount(value: Int) {
        storage.encode(lastClickGoGoodReviewAtAppEnterCountKey,value)
    }

    fun getLastClickGoGoodReviewAtAppEnterCount(): Int {
        return storage.getInt(lastClickGoGoodReviewAtAppEnterCountKey,0)
    }

    // 设置上次点击稍后反馈按钮的时间 (以时间戳形式)
    fun setLastClickNextTimeTime(timeInMillis: Long) {

        storage.encode(lastClickNextTimeTimeKey,timeInMillis)

    }

    // 获取上次点击稍后反馈按钮的时间 (以时间戳形式)
    fun getLastClickNextTimeTime(): Long {
        return storage.getLong(lastClickNextTimeTimeKey,0)

    }

    // 设置上次点击去评分按钮的时间 (以时间戳形式)
    fun setLastClickGoGoodReviewTime(timeInMillis: Long) {
        storage.encode(lastClickGoGoodReviewTimeKey,timeInMillis)
    }


    // 获取上次点击去评分按钮的时间 (以时间戳形式)
    fun getLastClickGoGoodReviewTime(): Long {
        return storage.getLong(lastClickGoGoodReviewTimeKey,0)
    }


    fun recordShow() {
        // Clearing the next-time flag first means it is true only between a next-time click and
        // the following show. Example: a count of 2 becomes 3, and the time and enter count are
        // overwritten with the current values.
        setLastClickNextTime(false)
        setShowGradeDialogCount(getShowGradeDialogCount() + 1)
        setLastShowGradeDialogTime(System.currentTimeMillis())
        setLastShowAtAppEnterCount(AccountFacade.enterAppCount)
    }

    /**
     * Called on rate-now clicks: a count of 0 becomes 1, and the stored time and enter count
     * become those of this click.
     */
    fun recordGoodReviewClick() {
        setClickGoGoodReviewCount(getClickGoGoodReviewCount() + 1)
        setLastClickGoGoodReviewTime(System.currentTimeMillis())
        setLastClickGoGoodReviewAtAppEnterCount(AccountFacade.enterAppCount)
    }

    fun recordClickNext() {
        setLastClickNextTime(true)
        setClickNextTimeCount(getClickNextTimeCount() + 1)
        setLastClickNextTimeTime(System.currentTimeMillis())
        setLastClickNextTimeAtAppEnterCount(AccountFacade.enterAppCount)
    }

    fun onClickCancel() {

    }

    fun onShowSkipped() {
    }

}
