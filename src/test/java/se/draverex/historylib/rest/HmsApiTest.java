package se.draverex.historylib.rest;

import static org.junit.Assert.assertEquals;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import se.draverex.historylib.rest.request.DeviceDeletion;
import se.draverex.historylib.rest.request.RemoteRequest;
import se.draverex.historylib.rest.responses.AppResource;
import se.draverex.historylib.rest.responses.DeviceResponse;

/** The requests HmsApi's annotations make, against a loopback server (base ".../api/" as in the manifest). */
public class HmsApiTest {

    private HttpServer server;
    private final List<String> seen = new ArrayList<>();
    private HmsApi api;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                + exchange.getRequestHeaders().getFirst("Accept") + " " + body);
            byte[] out = (exchange.getRequestURI().getPath().startsWith("/api/apps/")
                ? "{\"newsUrl\":\"http://n\",\"tours\":[{\"hmsTourId\":\"t1\"}]}"
                : "{\"status\":\"ok\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        api = new Retrofit.Builder()
            .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/api/")
            .addConverterFactory(GsonConverterFactory.create(
                new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))
            .build()
            .create(HmsApi.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void requestsCarryPathQueryHeaderAndJsonBody() throws Exception {
        AppResource app = api.loadTours("app-1", true).execute().body();
        DeviceResponse deleted = api.deleteDevice(new DeviceDeletion("dev-1")).execute().body();
        api.triggerRemote(new RemoteRequest(2, "t1")).execute();

        assertEquals("t1", app.getTours().get(0).getHmsTourId());
        assertEquals("ok", deleted.getStatus());
        assertEquals("GET /api/apps/app-1?test=true application/vnd.hi-story.v2+json ", seen.get(0));
        assertEquals("DELETE /api/devices application/json {\"deviceId\":\"dev-1\"}", seen.get(1));
        assertEquals("POST /api/triggerRemote application/json {\"actionId\":2,\"hmsTourId\":\"t1\"}",
            seen.get(2));
    }
}
