package app.data;

import com.drarano.keslakay.Models.Update;

/**
 * Until filled, success is false and result is null, so check both.
 */
public class UpdateResponse {
    @p4.a_2
    @p4.c_2("success")
    public boolean success;
    @p4.a_2
    @p4.c_2("result")
    public Update result;
}
