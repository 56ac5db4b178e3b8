package passport

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.v2.FunctionModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * V2 feature quotas: how many uses of a function are left, and using one up.
 */
interface FunctionApi {

    @FormUrlEncoded
    @POST("/api/vipUser/function/consume")
    fun consumeFunction(@Field("functionId") functionId: String): Observable<BaseModel>

    @GET("/api/vipUser/function")
    fun getFunction(@Query("functionId") functionId: String): Observable<FunctionModel>
}
