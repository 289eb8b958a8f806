package se.draverex.historylib.rest;

import java.net.URI;

import se.draverex.historylib.rest.responses.NewsResponse;

import unnamed.GET;
import unnamed.Headers;
import unnamed.Call;
import unnamed.Url;

public interface ServicesApi {

    @GET
    @Headers({ "Accept: application/json" })
    Call<NewsResponse> loadNews(@Url URI url);

}
