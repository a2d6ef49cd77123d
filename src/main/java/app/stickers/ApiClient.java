/*
 * Lazily builds Retrofit StickerApi clients for two base URLs, each of which can be overridden by
 * a system property ("api.stickers" or "api.portal"). Each client uses Gson conversion and an
 * OkHttp client with 120-second timeouts, and is cached in a static field after its first
 * creation.
 */
package app.stickers;

import java.util.concurrent.TimeUnit;

import app.api.StickerApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static StickerApi stickersService;
    public static StickerApi portalService;
    public static StickerApi gamesService;
    public static StickerApi slidersService;


    /**
     * Being synchronized and static, the method locks on the class, so concurrent first calls
     * build only one instance.
     */
    synchronized public static StickerApi getStickersService() {
        if (stickersService == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(System.getProperty("api.stickers", "http://content.example/rest/Api/"));
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.client(createHttpClient());
            Retrofit retrofit = builder.build();
            stickersService = retrofit.create(StickerApi.class);
        }
        return stickersService;
    }

    synchronized public static StickerApi getPortalService() {
        if (portalService == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(System.getProperty("api.portal", "http://www.portal.example/backend/Api/"));
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.client(createHttpClient());
            Retrofit retrofit = builder.build();
            portalService = retrofit.create(StickerApi.class);
        }
        return portalService;
    }

    /**
     * Each service gets its own client; only the read and connect timeouts are changed, and the
     * write timeout is left unchanged.
     */
    public static OkHttpClient createHttpClient() {
        final OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.connectTimeout(120, TimeUnit.SECONDS);
        return builder.build();
    }
}
