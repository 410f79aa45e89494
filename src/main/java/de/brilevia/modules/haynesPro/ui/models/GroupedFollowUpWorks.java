package de.brilevia.modules.haynesPro.ui.models;

import java.io.Serializable;
import java.util.List;

/** The follow-up repair times and articles that a fast calculation chose for one task description. */
public class GroupedFollowUpWorks implements Serializable
{
    /**
     * Ids of the chosen repair times, as strings like ExtRepairtimeNodeV2.id.
     */
    public List<String> RepairTimeId;
    /**
     * Ids of the chosen articles, like ExtGeneralArticleV2.id.
     */
    public List<Long> ArticleId;
}
