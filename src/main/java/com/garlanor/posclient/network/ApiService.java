/*
 * Declares the HTTP endpoints the POS client calls, as a Retrofit interface whose implementation
 * Retrofit creates at runtime. Every POST method takes a caller-supplied path prefix that is
 * placed in front of a fixed resource path, plus a Gson JsonObject that is sent as the request
 * body through the converter set on the Retrofit instance. Each method returns a Call that does
 * nothing until it is executed or enqueued, and a Call can run only once, so a retry needs clone.
 * The single GET method takes a full URL instead of a templated path and returns the raw body.
 */
package com.garlanor.posclient.network;

import com.google.gson.JsonObject;
import com.garlanor.posclient.ding.dto.response.PaymentInfoResponse;
import com.garlanor.posclient.dto.response.AvailablePaymentResponse;
import com.garlanor.posclient.dto.response.ChangePasswordResponse;
import com.garlanor.posclient.dto.response.DailyWinnerResponse;
import com.garlanor.posclient.dto.response.ExtraCashResponse;
import com.garlanor.posclient.dto.response.InfoUserResponse;
import com.garlanor.posclient.dto.response.LoginActiveUserResponse;
import com.garlanor.posclient.dto.response.LogoutUserResponse;
import com.garlanor.posclient.dto.response.MposCredentialsResponse;
import com.garlanor.posclient.dto.response.PayHistoryResponse;
import com.garlanor.posclient.dto.response.PayResponse;
import com.garlanor.posclient.dto.response.PushNotificationsResponse;
import com.garlanor.posclient.dto.response.RecieptResponse;
import com.garlanor.posclient.dto.response.RequestInfoResponse;
import com.garlanor.posclient.dto.response.TerminalsResponse;
import com.garlanor.posclient.dto.response.UserBalanceResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Retrofit builds one request template per annotated method and checks each template's annotations
 * when the method is first invoked, unless eager validation is turned on.
 */
public interface ApiService {


    /**
     * The extendedUrl argument fills {extendedUrl}. With encoded = true, Retrofit inserts the value
     * as-is without percent-encoding it, so any slashes in it become extra path segments. The
     * resulting relative path is resolved against the Retrofit base URL.
     */
    @POST("{extendedUrl}/users/login")
    Call<LoginActiveUserResponse> getLoginUser(
            @Path(value = "extendedUrl", encoded = true)
                    String extendedUrl, @Body JsonObject bodyRequest
    );

    @POST("{extendedUrl}/users/info")
    Call<InfoUserResponse> getUserInfo(@Path(value = "extendedUrl", encoded = true)
                                               String extendedUrl, @Body JsonObject
                                               jsonObject);

    @POST("{extendedUrl}/users/logout")
    Call<LogoutUserResponse> logoutUser(@Path(value = "extendedUrl", encoded = true) String extendedUrl, @Body JsonObject
                                                bodyRequest);


    @POST("{extendedUrl}/users/change-password")
    Call<ChangePasswordResponse> changeUserPassword(@Path(value = "extendedUrl", encoded = true) String extendedUrl, @Body
            JsonObject bodyRequest);

    @POST("{extendedUrl}/users/balance")
    Call<UserBalanceResponse> getUserBalance(@Path(value = "extendedUrl", encoded = true) String extendedUrl, @Body
            JsonObject bodyRequest);

    @POST("{extendedUrl}/payments/available")
    Call<AvailablePaymentResponse> getAvaialbaleServices(@Path(value = "extendedUrl", encoded = true) String extendedUrl,
                                                         @Body JsonObject bodyRequest);

    @POST("{extendedUrl}/Promotion/promostars")
    Call<ExtraCashResponse> getExtraCash(@Path(value = "extendedUrl", encoded = true) String extendedUrl, @Body
    JsonObject bodyRequest);

    /**
     * Shares its endpoint with dingInfoCall below; only the response type differs.
     */
    @POST("{extendedUrl}/payments/request-info")
    Call<RequestInfoResponse> requestInfoCall(@Path(value = "extendedUrl", encoded = true) String extendedUrl, @Body JsonObject
            bodyRequest);


    /**
     * payonline and pay both return PayResponse but post to different paths, so the caller's
     * choice of method decides which server route handles the payment.
     */
    @POST("{extendedUrl}/payments/payonline")
    Call<PayResponse> payOnline(@Path(value = "extendedUrl", encoded = true) String extendedUrl, @Body JsonObject
            bodyRequest);
    @POST("{extendedUrl}/payments/pay")
    Call<PayResponse> pay(@Path(value = "extendedUrl", encoded = true) String extendedUrl, @Body JsonObject
            bodyRequest);

    @POST("{extendedUrl}/payments/history")
    Call<PayHistoryResponse> getPayHistory(@Path(value = "extendedUrl", encoded = true) String extendedUrl,
                                           @Body JsonObject bodyRequest);
    @POST("{extendedUrl}/Promotion/winners")
    Call<DailyWinnerResponse> getWinners(@Path(value = "extendedUrl", encoded = true) String extendedUrl,
                                           @Body JsonObject bodyRequest);

    @POST("{extendedUrl}/payments/history-receipt")
    Call<RecieptResponse> getPayMentReciept(@Path(value = "extendedUrl", encoded = true) String extendedUrl,
                                                @Body JsonObject bodyRequest);

    @POST("{extendedUrl}/users/mpos-login")
    Call<MposCredentialsResponse> getMposUser(@Path(value = "extendedUrl", encoded = true) String extendedUrl, @Body
            JsonObject bodyRequest);


    /**
     * Shares the RecieptResponse type with getPayMentReciept, so both replies are read into the
     * same response shape.
     */
    @POST("{extendedUrl}/users/submit-info")
    Call<RecieptResponse> sendEmailUser(@Path(value =
            "extendedUrl", encoded = true) String extendedUrl, @Body JsonObject bodyRequest);

    @POST("{extendedUrl}/terminals/query")
    Call<TerminalsResponse> getTerminals(@Path(value =
            "extendedUrl", encoded = true) String extendedUrl, @Body JsonObject bodyRequest);



    @POST("{extendedUrl}/media/push_notifications")
    Call<PushNotificationsResponse> getNotifications(@Path(value = "extendedUrl", encoded = true) String extendedUrl, @Body
            JsonObject bodyRequest);



    /**
     * Posts to the same payments/request-info path as requestInfoCall but parses the reply into
     * PaymentInfoResponse; which type is used depends on which method the caller invokes, not on
     * anything in the server's reply.
     */
    @POST("{extendedUrl}/payments/request-info")
    Call<PaymentInfoResponse> dingInfoCall(@Path(value = "extendedUrl", encoded = true) String extendedUrl, @Body JsonObject
                                      bodyRequest);


    @GET
    Call<ResponseBody> downloadApk( @Url String url);

}
