package app.api;

import com.google.gson.JsonObject;
import com.elrivik.mavayya.models.GamesModel;
import com.elrivik.mavayya.models.SliderPojo;

import l.i0;

import o.d;
import o.j0.a;
import o.j0.e_2;
import o.j0.l_2;
import o.j0.q;

/**
 * Endpoints are relative to a base URL configured elsewhere; each method returns a call object
 * that is not sent until it is executed or enqueued.
 */
public interface StickerApi {

    @l_2("user_login")
    d<JsonObject> login(@a JsonObject jsonObject);

    @l_2("user_create")
    d<JsonObject> createUser(@a JsonObject jsonObject);

    @l_2("upload_user_image")
    d<JsonObject> uploadUserImage(@a i0 requestBody);

    /**
     * The user id travels as the "id" query parameter; a null value leaves the parameter out.
     */
    @e_2("games")
    d<GamesModel> getGames(@q("id") String userId);

    @e_2("reports")
    d<JsonObject> reports();

    @e_2("getCategories")
    d<JsonObject> getCategories();

    @e_2("getSliders")
    d<SliderPojo> getSliders();

    @e_2("questions")
    d<JsonObject> questions();

    /**
     * Sticker and category lookups are POSTs carrying a JSON body, not query parameters.
     */
    @l_2("getStickersV1")
    d<JsonObject> getStickers(@a JsonObject jsonObject);

    @l_2("getCategoryBasedStickersV1")
    d<JsonObject> getCategoryStickers(@a JsonObject jsonObject);

    @l_2("user_messages")
    d<JsonObject> getMessages(@a JsonObject jsonObject);

    @l_2("reportMsg")
    d<JsonObject> reportMessage(@a JsonObject jsonObject);

    @l_2("user_messages_reply")
    d<JsonObject> replyToMessage(@a JsonObject jsonObject);

    @l_2("user_messages_read")
    d<JsonObject> markMessagesRead(@a JsonObject jsonObject);
}
