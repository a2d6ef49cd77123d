/*
 * Answers WhatsApp's requests through one UriMatcher. query turns pack metadata or a pack's
 * sticker list into a MatrixCursor, openFile hands out one pack file, getType names the MIME type,
 * and the write operations refuse. Nothing is cached: every call reads Hawk again, so a newly
 * saved pack shows up on the next query. stickersOf and openFile both go through findPack, so a
 * pack missing from "sticker_packs" serves neither stickers nor files.
 */
package com.elrivik.mavayya.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elrivik.mavayya.models.Sticker;
import com.elrivik.mavayya.models.StickerPack;
import com.google.firebase.FirebaseApp;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import app.stickers.StickerStorage;

/**
 * Serves the imported packs to WhatsApp by its sticker content provider contract: the packs from
 * Hawk's "sticker_packs", each pack's stickers stored under its identifier, and the files saved by
 * StickerStorage. It is created when the process starts, so it also initialises Hawk and Firebase.
 */
public class StickerContentProvider extends ContentProvider {

    public static final String AUTHORITY = "com.elrivik.mavayya.utils.StickerContentProvider";
    public static final int METADATA = 1;
    public static final int METADATA_SINGLE = 2;
    public static final int STICKERS = 3;
    public static final int STICKER_FILE = 4;
    /**
     * The * in a pattern matches a single path segment, so metadata/p1, stickers/p1 and
     * stickers_asset/p1/01.webp match. A URI with an extra segment gets NO_MATCH: query and
     * getType reject it with IllegalArgumentException, and openFile with FileNotFoundException.
     */
    public static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "metadata", METADATA);
        MATCHER.addURI(AUTHORITY, "metadata/*", METADATA_SINGLE);
        MATCHER.addURI(AUTHORITY, "stickers/*", STICKERS);
        MATCHER.addURI(AUTHORITY, "stickers_asset/*/*", STICKER_FILE);
    }

    @Override
    public boolean onCreate() {
        // Hawk has to be built before findPack or query reads from it. Returning true reports a
        // successful load.
        Hawk.init(getContext()).build();
        FirebaseApp.initializeApp(getContext());
        return true;
    }

    /**
     * Scans the stored list linearly and returns the first exact, case-sensitive match. A missing
     * list reads as empty and gives null.
     */
    public StickerPack findPack(String identifier) {
        ArrayList<StickerPack> packs = Hawk.get("sticker_packs", new ArrayList<StickerPack>());
        for (StickerPack pack : packs) {
            if (pack.identifier.equals(identifier)) return pack;
        }
        return null;
    }

    /**
     * A pack's stickers; only identifiers of recorded packs are looked up in Hawk.
     */
    public List<Sticker> stickersOf(String identifier) {
        // For example, stickers/unknown yields an empty list without reading a Hawk key named
        // unknown.
        return findPack(identifier) == null ? new ArrayList<Sticker>() : Hawk.get(identifier, new ArrayList<Sticker>());
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        switch (MATCHER.match(uri)) {
            case METADATA:
            case METADATA_SINGLE:
                // Each row added below must keep this column order. The two booleans go out as 1
                // or 0.
                MatrixCursor packCursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name",
                        "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link",
                        "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
                        "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
                        "animated_sticker_pack"});
                for (StickerPack pack : Hawk.get("sticker_packs", new ArrayList<StickerPack>())) {
                    // For metadata/<id>, every stored pack with that identifier becomes a row, so
                    // duplicates give several rows, unlike findPack. An unknown identifier gives a
                    // cursor with columns but no rows.
                    if (MATCHER.match(uri) == METADATA || pack.identifier.equals(uri.getLastPathSegment())) {
                        packCursor.addRow(new Object[]{pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                                pack.androidPlayStoreLink, pack.iosAppStoreLink, pack.publisherEmail, pack.publisherWebsite,
                                pack.privacyPolicyWebsite, pack.licenseAgreementWebsite, pack.imageDataVersion,
                                pack.avoidCache ? 1 : 0, pack.animatedStickerPack ? 1 : 0});
                    }
                }
                return packCursor;
            case STICKERS:
                MatrixCursor stickerCursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
                for (Sticker sticker : stickersOf(uri.getLastPathSegment())) {
                    // The emojis are joined with commas, and an empty list gives an empty string.
                    stickerCursor.addRow(new Object[]{sticker.imageFileName, TextUtils.join(",", sticker.emojis)});
                }
                return stickerCursor;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /**
     * Opens stickers_asset/<identifier>/<file> read-only, for the pack's tray icon or one of its
     * stickers only.
     */
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != STICKER_FILE) throw new FileNotFoundException("Unknown URI: " + uri);
        // Segment 0 is stickers_asset, segment 1 is the pack identifier and segment 2 is the file
        // name.
        String identifier = uri.getPathSegments().get(1);
        String fileName = uri.getPathSegments().get(2);
        StickerPack pack = findPack(identifier);
        // The name must be the pack's tray file or one of its sticker file names. An unknown pack
        // gets no stickers from stickersOf, so its files always fail this check.
        boolean known = pack != null && fileName.equals(pack.trayImageFile);
        for (Sticker sticker : stickersOf(identifier)) {
            known = known || fileName.equals(sticker.imageFileName);
        }
        if (!known) throw new FileNotFoundException("Unknown sticker file: " + uri);
        // The mode argument is not used, and the file is always opened read-only. For example,
        // stickers_asset/p1/tray.png opens <baseDir>/p1/tray.png. A missing file raises
        // FileNotFoundException from ParcelFileDescriptor.open.
        File file = new File(StickerStorage.getInstance(getContext()).baseDir + File.separator + identifier, fileName);
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(@NonNull Uri uri) {
        switch (MATCHER.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".metadata";
            case METADATA_SINGLE:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + ".metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".stickers";
            case STICKER_FILE:
                // Only a name ending in lower-case .png gets image/png; every other name, e.g.
                // 01.webp, gets image/webp.
                return uri.getLastPathSegment().endsWith(".png") ? "image/png" : "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /**
     * insert, delete and update all throw UnsupportedOperationException, so callers can only read
     * through this provider.
     */
    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not supported");
    }
}
