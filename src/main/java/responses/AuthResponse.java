package responses;

import com.drarano.keslakay.Models.Device;
import com.drarano.keslakay.Models.User;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of device check-in, sign-in, token refresh and sale upload. On a refusal the server
 * answers an error status whose body carries only success=false and message.
 */
public class AuthResponse {
    @SerializedName("success")
    public boolean success;
    @SerializedName("message")
    public String message;
    @SerializedName("token")
    public String token;
    @SerializedName("device")
    public Device device;
    @SerializedName("user")
    public User user;
}
