package passport;

import com.ralbenex.accountservices.moudle.BaseModel;
import com.ralbenex.accountservices.moudle.v2.QrCodeModel;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit service for the QR code endpoints. The status and cancel calls both identify the code
 * by the same required code field.
 */
public interface QrCodeApi {

    @POST("/api/passport/qrCode")
    @ln.l
    Observable<QrCodeModel> fetchQrCode();

    @FormUrlEncoded
    @POST("/api/passport/qrStatus")
    @ln.l
    Observable<BaseModel> queryQrStatus(@Field("code") @ln.l String code);

    @FormUrlEncoded
    @POST("/api/passport/qrCancel")
    @ln.l
    Observable<BaseModel> cancelQrCode(@Field("code") @ln.l String code);
}
