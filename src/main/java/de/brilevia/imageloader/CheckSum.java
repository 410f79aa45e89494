package de.brilevia.imageloader;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** The server's checksum (ETag) of a cached image, stored beside it. */
public class CheckSum implements Serializable
{
    /**
     * Java serialization derives the class's version from its shape. Changing the fields makes
     * stored files unreadable, and getObject then returns null.
     */
    private final String checkSum;

    public CheckSum(String checkSum)
    {
        this.checkSum = checkSum;
    }

    public String getCheckSum()
    {
        return checkSum;
    }

    /** Reads the checksum stored at the path; null if there is none. */
    public static CheckSum getObject(Context context, String path)
    {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path)))
        {
            return (CheckSum) in.readObject();
        }
        catch (Exception e)
        {
            // Any failure gives null, whether the file is missing, unreadable or holds another
            // type.
            return null;
        }
    }

    public static boolean saveObject(CheckSum checkSum, String path)
    {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path)))
        {
            out.writeObject(checkSum);
            return true;
        }
        catch (Exception e)
        {
            // False on any failure; the file may then be left partly written.
            return false;
        }
    }
}
