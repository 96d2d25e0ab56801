/*
 * Builds the Retrofit instance for the app's HTTP API. It sits on an OkHttpClient with long
 * timeouts, full request and response logging, and the platform's default hostname check. Each
 * createClient call builds a fresh client and stores the latest one in a static field.
 */
package app.device;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import androidx.core.content.ContextCompat;

import com.drarano.keslakay.App;

import preferences.AppPreferences;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientFactory {
    private static Retrofit client;

    public static Retrofit createClient() {
        // All four limits are 120 s, and callTimeout also caps the whole call, including redirects
        // and retries, at 120 s.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .callTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(interceptorLogging())
                .hostnameVerifier(ApiClientFactory::verifyHostname).build();

        client = new Retrofit.Builder()
                .baseUrl(AppPreferences.getInstance().getString("SOLGC_BASE_URL", "https://api.pos-backend.example/api/v1/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .callbackExecutor(ContextCompat.getMainExecutor(App.getAppContext()))
                .build();
        return client;
    }

    private static HttpLoggingInterceptor interceptorLogging() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    private static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
