package de.brilevia.modules.haynesPro.ui.adapters.Models;

import de.brilevia.modules.haynesPro.repository.data.ExtMaintenanceTaskV7;

/** An optional task offered as additional work; ticking it adds the task to the plan. */
public class AdditionalWorkItem extends ContentItem
{
    /**
     * ContentViewer shows Title and OeNumbers in one row, the OE numbers on a second line.
     */
    public final String Title;
    public final String OeNumbers;
    public final ExtMaintenanceTaskV7 Task;

    public AdditionalWorkItem(String section, int depth, String title, String oeNumbers, ExtMaintenanceTaskV7 task)
    {
        super(section, depth);
        Title = title;
        OeNumbers = oeNumbers;
        // ContentViewer ticks this task directly, then rebuilds the list.
        Task = task;
    }
}
