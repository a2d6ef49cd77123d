/*
 * Retrofit service interface listing the backend endpoints, each a path relative to the base URL
 * of the Retrofit instance that creates it. Login, account creation, sticker queries and message
 * actions POST a Gson JsonObject body, while the image upload sends a raw OkHttp RequestBody.
 * getGames sends the user id as the id query parameter, e.g. games?id=42. Only getGames and
 * getSliders are converted to model classes; every other call returns a raw JsonObject.
 */
package app.api;

import com.google.gson.JsonObject;
import com.elrivik.mavayya.models.GamesModel;
import com.elrivik.mavayya.models.SliderPojo;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StickerApi {

    @POST("user_login")
    Call<JsonObject> login(@Body JsonObject jsonObject);

    @POST("user_create")
    Call<JsonObject> createUser(@Body JsonObject jsonObject);

    @POST("upload_user_image")
    Call<JsonObject> uploadUserImage(@Body RequestBody requestBody);

    @GET("games")
    Call<GamesModel> getGames(@Query("id") String userId);

    @GET("reports")
    Call<JsonObject> reports();

    @GET("getCategories")
    Call<JsonObject> getCategories();

    @GET("getSliders")
    Call<SliderPojo> getSliders();

    @GET("questions")
    Call<JsonObject> questions();

    @POST("getStickersV1")
    Call<JsonObject> getStickers(@Body JsonObject jsonObject);

    @POST("getCategoryBasedStickersV1")
    Call<JsonObject> getCategoryStickers(@Body JsonObject jsonObject);

    @POST("user_messages")
    Call<JsonObject> getMessages(@Body JsonObject jsonObject);

    @POST("reportMsg")
    Call<JsonObject> reportMessage(@Body JsonObject jsonObject);

    @POST("user_messages_reply")
    Call<JsonObject> replyToMessage(@Body JsonObject jsonObject);

    @POST("user_messages_read")
    Call<JsonObject> markMessagesRead(@Body JsonObject jsonObject);
}
