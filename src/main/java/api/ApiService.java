/*
 * The Retrofit endpoint declarations the app calls; each method returns a Call that the caller
 * runs with execute or enqueue. The login and refresh calls answer an AuthResponse whose token and
 * device business prefix are what the later calls take as their header values. Device
 * registration, login, refresh, logs, the update check, server time, payments and legals send
 * neither header, and the sale upload sends only the client header.
 */
package api;

import com.drarano.keslakay.Models.Category;
import com.drarano.keslakay.Models.Customer;
import com.drarano.keslakay.Models.CustomerLog;
import com.drarano.keslakay.Models.Device;
import com.drarano.keslakay.Models.Group;
import com.drarano.keslakay.Models.Legal;
import com.drarano.keslakay.Models.Method;
import com.drarano.keslakay.Models.Product;
import com.drarano.keslakay.Models.Rate;
import com.drarano.keslakay.Models.Role;
import com.drarano.keslakay.Models.Sale;
import com.drarano.keslakay.Models.Stock;
import com.drarano.keslakay.Models.Store;
import com.drarano.keslakay.Models.StoreProduct;
import com.drarano.keslakay.Models.StoreRate;
import com.drarano.keslakay.Models.User;

import java.util.List;

import app.data.ResultResponse;
import app.data.UpdateResponse;
import okhttp3.MultipartBody;
import responses.ApiResponse;
import responses.AuthResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend's Retrofit service (paths relative to the base URL, preference SOLGC_BASE_URL).
 * The API token and the client uid (the business prefix) travel as the headers below. The String
 * bodies are JSON texts that the Gson converter sends as a JSON string.
 */
public interface ApiService {
    String TOKEN = "Authorization";
    String CLIENT = "X-Client-Uid";

    /**
     * The Device goes out as the converter's JSON body, with no token, since this call comes
     * before any session exists.
     */
    @POST("devices/register")
    Call<AuthResponse> registerDevice(@Body Device device);

    /**
     * The fields go as a form body; serial_number binds the login to this device, and
     * LoginActivity passes DeviceUtils.getDeviceId2() there.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<AuthResponse> login(@Field("username") String username, @Field("password") String password, @Field("serial_number") String serialNumber);

    /**
     * A refresh is keyed by the user uid and the device serial alone, with no token header.
     */
    @FormUrlEncoded
    @POST("auth/refresh")
    Call<AuthResponse> refreshToken(@Field("uid") String userUid, @Field("serial_number") String serialNumber);

    @POST("auth/logout")
    Call<Void> logout(@Header(TOKEN) String token, @Header(CLIENT) String clientUid);

    @GET("groups")
    Call<List<Group>> fetchGroupList(@Header(TOKEN) String token, @Header(CLIENT) String clientUid);

    @GET("roles")
    Call<List<Role>> fetchRoleList(@Header(TOKEN) String token, @Header(CLIENT) String clientUid);

    @GET("methods")
    Call<List<Method>> fetchMethodList(@Header(TOKEN) String token, @Header(CLIENT) String clientUid);

    @GET("customers")
    Call<List<Customer>> fetchCustomerList(@Header(TOKEN) String token, @Header(CLIENT) String clientUid);

    @GET("categories")
    Call<List<Category>> fetchCategoryList(@Header(TOKEN) String token, @Header(CLIENT) String clientUid);

    @GET("users")
    Call<List<User>> fetchUserList(@Header(TOKEN) String token, @Header(CLIENT) String clientUid);

    @GET("products")
    Call<List<Product>> fetchProductList(@Header(TOKEN) String token, @Header(CLIENT) String clientUid);

    @GET("rates")
    Call<List<Rate>> fetchRateList(@Header(TOKEN) String token, @Header(CLIENT) String clientUid);

    /**
     * A null include drops the query parameter, so storeId 5 with include null asks for stores/5.
     */
    @GET("stores/{id}")
    Call<Store> fetchStore(@Header(TOKEN) String token, @Header(CLIENT) String clientUid, @Path("id") int storeId, @Query("include") String include);

    @GET("stores/{id}/rates")
    Call<List<StoreRate>> fetchStoreRates(@Header(TOKEN) String token, @Header(CLIENT) String clientUid, @Path("id") int storeId);

    /**
     * The date travels as a raw query string; its format is whatever the caller builds.
     */
    @GET("stores/{id}/stocks")
    Call<List<Stock>> fetchStocks(@Header(TOKEN) String token, @Header(CLIENT) String clientUid, @Path("id") int storeId, @Query("date") String date);

    @PUT("stores/{id}")
    Call<Store> updateStore(@Header(TOKEN) String token, @Header(CLIENT) String clientUid, @Path("id") int storeId, @Body String json);

    /**
     * The store-rate id is a Long, while the store, product and category ids elsewhere are int.
     */
    @PUT("store-rates/{id}")
    Call<StoreRate> updateStoreRate(@Header(TOKEN) String token, @Header(CLIENT) String clientUid, @Path("id") Long storeRateId, @Body String json);

    /** Uploads a sale, new or cancelled (status false). */
    @POST("sales")
    Call<AuthResponse> uploadSale(@Header(CLIENT) String clientUid, @Body Sale sale);

    /**
     * The log is sent with no token or client header.
     */
    @POST("logs")
    Call<CustomerLog> uploadLog(@Body String json);

    @GET("app/version")
    Call<UpdateResponse> checkUpdate();

    /**
     * The answer's result carries the server clock as ResultData.date.
     */
    @GET("time")
    Call<ResultResponse> getServerDate();

    @POST("products")
    Call<Product> createProduct(@Header(TOKEN) String token, @Header(CLIENT) String clientUid, @Body String json);

    @PUT("products/{id}")
    Call<Product> updateProduct(@Header(TOKEN) String token, @Header(CLIENT) String clientUid, @Path("id") int id, @Body String json);

    @Multipart
    @POST("products/{id}/image")
    Call<Product> uploadProductImage(@Header(TOKEN) String token, @Header(CLIENT) String clientUid, @Path("id") Long productId, @Part MultipartBody.Part image);

    /**
     * Creation posts the JSON text with no id; the server's answer is the created StoreProduct.
     */
    @POST("store-products")
    Call<StoreProduct> createStoreProduct(@Header(TOKEN) String token, @Header(CLIENT) String clientUid, @Body String json);

    @PUT("store-products/{id}")
    Call<StoreProduct> updateStoreProduct(@Header(TOKEN) String token, @Header(CLIENT) String clientUid, @Path("id") int id, @Body String json);

    @POST("categories")
    Call<Category> createCategory(@Header(TOKEN) String token, @Header(CLIENT) String clientUid, @Body String json);

    @PUT("categories/{id}")
    Call<Category> updateCategory(@Header(TOKEN) String token, @Header(CLIENT) String clientUid, @Path("id") int id, @Body String json);

    /** Asks for the subscription payment of a device; answers a payment URL in message when success. */
    @FormUrlEncoded
    @POST("payments/request")
    Call<ApiResponse> requestPayment(@Field("amount") int amount, @Field("method_id") int methodId, @Field("rate_id") int rateId, @Field("serial_number") String serialNumber);

    /**
     * Legals are public: no token or client uid is sent.
     */
    @GET("legals")
    Call<List<Legal>> getLegals();
}
