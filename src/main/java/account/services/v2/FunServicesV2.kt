/*
 * Exposes two function-related server calls as suspending methods returning a Result, handing each
 * call to the inherited setSubscribeResult so errors are mapped, logged and optionally toasted.
 */
package account.services.v2

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.FunctionModel
import com.ralbenex.accountservices.netV2.ServerV2API
import passport.FunctionApi

object FunServicesV2 : AccountServicesV2() {
    /**
     * Created once when the object initializes and shared by both methods.
     */
    @JvmField
    val serverApi: FunctionApi =
        ServerV2API.getFunctionApi()

    suspend fun consumptionFun(
        functionId: String,
        isToast: Boolean = true
    ): Result<BaseModel> {
        return setSubscribeResult(
            serverApi.consumeFunction(functionId),
            isToast
        )
    }

    suspend fun getFunction(
        functionId: String,
        isToast: Boolean = true
    ): Result<FunctionModel> {
        return setSubscribeResult(serverApi.getFunction(functionId), isToast)
    }
}
