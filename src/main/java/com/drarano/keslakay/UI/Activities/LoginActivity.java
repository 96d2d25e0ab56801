/*
 * onCreate either forwards at once to SaleActivity or builds the form and wires the button to
 * signIn. signIn checks the inputs, shows progress, and calls login on a fresh Retrofit client.
 * The callback either stores the session and then navigates, or shows the server's message or a
 * fallback text. The view fields are assigned only on the form path, so the helpers that touch
 * views must never run after the early forward.
 */
package com.drarano.keslakay.UI.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarano.keslakay.App;
import com.drarano.keslakay.Models.CustomerLog;
import com.drarano.keslakay.R;

import org.json.JSONObject;

import java.util.Date;

import api.ApiService;
import app.device.ApiClientFactory;
import app.device.DeviceUtils;
import responses.AuthResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import preferences.AppPreferences;

/**
 * The launcher: signs a user in on this device with a username and password, keeps the session
 * (token, its date, the user, the device and its client uid) in the preference store, and opens
 * SaleActivity. A session already kept opens SaleActivity at once.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText usernameInput;
    private EditText passwordInput;
    private TextView messageText;
    private ProgressBar progress;
    private Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three parts are needed. A login whose response had no device saves a token and user
        // but no device, so the next launch shows this form again.
        if (App.getCurrentUser() != null && App.getDevice() != null && !TextUtils.isEmpty(App.getApiToken())) {
            openSale();
            // Returning here skips setContentView, so every view field stays null.
            return;
        }

        setContentView(R.layout.activity_login);
        usernameInput = findViewById(R.id.login_username);
        passwordInput = findViewById(R.id.login_password);
        messageText = findViewById(R.id.login_message);
        progress = findViewById(R.id.login_progress);
        loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(view -> signIn());
    }

    private void signIn() {
        String username = usernameInput.getText().toString().trim();
        // The username is trimmed but the password is not, so spaces in a password are sent as
        // typed.
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            showMessage(getString(R.string.login_empty_fields));
            return;
        }
        setBusy(true);

        ApiService apiService = ApiClientFactory.createClient().create(ApiService.class);
        // The call is asynchronous; runOnUiThread puts the view work on the UI thread whichever
        // thread the callback arrives on.
        apiService.login(username, password, DeviceUtils.getDeviceId2()).enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                AuthResponse body = response.body();
                // Success needs an HTTP 2xx, a body with success true, a non-empty token and a
                // user. For example, a 200 with success false falls to the else branch.
                if (response.isSuccessful() && body != null && body.success && !TextUtils.isEmpty(body.token) && body.user != null) {
                    // The session is stored before openSale, so SaleActivity can read it as soon
                    // as it starts.
                    keepSession(body);
                    runOnUiThread(LoginActivity.this::openSale);
                } else {
                    // With a body, its message is used even if empty, and an empty one becomes
                    // login_failed. Without a body, as on a 401, the error JSON is read instead.
                    String message = body != null ? body.message : errorMessage(response);
                    runOnUiThread(() -> fail(TextUtils.isEmpty(message) ? getString(R.string.login_failed) : message));
                }
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                CustomerLog.logThrowable(t);
                runOnUiThread(() -> fail(getString(R.string.login_unreachable)));
            }
        });
    }

    /** What the rest of the app reads: App.getCurrentUser()/getDevice()/getApiToken()/getClientUid() and the token's age. */
    private void keepSession(AuthResponse body) {
        AppPreferences.getInstance().putString("SOLGC_API_TOKEN", body.token);
        // The token's issue date is stored so its age can be measured later, and the refresh flag
        // is reset for the new token.
        AppPreferences.getInstance().put("DATE_TOKEN", new Date());
        AppPreferences.getInstance().putBoolean("SHOULD_REFRESH_TOKEN", false);
        AppPreferences.getInstance().put("SOLGC_USER", body.user);
        if (body.device != null) {
            App.saveDevice(body.device);
            if (body.device.business != null) {
                // The client uid is the business prefix. With no device or business, the
                // previously stored uid is left in place rather than cleared.
                AppPreferences.getInstance().putString("SOLGC_CLIENT_UID", body.device.business.prefix);
            }
        }
    }

    /** The server's {"message": ...} error body, or null. */
    private static String errorMessage(Response<?> response) {
        try {
            // A missing error body throws NullPointerException and non-JSON text throws
            // JSONException; both are caught and give null.
            JSONObject json = new JSONObject(response.errorBody().string());
            return json.has("message") ? json.getString("message") : null;
        } catch (Exception ex) {
            return null;
        }
    }

    private void openSale() {
        startActivity(new Intent(this, SaleActivity.class));
        // finish drops this screen from the back stack, so Back from SaleActivity does not return
        // to the form.
        finish();
    }

    private void fail(String message) {
        setBusy(false);
        showMessage(message);
    }

    private void showMessage(String message) {
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
    }

    /**
     * Going busy hides any old message; leaving busy does not, and fail shows the new message
     * right after.
     */
    private void setBusy(boolean busy) {
        loginButton.setEnabled(!busy);
        progress.setVisibility(busy ? View.VISIBLE : View.GONE);
        if (busy) {
            messageText.setVisibility(View.GONE);
        }
    }
}
