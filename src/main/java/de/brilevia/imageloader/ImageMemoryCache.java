/*
 * Wraps an LruCache of bitmaps keyed by string, with both the capacity and each entry's size
 * counted in kilobytes. initMemoryCache must run before the other methods, since they all use the
 * cache it creates. Null keys are ignored by every method, and a null bitmap is never stored.
 */
package de.brilevia.imageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

/** The in-memory image cache: an LruCache sized to an eighth of the app's memory. */
public class ImageMemoryCache
{
    private LruCache<String, Bitmap> memoryCache;

    public void initMemoryCache()
    {
        // Example: with a 256 MB heap, maxMemory/1024 is 262144 KB, and an eighth of that is 32768
        // KB, so about 32 MB of bitmaps.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        memoryCache = new LruCache<String, Bitmap>(cacheSize)
        {
            @Override
            protected int sizeOf(String key, Bitmap bitmap)
            {
                // Counted in KB to match the capacity unit; a bitmap smaller than 1 KB counts as
                // 0.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public Bitmap getBitmapFromMemCache(String key)
    {
        return key != null ? memoryCache.get(key) : null;
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap)
    {
        if (key != null && bitmap != null)
            memoryCache.put(key, bitmap);
    }

    public void removeBitmapFromMemCache(String key)
    {
        if (key != null)
            memoryCache.remove(key);
    }
}
