/*
 * Fetches one file by id from the content base URL. @Streaming leaves the body unbuffered for
 * incremental reading.
 */
package se.draverex.historylib.rest;

import retrofit2.http.GET;
import retrofit2.http.Path;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Streaming;

public interface HmsCdnApi {

    @Streaming
    @GET("{amazonFileId}")
    Call<ResponseBody> downloadContent(@Path("amazonFileId") String amazonFileId);

}
