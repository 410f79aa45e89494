package de.brilevia.modules.haynesPro.repository.data;

import android.content.Context;

import de.brilevia.data.CheckableItem;
import de.brilevia.util.Utils;

import java.util.List;

/** A task of a maintenance plan: a section with subTasks, or a leaf task; optional unless includeByDefault. */
public class ExtMaintenanceTaskV7 extends CheckableItem
{
    public String name;
    public String remark;
    public String descriptionId;
    public String repairTimesTaskId;
    public Integer order;
    public List<String> longDescriptions;
    public List<String> oeNumbers;
    public List<ExtGeneralArticleV2> generalArticles;
    public List<ExtRepairtimeNodeV2> followUpRepairs;
    public List<ExtMaintenanceTaskV7> subTasks;
    public List<ExtSmartLink> smartLinks;
    /**
     * Times in hundredths of an hour; ContentViewer shows the COMMERCIAL one.
     */
    public List<ExtTime> times;
    /**
     * While false, ContentViewer shows a tick box for the task's time.
     */
    public boolean includeByDefault;
    /** Client side: a time in hours entered by the user. */
    public Double editableTime;
    /** Client side: listed as additional work. */
    public boolean fromAdditional;

    /**
     * For display: the OE numbers as one string, separated by ", ".
     */
    public String getOeNumbers()
    {
        return Utils.joinNotNullOrEmpty(oeNumbers, ", ");
    }

    /** The title in the repair-times basket: the name, with the remark in brackets. */
    public String getTitle(Context context)
    {
        // Name "Oil change" with remark "diesel" gives "Oil change (diesel)". A null remark gives
        // the name alone, while an empty remark still adds brackets.
        return remark != null ? String.format("%s (%s)", name, remark) : name;
    }
}
