/*
 * Turns an image address into a Bitmap in up to three steps: a memory cache shared by the whole
 * process and keyed by a hash of the address, then a file of the same name in the "icons" folder,
 * and finally a download that is saved to that file. Each decoded bitmap is put back into the
 * memory cache, so later calls for the same address skip the disk.
 */
package de.brilevia.modules.erp.repository;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import de.brilevia.data.downloaders.ImageDownloader;
import de.brilevia.data.task.MethodCallback;
import de.brilevia.imageloader.ExternalMemUtils;
import de.brilevia.imageloader.ImageFileCache;
import de.brilevia.imageloader.ImageLoader;
import de.brilevia.imageloader.ImageMemoryCache;
import de.brilevia.repository.DataLoader;

import java.io.File;

/** Loads an image (e.g. an availability icon) from its address, through a memory and a disk cache. */
public class BitmapDataLoader extends DataLoader<String, Bitmap>
{
    /**
     * Shared by all instances and created lazily under the class lock the first time an image is
     * requested.
     */
    private static ImageMemoryCache memoryCache;
    private final Context context;

    public BitmapDataLoader(Context context)
    {
        this.context = context;
    }

    @Override
    protected Bitmap run(Handler handler, String url) throws Exception
    {
        if (url == null)
            return null;
        // The key is the decimal string of the address's hashCode and serves both as the memory
        // cache key and as the file name.
        String key = String.valueOf(url.hashCode());
        synchronized (BitmapDataLoader.class)
        {
            if (memoryCache == null)
            {
                memoryCache = new ImageMemoryCache();
                memoryCache.initMemoryCache();
            }
            Bitmap cached = memoryCache.getBitmapFromMemCache(key);
            if (cached != null)
                return cached;
        }
        File file = new File(ImageLoader.getFolderLocation(context, "icons"), key);
        if (ExternalMemUtils.getFileFromDisk(file) == null)
        {
            // A one-element array lets the anonymous callback record the response code, with 0
            // meaning no error; run is called directly on this thread, so the code is read only
            // after it returns.
            final int[] error = { 0 };
            ImageDownloader downloader = new ImageDownloader(url, null, null, new MethodCallback()
            {
                @Override
                public void onResponse()
                {
                }

                @Override
                public void onError(int responseCode)
                {
                    error[0] = responseCode;
                }
            });
            downloader.run();
            // On an error or an empty response the method returns null and writes no file, so the
            // next call for this address tries the download again.
            if (error[0] != 0 || downloader.getResponse() == null)
                return null;
            ImageFileCache.saveToFile(downloader.getResponse(), file);
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        memoryCache.addBitmapToMemoryCache(key, bitmap);
        return bitmap;
    }
}
