/*
 * Writes the bytes to the file in a single call, replacing any earlier content; an IO error, such
 * as a missing directory, returns false and may leave a partial file.
 */
package de.brilevia.imageloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes downloaded images to the disk cache. */
public class ImageFileCache
{
    public static boolean saveToFile(byte[] data, File file)
    {
        try (FileOutputStream out = new FileOutputStream(file))
        {
            out.write(data);
            return true;
        }
        catch (IOException e)
        {
            return false;
        }
    }
}
