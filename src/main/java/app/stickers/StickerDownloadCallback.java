package app.stickers;

import java.io.File;
import java.io.IOException;

import l.j0;
import l.j_2;
import l.k_2;

import m.h_2;

public class StickerDownloadCallback implements k_2 {

    public final StickerStorage storage;
    public final String folder;
    public final String fileName;

    public StickerDownloadCallback(final StickerStorage storage, String folder, String fileName) {
        this.storage = storage;
        this.folder = folder;
        this.fileName = fileName;
    }

    @Override
    public void a(j_2 call, j0 response) throws IOException {
        // writes the downloaded body into the sticker folder, replacing an existing file
        final String filePath = storage.baseDir + File.separator + folder;
        File pathFile = new File(filePath);
        File stickerFile = new File(pathFile, fileName);
        String basePath = new File(storage.baseDir).getCanonicalPath() + File.separator;
        if (!stickerFile.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid sticker file path: " + folder + File.separator + fileName);
        }
        pathFile.mkdirs();
        if (stickerFile.exists()) {
            stickerFile.delete();
        }
        h_2 sink = l.o0.f_2.b(l.o0.f_2.j(stickerFile));
        sink.r(response.l_3.f());
        sink.close();
    }

    @Override
    public void b(j_2 call, IOException e) {

    }
}
