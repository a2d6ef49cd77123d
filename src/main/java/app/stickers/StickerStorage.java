/*
 * Saves bitmaps under a "stickers_asset" directory inside the app's external files directory, in
 * caller-named subfolders, as WebP or PNG. Both save methods check through isInsideBaseDir that
 * the canonical target lies within that directory before writing. getInstance builds a new object
 * on every call.
 */
package app.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StickerStorage {

    public Context context;
    public String baseDir;

    public StickerStorage(Context context) {
        this.context = context;
        this.baseDir = context.getExternalFilesDir(null) + File.separator + "stickers_asset";
    }

    /**
     * No instance is cached, so each call reads the external files directory again.
     */
    synchronized public static StickerStorage getInstance(final Context context) {
        return new StickerStorage(context);
    }

    public void saveWebp(Bitmap finalBitmap, String imageName, String folder) throws IOException {
        final String filePath = baseDir + File.separator + folder;
        Log.d("stickerFileName", imageName);
        File pathFile = new File(filePath);
        File file = new File(pathFile, imageName);
        // An invalid path is only logged and the method returns without writing, whereas savePng
        // throws in the same case.
        if (!isInsideBaseDir(file)) {
            Log.d("stickerFileName", "invalid path: " + imageName);
            return;
        }
        pathFile.mkdirs();
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // WebP is written at quality 90 out of 100.
            finalBitmap.compress(Bitmap.CompressFormat.WEBP, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            // Any failure, including one from compress or close, is rethrown wrapped as an
            // IOException.
            throw new IOException(e);
        }
    }


    public void savePng(Bitmap finalBitmap, String name, String baseFolder) throws IOException {
        if (!isInsideBaseDir(new File(baseDir + File.separator + baseFolder, name))) {
            throw new IOException("Invalid sticker file path: " + baseFolder + File.separator + name);
        }
        if (!(new File(baseDir).exists())) {
            new File(baseDir).mkdirs();
        }
        if (!(new File(baseDir + File.separator + baseFolder).exists())) {
            new File(baseDir + File.separator + baseFolder).mkdirs();
        }
        name.replace(".png", "").replaceAll(" ", "_");
        File file = new File(baseDir + File.separator + baseFolder, name);

        if (file.exists())
            file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so Bitmap.compress ignores the quality value here.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 40, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * The trailing separator keeps a sibling such as "stickers_asset_other" from passing the
     * prefix test, and a failure to resolve the path counts as outside.
     */
    private boolean isInsideBaseDir(File file) {
        try {
            String basePath = new File(baseDir).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
