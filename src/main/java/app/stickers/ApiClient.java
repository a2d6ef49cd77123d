package app.stickers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.api.StickerApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static StickerApi stickersService;
    public static StickerApi portalService;
    public static StickerApi secondaryService;
    public static StickerApi tertiaryService;


    synchronized public static StickerApi getStickersService() {
        if (stickersService == null) {
            Retrofit.Builder b = new Retrofit.Builder();
            b.baseUrl(System.getProperty("api.stickers", "http://content.example/rest/Api/"));
            b.addConverterFactory(GsonConverterFactory.create());
            b.client(createHttpClient());
            Retrofit retrofit = b.build();
            stickersService = retrofit.create(StickerApi.class);
        }
        return stickersService;
    }

    synchronized public static StickerApi getPortalService() {
        if (portalService == null) {
            Retrofit.Builder b = new Retrofit.Builder();
            b.baseUrl(System.getProperty("api.portal", "http://www.portal.example/backend/Api/"));
            b.addConverterFactory(GsonConverterFactory.create());
            b.client(createHttpClient());
            Retrofit retrofit = b.build();
            portalService = retrofit.create(StickerApi.class);
        }
        return portalService;
    }

    public static OkHttpClient createHttpClient() {
        final OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.connectTimeout(120, TimeUnit.SECONDS);
        return builder.build();
    }
}
