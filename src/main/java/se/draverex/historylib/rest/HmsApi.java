/*
 * Declares the Retrofit endpoints of the main server: registering and deleting a device, listing
 * an app's tours, downloading one tour, checking and redeeming vouchers, reporting client events
 * and triggering a remote. Relative paths resolve against the base URL of the Retrofit instance
 * that creates the proxy. Every method returns a Call, so callers choose between execute and
 * enqueue.
 */
package se.draverex.historylib.rest;

import se.draverex.historylib.rest.request.Device;
import se.draverex.historylib.rest.request.DeviceDeletion;
import se.draverex.historylib.rest.request.EventRequest;
import se.draverex.historylib.rest.request.RemoteRequest;
import se.draverex.historylib.rest.responses.AppResource;
import se.draverex.historylib.rest.responses.DeviceResponse;
import se.draverex.historylib.rest.responses.EventResponse;
import se.draverex.historylib.rest.responses.RemoteResponse;
import se.draverex.historylib.rest.responses.TourResponse;
import se.draverex.historylib.rest.responses.VoucherResponse;

import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HmsApi {

    @HTTP(method = "DELETE", path = "/api/devices", hasBody = true)
    @Headers({ "Accept: application/json" })
    Call<DeviceResponse> deleteDevice(@Body DeviceDeletion deviceDeletion);

    @POST("devices")
    @Headers({ "Accept: application/json" })
    Call<DeviceResponse> postDevice(@Body Device device);

    /**
     * Unlike the other endpoints, this one asks for a versioned vendor media type, so the server
     * may answer in a different shape from plain JSON.
     */
    @GET("apps/{applicationId}")
    @Headers({ "Accept: application/vnd.hi-story.v2+json" })
    Call<AppResource> loadTours(
        @Path("applicationId") String appId,
        @Query("test") boolean test);

    /**
     * The boolean is sent as the query value "true" or "false".
     */
    @GET("tour/{tourId}")
    @Headers({ "Accept: application/json" })
    Call<TourResponse> downloadTour(
        @Path("tourId") String tourId,
        @Query("test") boolean test);

    /**
     * Call<Void> discards any body, so callers learn the result only from the HTTP status.
     */
    @GET("voucher/check")
    @Headers({ "Accept: application/json" })
    Call<Void> checkVoucher(
        @Query("voucherCode") String voucherCode,
        @Query("hmsTourId") String appId,
        @Query("deviceId") String deviceId);

    /**
     * Takes the same three query parameters as checkVoucher; the appId argument travels under the
     * name hmsTourId.
     */
    @GET("voucher/redeem")
    @Headers({ "Accept: application/json" })
    Call<VoucherResponse> reedemVoucher(
        @Query("voucherCode") String voucherCode,
        @Query("hmsTourId") String appId,
        @Query("deviceId") String deviceId);

    /**
     * Sent with PUT, not POST, so the server route must accept PUT.
     */
    @PUT("clientEvent")
    @Headers({ "Accept: application/json" })
    Call<EventResponse> sendInEvent(@Body EventRequest eventRequest);

    @POST("triggerRemote")
    @Headers({ "Accept: application/json" })
    Call<RemoteResponse> triggerRemote(@Body RemoteRequest remoteRequest);

}
