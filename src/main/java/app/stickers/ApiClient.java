package app.stickers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.api.StickerApi;

import l.c0;

import o.d0;

public class ApiClient {

    public static StickerApi stickersService;
    public static StickerApi portalService;
    public static StickerApi secondaryService;
    public static StickerApi tertiaryService;


    synchronized public static StickerApi getStickersService() {
        if (stickersService == null) {
            d0.b b = new d0.b();
            b.a("http://content.example/rest/Api/");
            b.d.add(Objects.requireNonNull(o.i0.a.a.c(), "factory == null"));
            b.c(createHttpClient());
            d0 retrofit = b.b();
            stickersService = retrofit.b(StickerApi.class);
        }
        return stickersService;
    }

    synchronized public static StickerApi getPortalService() {
        if (portalService == null) {
            d0.b b = new d0.b();
            b.a("http://www.portal.example/backend/Api/");
            b.d.add(Objects.requireNonNull(o.i0.a.a.c(), "factory == null"));
            b.c(createHttpClient());
            d0 retrofit = b.b();
            portalService = retrofit.b(StickerApi.class);
        }
        return portalService;
    }

    public static c0 createHttpClient() {
        final c0.b builder = new c0.b(new c0());
        builder.c(120, TimeUnit.SECONDS);
        builder.b(120, TimeUnit.SECONDS);
        return new c0(builder);
    }
}
