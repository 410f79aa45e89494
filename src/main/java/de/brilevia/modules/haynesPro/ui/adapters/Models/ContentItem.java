package de.brilevia.modules.haynesPro.ui.adapters.Models;

/** An entry of a HaynesPro content list: its section (heading) and its depth (indent). */
public class ContentItem
{
    /**
     * Null keeps the heading of the item before.
     */
    public final String Section;
    public final int Depth;

    public ContentItem(String section, int depth)
    {
        Section = section;
        Depth = depth;
    }
}
