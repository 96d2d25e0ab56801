/*
 * Gson maps a reply's success flag and its result, read as an Update model, onto these exposed
 * fields.
 */
package app.data;

import com.drarano.keslakay.Models.Update;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateResponse {
    @Expose
    @SerializedName("success")
    public boolean success;
    @Expose
    @SerializedName("result")
    public Update result;
}
