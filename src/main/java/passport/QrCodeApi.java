/*
 * Declares three Retrofit calls under /api/passport. fetchQrCode posts with no body and yields a
 * QrCodeModel. queryQrStatus and cancelQrCode each send a required code form field and return a
 * BaseModel.
 */
package passport;

import com.ralbenex.accountservices.moudle.BaseModel;
import com.ralbenex.accountservices.moudle.v2.QrCodeModel;

import io.reactivex.rxjava3.core.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QrCodeApi {

    @POST("/api/passport/qrCode")
    @NotNull
    Observable<QrCodeModel> fetchQrCode();

    @FormUrlEncoded
    @POST("/api/passport/qrStatus")
    @NotNull
    Observable<BaseModel> queryQrStatus(@Field("code") @NotNull String code);

    @FormUrlEncoded
    @POST("/api/passport/qrCancel")
    @NotNull
    Observable<BaseModel> cancelQrCode(@Field("code") @NotNull String code);
}
