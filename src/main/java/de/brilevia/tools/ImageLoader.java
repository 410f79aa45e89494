package de.brilevia.tools;

import android.widget.ImageView;

/** The app's image loading: one shared loader with memory and disk cache. */
public class ImageLoader
{
    /**
     * Created on the first load and shared afterwards. It is bound to the application context, so
     * it holds no activity.
     */
    private static de.brilevia.imageloader.ImageLoader loader;

    /** Loads the image at the url into the view; the placeholder shows while loading and on failure. */
    public static synchronized void load(String url, ImageView imageView, int placeholderRes)
    {
        if (loader == null)
            loader = new de.brilevia.imageloader.ImageLoader(imageView.getContext().getApplicationContext(), "images", null);
        loader.setLoadingImage(placeholderRes);
        loader.setDefaultImage(placeholderRes);
        // A null url shows the placeholder directly, without asking the loader.
        if (url == null)
            imageView.setImageResource(placeholderRes);
        else
            loader.loadImage(url, imageView);
    }
}
