package com.talvetec.tuanfu.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.GsonBuilder;
import com.talvetec.stub.server.AppBackend;
import com.talvetec.stub.server.StubServer;
import com.talvetec.tuanfu.data.response.getconfigresp.GetConfigResp;
import com.talvetec.tuanfu.util.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's ApiService against the backend stand-in on stubs/data, on a Retrofit built as WebHelper
 * builds it (WebHelper itself is not in the build yet): a reply parsed into its response class, a
 * path with no data (an error status, no body: the app's callbacks check body() == null) and a
 * failed connection (Retrofit's onFailure).
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    private static ApiService api(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .client(new OkHttpClient.Builder().build())
                .build()
                .create(ApiService.class);
    }

    @Test
    public void configReplyIsParsedIntoItsResponseClass() throws Exception {
        StubServer server = AppBackend.start(new File("stubs/data"));

        Response<GetConfigResp> response = api(AppConstants.BASE_URL).getConfigure("{\"type\":1}").execute();

        assertEquals(AppConstants.STATUS_SUCCESS, response.body().getStatus());
        assertEquals("^1[3-9]\\d{9}$", response.body().getResult().getPhonePreg());
        assertEquals(3, response.body().getResult().getStatic_time());
        List<StubServer.Call> calls = server.calls();
        assertEquals("Index/get_configure", calls.get(calls.size() - 1).path);
        assertEquals("{\"type\":1}", calls.get(calls.size() - 1).params);
    }

    @Test
    public void pathWithNoDataAnswersAnErrorStatusWithNoBody() throws Exception {
        AppBackend.start(new File("stubs/data"));

        Response<?> response = api(AppConstants.BASE_URL).getImToken("{}").execute();

        assertEquals(404, response.code());
        assertNull(response.body());
    }

    @Test
    public void failedConnectionFailsTheCall() throws Exception {
        StubServer closed = new StubServer();
        String url = closed.start(new File("stubs/data"));
        closed.stop();

        assertThrows(IOException.class, () -> api(url).getConfigure("{}").execute());
    }
}
