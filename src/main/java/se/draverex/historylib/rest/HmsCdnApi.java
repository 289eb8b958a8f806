package se.draverex.historylib.rest;

import unnamed.GET;
import unnamed.Path;
import unnamed.ResponseBody;
import unnamed.Call;
import unnamed.Streaming;

public interface HmsCdnApi {

    /**
     * The body is not buffered in memory; the caller must read the stream and close it.
     */
    @Streaming
    @GET("{amazonFileId}")
    Call<ResponseBody> downloadContent(@Path("amazonFileId") String amazonFileId);

}
