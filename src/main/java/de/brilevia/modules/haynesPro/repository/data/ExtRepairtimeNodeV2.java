package de.brilevia.modules.haynesPro.repository.data;

import de.brilevia.data.CheckableItem;

import java.util.List;

/** A follow-up repair of a maintenance task; value in hundredths of an hour. */
public class ExtRepairtimeNodeV2 extends CheckableItem
{
    public String id;
    public String awNumber;
    public String description;
    /**
     * ContentViewer shows 75 as "0.75 h" and leaves the time out when null.
     */
    public Integer value;
    public List<ExtGeneralArticleV2> genarts;
}
