/*
 * Decides whether and when to show an app-rating dialog, and then shows it on the current
 * foreground activity. A remote JSON config is parsed into a GoodReputationBean, and
 * shouldShowGrade gates on it in two levels: a random probability draw, then day-based or
 * entry-count-based timing rules. startGradeDialogTask stores the bean and arms a delayed attempt,
 * while countAppEntry can trigger an earlier attempt on a set entry count. Each attempt runs
 * through goGrade, which checks the top activity first. The shared flag shouldShow and the single
 * job keep later triggers from showing the dialog a second time once one attempt has shown it.
 */
package app.grade

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import app.account.AccountConfig
import app.account2.AccountFacade
import app.util.Logger
import com.ralbenex.accountservices.grade.GoodReputationBean
import com.ralbenex.accountservices.grade.GradeDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Calendar

object GradeHelper {
    private const val TAG = "GradeHelper"

    private val storage = GradeDialogPrefs()
    /**
     * Runs on the main dispatcher, so the delay and the goGrade calls after it run on the UI
     * thread. The SupervisorJob means a failed child does not cancel the scope's other coroutines.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Holds the one pending delayed attempt. Every trigger cancels it first, so at most one timer
     * is outstanding.
     */
    private var job: Job? = null
    private var config: GoodReputationBean = GoodReputationBean()
    private val packageNames = mutableListOf<String>()
    /**
     * Cleared when the dialog is shown or storage forbids it. countAppEntry and the destroy
     * callback check it, but goGrade does not check it itself.
     */
    private var shouldShow = true // use for stop show dialog
    /**
     * Activities, like the member activity, on top of which the dialog is postponed until they are
     * destroyed.
     */
    private val blacklistActivities = mutableListOf<Class<out Activity>>()
    /**
     * Counts countAppEntry calls for the whole process lifetime. startGradeDialogTask does not
     * reset it.
     */
    private var callCount: Int = 0
    private var dialogFactory: ((Context)->GradeDialog2)? = null

    fun setDialogFactory(call: (Context)->GradeDialog2) {
        dialogFactory = call
    }

    /**
     * Shows the dialog at once, bypassing the activity checks. It still requires storage to allow
     * showing, and it cancels the pending timer so no second dialog follows.
     */
    fun showGradeDialogNow(mActivity: Activity) {
        if (storage.isShowGradeDialog()) {
            shouldShow = false
            job?.cancel()
            (dialogFactory?.invoke(mActivity) ?: GradeDialog(mActivity)).show()
        }
    }

    /**
     * Call this before countAppEntry, because it sets the config and package list that
     * countAppEntry and goGrade read.
     */
    fun startGradeDialogTask(mContext: Context, bean: GoodReputationBean) {
        if (AccountConfig.instance.isInitialized) {
            Logger.e(TAG, "startGradeDialogTask: goodReputationBean:$bean")
        }
        config = bean
        job?.cancel()
        job = null
        if (storage.isShowGradeDialog()) {
            shouldShow = true
            packageNames.clear()
            // These prefixes let goGrade tell this app's own activities from foreign ones.
            packageNames.addAll(getActivityPackageNames(mContext))
            // timeOn is in seconds, so timeOn = 50 waits 50,000 ms before the attempt. A negative
            // value tries immediately on the calling thread, while 0 still goes through a
            // coroutine dispatch.
            if (config.timeOn >= 0) {
                job = scope.launch {
                    delay(config.timeOn * 1000)
                    if (AccountConfig.instance.isInitialized) {
                        Logger.e(TAG, "startGradeDialogTask: 延时结束")
                    }
                    goGrade()
                }
            } else {
                goGrade()
            }
        } else {
            shouldShow = false
        }
    }

    /**
     * Fires only when the count exactly equals functionStartNum. With functionStartNum = 2, the
     * second call triggers an attempt, and the third and later calls never do.
     */
    fun countAppEntry() {
        callCount++
        if (shouldShow && callCount == config.functionStartNum && storage.isShowGradeDialog()) {
            // Cancelling the timer matters because the timer's goGrade does not re-check
            // shouldShow and could otherwise show the dialog again.
            job?.cancel()
            job = null
            goGrade()
        }
    }

    fun addBlacklistActivity(actClass: Class<out Activity>) {
        blacklistActivities.add(actClass)
    }

    private fun goGrade() {
        if (AccountConfig.instance.isInitialized) {
            Logger.e(TAG, "goGrade: ---" + packageNames.joinToString { it })
        }
        try {
            // With no foreground activity the attempt is simply dropped, and nothing retries it.
            val topActivity = ActivityUtils.getTopActivity() ?: return
            Logger.e(TAG, "current activity packageName: ${topActivity.packageName}")
            var isMineActivity = false
            // Matches by prefix against the manifest activities' package names. return@forEach
            // only ends the current lambda call, so the loop continues, but the flag stays true
            // once set.
            packageNames.forEach {
                if (topActivity.packageName.startsWith(it)) {
                    isMineActivity = true
                    return@forEach
                }
            }
            Logger.e(
                TAG,
                "topAc: isDestroyed->${topActivity.isDestroyed}  isFinishing->${topActivity.isFinishing}  isMineActivity->$isMineActivity"
            )
            // If packageNames came back empty, no activity matches, and every attempt stops here.
            if (topActivity.isDestroyed || topActivity.isFinishing || !isMineActivity) {
                Logger.e(TAG, " return show dialog")
                return
            } else if (topActivity.javaClass == AccountConfig.instance.activityConfig.getMemberActivity() || blacklistActivities.contains(
                    topActivity.javaClass
                )
            ) {
                Logger.e(
                    TAG,
                    "current activity is Mem Activity, wait activity destroy before show dialog delayed 200ms"
                )
                // On Android Q and above the attempt is deferred until a blacklisted activity is
                // destroyed. Below Q it falls through and shows the dialog on that activity right
                // away. Each deferred attempt registers its own new callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    topActivity.application.registerActivityLifecycleCallbacks(
                        ActivityDestroyCallback()
                    )
                    return
                }
            }
            // showDialog is posted to the activity's UI thread because goGrade can also be reached
            // from the synchronous startGradeDialogTask or countAppEntry path.
            topActivity.runOnUiThread {
                showDialog(
                    topActivity
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Retries showing the dialog once a blacklisted activity has been destroyed.
    private class ActivityDestroyCallback() : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        /**
         * Destruction of any other activity is ignored, and the callback stays registered until a
         * blacklisted or member activity is destroyed. It unregisters itself before retrying so it
         * fires at most once. After 200 ms goGrade runs again and re-checks whichever activity is
         * then on top.
         */
        override fun onActivityDestroyed(activity: Activity) {
            if (activity.javaClass != AccountConfig.instance.activityConfig.getMemberActivity() && !blacklistActivities.contains(
                    activity.javaClass
                )
            ) {
                return
            }
            Logger.e(TAG, "blacklist activity destroy, delayed 200ms show dialog")
            activity.application.unregisterActivityLifecycleCallbacks(this)
            scope.launch {
                delay(200)
                if (shouldShow) {
                    goGrade()
                }
            }
        }

    }


    private fun showDialog(activity: Activity) {
        Logger.e(TAG, "show dialog success")
        // The flag is cleared before show() so that later triggers see the dialog as already
        // handled.
        shouldShow = false
        (dialogFactory?.invoke(activity) ?: GradeDialog(activity)).show()
    }

    /**
     * Reads the manifest activities with GET_ACTIVITIES and keeps each one's package name, so the
     * list can hold duplicates. On any exception it returns an empty list.
     */
    private fun getActivityPackageNames(context: Context): List<String> {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_ACTIVITIES
            )
            packageInfo.activities?.map { it.packageName }?.toList(
            ) ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Expects the keys under data.default. Null or empty input yields a default bean. On a missing
     * key or malformed JSON, the exception is caught, and the same bean is returned with only the
     * fields assigned before the failure. open is true only for the string "true", ignoring case.
     * Non-numeric probability, functionStartNum and timeOn fall back to 100, 2 and 50.
     */
    fun parseConfig(configStr: String?): GoodReputationBean {
        if (AccountConfig.instance.isInitialized) {
            Logger.e(TAG, "initRemoteIsShowGrade: 好评弹窗远程配置：${configStr}")
        }
        val bean = GoodReputationBean()
        if (configStr?.isNotEmpty() == true) {
            try {
                val json1 = JSONObject(configStr)
                val json2 = json1.getJSONObject("data")
                val default = json2.getJSONObject("default")
                bean.open = default.getString("open").toBoolean()
                bean.probability = default.getString("probability").toIntOrNull() ?: 100
                bean.functionStartNum = default.getString("functionStartNum").toIntOrNull() ?: 2
                bean.timeOn = default.getString("timeOn").toLongOrNull() ?: 50
                bean.popUpTiming = default.getBoolean("popUpTiming")
                bean.popUpTimingPlan = default.getString("popUpTimingPlan")
                bean.popUpTimingCount = default.getInt("popUpTimingCount")
                bean.thatLaterClicks = default.getBoolean("thatLaterClicks")
                bean.thatLaterClicksPlan = default.getString("thatLaterClicksPlan")
                bean.thatLaterClicksCount = default.getInt("thatLaterClicksCount")
                return bean
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bean
    }


    /**
     * The second level is evaluated only when the first passes. The first level's random draw is
     * taken once per call, so repeated calls can give different answers.
     */
    fun shouldShowGrade(bean: GoodReputationBean): Boolean {

        if (AccountConfig.instance.isInitialized) {
            Logger.v(TAG, "Perform auto good review judgment")
        }
        val firstLevel = passesFirstLevel(bean)
        if (AccountConfig.instance.isInitialized) {
            Logger.v(TAG, "Meet the first level prerequisite： $firstLevel")
        }
        if (firstLevel) {
            val secondLevel = passesSecondLevel(bean)
            if (AccountConfig.instance.isInitialized) {
                Logger.v(TAG, "Meet the second level prerequisite: $secondLevel")
            }
            if (secondLevel) {
                return true
            }
        }
        return false
    }


    fun passesFirstLevel(bean: GoodReputationBean): Boolean {
        // The draw is 0..99, and it passes when random < probability. Probability 100 always
        // passes, 0 never passes, and 30 passes about 30 % of the time.
        val random = (Math.random() * 100).toInt()
        if (AccountConfig.instance.isInitialized) {
            Logger.v(
                TAG, "Perform first-level good review judgment " +
                        "open：${bean.open}  " +
                        "isCanShowGradeDialog:${storage.isShowGradeDialog()}  " +
                        "probability:${bean.probability} " +
                        "random:$random"
            )
        }
        return bean.open && storage.isShowGradeDialog() && !(random >= bean.probability)
    }

    /**
     * Returns true when neither switch decides the outcome. That covers both switches being off,
     * and each active switch having its precondition unmet.
     */
    fun passesSecondLevel(bean: GoodReputationBean): Boolean {
        if (AccountConfig.instance.isInitialized) {
            Logger.v(
                TAG,
                "Perform second-level good review judgment: ${bean.popUpTiming}  ${bean.thatLaterClicks}"
            )
        }
        if (bean.popUpTiming) {
            if (AccountConfig.instance.isInitialized) {
                Logger.v(TAG, "New user switch has been activated")
            }
            // The install-time rule applies only while the stored show count is zero. Otherwise
            // control falls through to the later-click rule.
            if (canShowGradeDialog()) {
                if (AccountConfig.instance.isInitialized) {
                    Logger.v(TAG, "Meet the requirements for new users")
                }
                val result: Boolean = when (bean.popUpTimingPlan) {
                    "plan1" -> {
                        val pm1 = Utils.getApp().packageManager
                        val packageInfo =
                            pm1.getPackageInfo(AppUtils.getAppPackageName(), 0)
                        val currentInstallTime = packageInfo.firstInstallTime
                        if (AccountConfig.instance.isInitialized) {
                            Logger.v(
                                TAG,
                                "current plan is day, currentInstall Time: $currentInstallTime config:${bean.popUpTimingCount}"
                            )
                        }
                        // Counts calendar days since install. With popUpTimingCount = 3 and
                        // installation on Monday, Wednesday gives 2 ≥ 2, which is true.
                        hasDaysElapsed(
                            currentInstallTime,
                            System.currentTimeMillis(),
                            bean.popUpTimingCount - 1
                        )
                    }

                    "plan2" -> {
                        if (AccountConfig.instance.isInitialized) {
                            Logger.v(
                                TAG,
                                "current plan is count, current enter app count: ${AccountFacade.enterAppCount} config:${bean.popUpTimingCount}"
                            )
                        }
                        if (AccountFacade.enterAppCount >= bean.popUpTimingCount) {
                            true
                        } else {
                            false
                        }
                    }

                    else -> {
                        true
                    }
                }
                if (AccountConfig.instance.isInitialized) {
                    Logger.v(TAG, "result : $result")
                }
                return result
            } else {
                if (AccountConfig.instance.isInitialized) {
                    Logger.v(TAG, "Not meeting the requirements for new users")
                }
            }
        }

        if (bean.thatLaterClicks) {
            if (AccountConfig.instance.isInitialized) {
                Logger.v(TAG, "Talk about it later. has been activated.")
            }
            // Applies only if the user's last choice was "later". Otherwise control falls through
            // to the final true.
            if (storage.isLastClickNextTime()) {
                if (AccountConfig.instance.isInitialized) {
                    Logger.v(TAG, "Let's talk about it after the last click.")
                }
                val result = when (bean.thatLaterClicksPlan) {
                    "plan1" -> {
                        Logger.v(
                            TAG,
                            "current plan is day, lastClickNextTime Time ${storage.getLastClickNextTimeTime()} config:${bean.thatLaterClicksCount}"
                        )
                        // With thatLaterClicksCount = 1 and the click on day 10, day 11 gives 1 <
                        // 2 and day 12 gives 2 ≥ 2. The comparison requires count + 1 full
                        // calendar days.
                        hasDaysElapsed(
                            storage.getLastClickNextTimeTime(),
                            System.currentTimeMillis(),
                            bean.thatLaterClicksCount + 1
                        )
                    }

                    "plan2" -> {
                        val currentEnterAppCount = AccountFacade.enterAppCount
                        val lastClickNextTimeAtAppEnterCount =
                            storage.getLastClickNextTimeAtAppEnterCount()
                        if (AccountConfig.instance.isInitialized) {
                            Logger.v(
                                TAG,
                                "current plan is count, current enter app count:" +
                                        "$currentEnterAppCount - $lastClickNextTimeAtAppEnterCount" +
                                        " config:${bean.thatLaterClicksCount}"
                            )
                        }
                        // Strictly greater: count 3, a click at entry 5, and the current entry 9
                        // give 4 > 3, which is true. Entry 8 gives 3 > 3, which is false.
                        currentEnterAppCount - lastClickNextTimeAtAppEnterCount > bean.thatLaterClicksCount
                    }

                    else -> {
                        true
                    }
                }
                if (AccountConfig.instance.isInitialized) {
                    Logger.v(TAG, "result : $result")
                }
                return result
            } else {
                if (AccountConfig.instance.isInitialized) {
                    Logger.v(TAG, "Not meeting")
                }
            }
        }
        return true
    }

    /**
     * Both times are truncated to local midnight before dividing, so the difference counts
     * midnights crossed, not 24-hour spans. 23:59 one day and 00:01 the next give a difference of
     * 1.
     */
    private fun hasDaysElapsed(timestamp1: Long, timestamp2: Long, targetDays: Int): Boolean {
        val calendar1 = Calendar.getInstance().apply { timeInMillis = timestamp1 }
        val calendar2 = Calendar.getInstance().apply { timeInMillis = timestamp2 }
        for (it in listOf(calendar1, calendar2)) {
            it.set(Calendar.HOUR_OF_DAY, 0)
            it.set(Calendar.MINUTE, 0)
            it.set(Calendar.SECOND, 0)
            it.set(Calendar.MILLISECOND, 0)
        }
        // 86,400,000 fits in Int. Dividing the Long millis by it yields Long day numbers.
        val millisecondsPerDay = 24 * 60 * 60 * 1000
        val date1 = (calendar1.timeInMillis) / millisecondsPerDay
        val date2 = (calendar2.timeInMillis) / millisecondsPerDay
        Logger.v(TAG, " $date1   $date2")
        return (date2 - date1) >= targetDays
    }

    /**
     * True only while storage reports the dialog has never been shown.
     */
    private fun canShowGradeDialog() = storage.getShowGradeDialogCount() == 0

}
