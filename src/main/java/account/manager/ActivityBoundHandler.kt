package account.manager

import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.moudle.ResultModel

/** V1: a third-party sign-in bound to the current activity (kept by NormalIAccountManager under its tag). */
interface ActivityBoundHandler : LoginOperations {
    val tag: Int
    fun attach(activity: ComponentActivity)
    fun detach()
    suspend fun login(): ResultModel?
    suspend fun bindThirdPart(): ResultModel?
}
