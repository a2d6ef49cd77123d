/*
 * OkHttp callback that streams a downloaded sticker into the storage base directory under
 * folder/fileName, first rejecting any target that resolves outside that directory.
 */
package app.stickers;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;

import okio.BufferedSink;
import okio.Okio;

public class StickerDownloadCallback implements Callback {

    public final StickerStorage storage;
    public final String folder;
    public final String fileName;

    public StickerDownloadCallback(final StickerStorage storage, String folder, String fileName) {
        this.storage = storage;
        this.folder = folder;
        this.fileName = fileName;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // writes a successful download's body into the sticker folder, replacing an existing file
        if (!response.isSuccessful()) {
            // Closing the response releases its connection; nothing is written to disk.
            response.close();
            return;
        }
        final String filePath = storage.baseDir + File.separator + folder;
        File pathFile = new File(filePath);
        File stickerFile = new File(pathFile, fileName);
        // Canonical paths resolve ".." and symlinks, and the trailing separator stops a sibling
        // such as "stickers_asset2" from matching the prefix; a folder of "../x" fails the check
        // and throws.
        String basePath = new File(storage.baseDir).getCanonicalPath() + File.separator;
        if (!stickerFile.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid sticker file path: " + folder + File.separator + fileName);
        }
        // Directories are created only after the path check passes.
        pathFile.mkdirs();
        if (stickerFile.exists()) {
            stickerFile.delete();
        }
        // try-with-resources closes both the body and the file sink, even when writing fails
        // partway.
        try (ResponseBody body = response.body(); BufferedSink sink = Okio.buffer(Okio.sink(stickerFile))) {
            sink.writeAll(body.source());
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }
}
