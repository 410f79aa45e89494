package de.brilevia.modules.haynesPro.ui.adapters.Models;

/** An image of a task, by image id. */
public class SmartLinkImageItem extends ContentItem
{
    /**
     * ContentViewer puts this after "/images/" in the image URL.
     */
    public final String ImageId;

    public SmartLinkImageItem(String section, int depth, String imageId)
    {
        super(section, depth);
        ImageId = imageId;
    }
}
