package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quaretix.AndroidApp;
import com.quaretix.api.data.Game;
import com.quaretix.api.request.resources.SignInWithPhoneAddCodeResource;
import com.quaretix.api.request.resources.SignInWithPhoneResource;
import com.quaretix.api.response.LoginResponse;
import com.quaretix.api.response.SignInWithPhoneResponse;
import com.quaretix.provider.GameProvider;
import com.quaretix.retrofit.MidoApiResponse;
import com.quaretix.retrofit.MidoRetrofit;
import com.quaretix.retrofit.RetrofitError;
import com.quaretix.retrofit.ServiceHelper;
import com.quaretix.sharedpreferences.MidoSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Response;

/** Sign-in over the app's own API chain against the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ApiChainTest {
    private Process server;
    private final BlockingQueue<String> output = new LinkedBlockingQueue<>();

    @Before
    public void startServer() throws Exception {
        server = new ProcessBuilder("python3", "stubs/backend/server.py", "--port", "0").redirectErrorStream(true).start();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream()))) {
                for (String line; (line = in.readLine()) != null; ) output.add(line);
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        Matcher port = awaitLine("listening on 127\\.0\\.0\\.1:(\\d+)");
        MidoSharedPreferences.setServerUrl(AndroidApp.getInstance(), "http://127.0.0.1:" + port.group(1));
        MidoRetrofit.resetServices();
    }

    @After
    public void stopServer() {
        if (server != null) server.destroy();
        MidoRetrofit.resetServices();
    }

    private Matcher awaitLine(String regex) throws InterruptedException {
        Pattern pattern = Pattern.compile(regex);
        for (String line; (line = output.poll(20, TimeUnit.SECONDS)) != null; ) {
            Matcher matcher = pattern.matcher(line);
            if (matcher.find()) return matcher;
        }
        throw new AssertionError("backend stand-in never printed " + regex);
    }

    private static MidoApiResponse signIn(String phone, String code) throws InterruptedException {
        SignInWithPhoneAddCodeResource resource = new SignInWithPhoneAddCodeResource();
        resource.phoneNumber = phone;
        resource.verificationCode = code;
        resource.deviceId = "device-1";
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<MidoApiResponse> result = new AtomicReference<>();
        ServiceHelper.signInWithPhone(resource, response -> {
            result.set(response);
            done.countDown();
        });
        assertTrue("no answer", done.await(60, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void smsSignInGivesTokenThatOpensAuthenticatedCalls() throws Exception {
        String phone = "+15550100123";
        SignInWithPhoneResource sms = new SignInWithPhoneResource();
        sms.phoneNumber = phone;
        Response<SignInWithPhoneResponse> sent = ApiCalls.signInWithPhone(sms, false, null).execute();
        assertEquals(phone, sent.body().phoneNumber);
        String code = awaitLine("SMS code for \\+15550100123: (\\d{4})").group(1);

        MidoApiResponse wrong = signIn(phone, code.equals("000000") ? "111111" : "000000");
        assertEquals(400, wrong.httpCode);
        assertEquals("ERR_INVALID_VERIFICATION_CODE", wrong.errorCode);
        assertNull(wrong.successBody);

        MidoApiResponse right = signIn(phone, code);
        LoginResponse login = (LoginResponse) right.successBody;
        assertEquals(phone, login.phoneNumber);
        assertTrue(login.authenticationInfo.startsWith("Bearer "));

        Game game = GameProvider.fetchGame(login.authenticationInfo, "1");
        assertNotNull(game);
        assertEquals(2.0, game.ticketPrice, 0);
        Response<Game> refused = AuthApi.getGame("Bearer wrong", "1");
        assertEquals(401, refused.code());
        RetrofitError denied = ErrorParser.parse(refused);
        assertEquals("ERR_INVALID_AUTHORIZATION", denied.errorCode);
    }

    @Test
    public void customServiceKeepsTheTimeoutAskedForAfterTheGatewaysOwn() throws Exception {
        MidoRetrofit.getCustomService(1);
        MidoRetrofit.getCustomGatewayService(5);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                MidoSharedPreferences.getServerUrl(AndroidApp.getInstance()) + "/_control/delay").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("{\"count\": 1, \"seconds\": 2, \"path\": \"signin/sms\"}".getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());

        SignInWithPhoneResource sms = new SignInWithPhoneResource();
        sms.phoneNumber = "+15550100125";
        Response<SignInWithPhoneResponse> sent = MidoRetrofit.getCustomService(5).signInWithSms(sms).execute();
        assertEquals("+15550100125", sent.body().phoneNumber);
    }

    @Test
    public void defaultRetrofitsBuiltBeforeTheirServicesUseTheAppClient() {
        for (retrofit2.Retrofit retrofit : new retrofit2.Retrofit[]{
                MidoRetrofit.getDefaultRetrofit(), MidoRetrofit.getDefaultGatewayRetrofit()}) {
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) retrofit.callFactory();
            assertEquals(60_000, client.readTimeoutMillis());
            assertEquals(2, client.interceptors().size());
        }
    }

    @Test
    public void unreachableServerEndsInNullAfterRetries() throws Exception {
        server.destroy();
        server.waitFor(10, TimeUnit.SECONDS);
        assertNull(signIn("+15550100124", "123456"));
    }
}
