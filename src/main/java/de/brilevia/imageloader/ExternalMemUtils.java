package de.brilevia.imageloader;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/** Checks on the external storage that holds the image cache. */
public class ExternalMemUtils
{
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes.
     */
    private static final long LOW_MEMORY_BYTES = 10 * 1024 * 1024;

    /** The file if it exists, else null. */
    public static File getFileFromDisk(File file)
    {
        // A directory at the path counts as missing, as does a null file.
        return file != null && file.isFile() ? file : null;
    }

    public static boolean isExternalStorageWritable()
    {
        // A read-only mount gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** True when less than 10 MB are free on the external storage. */
    public static boolean isLowMemory()
    {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() < LOW_MEMORY_BYTES;
    }
}
