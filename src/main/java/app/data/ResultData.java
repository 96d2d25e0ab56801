package app.data;

import com.google.gson.annotations.SerializedName;

/** The server's clock, "yyyy-MM-dd HH:mm:ss": ResultResponse.result of getServerDate. */
public class ResultData {
    @SerializedName("date")
    public String date;
}
