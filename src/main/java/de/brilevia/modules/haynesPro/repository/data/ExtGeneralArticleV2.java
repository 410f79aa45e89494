package de.brilevia.modules.haynesPro.repository.data;

import de.brilevia.data.CheckableItem;

/** A generic article (part) that a task or repair needs. */
public class ExtGeneralArticleV2 extends CheckableItem
{
    /**
     * Collected by ContentViewer.getSelectedGenArts; boxed, so it may be null.
     */
    public Long id;
    public String description;
    public boolean mandatory;
}
