package responses;

import com.google.gson.annotations.SerializedName;

/** Plain answer: success, and a message (for a payment request, the payment page URL). */
public class ApiResponse {
    @SerializedName("success")
    public boolean success;
    @SerializedName("message")
    public String message;
}
