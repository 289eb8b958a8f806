/*
 * Its one GET takes its full target through @Url: an absolute URI replaces the base URL, and a
 * relative one resolves against it.
 */
package se.draverex.historylib.rest;

import java.net.URI;

import se.draverex.historylib.rest.responses.NewsResponse;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.Call;
import retrofit2.http.Url;

public interface ServicesApi {

    @GET
    @Headers({ "Accept: application/json" })
    Call<NewsResponse> loadNews(@Url URI url);

}
