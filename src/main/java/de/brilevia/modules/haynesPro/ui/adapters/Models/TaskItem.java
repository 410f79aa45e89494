package de.brilevia.modules.haynesPro.ui.adapters.Models;

import de.brilevia.modules.haynesPro.repository.data.ExtMaintenanceTaskV7;
import de.brilevia.modules.haynesPro.repository.data.ExtTime;
import de.brilevia.tools.Lazy;

/** A maintenance task with its time. */
public class TaskItem extends ContentItem
{
    public final ExtMaintenanceTaskV7 Task;
    /** Whether the task carries a time edited by the user. */
    public final Lazy.LazySimple<Boolean> EditableTime;
    public final Lazy.LazySimple<ExtTime> CommercialTime;

    public TaskItem(String section, int depth, ExtMaintenanceTaskV7 task)
    {
        super(section, depth);
        Task = task;
        // True once the user has entered a time, even a time of zero.
        EditableTime = new Lazy.LazySimple<>(v -> task.editableTime != null);
        // The COMMERCIAL entry of the task's times; null if there is none.
        CommercialTime = new Lazy.LazySimple<>(v -> ExtTime.getCommercialTime(task.times));
    }
}
