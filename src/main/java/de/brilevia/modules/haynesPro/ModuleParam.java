package de.brilevia.modules.haynesPro;

import android.os.Parcel;
import android.os.Parcelable;

import de.brilevia.data.TMA_State;
import de.brilevia.modules.haynesPro.repository.data.EHaynesType;
import de.brilevia.modules.haynesPro.repository.data.ExtCarType;
import de.brilevia.modules.haynesPro.repository.data.ExtMaintenancePeriodV6;
import de.brilevia.modules.haynesPro.repository.data.ExtMaintenanceSystemV6;
import de.brilevia.modules.haynesPro.repository.data.ExtMaintenanceTaskV7;
import de.brilevia.modules.haynesPro.repository.data.state.RepairTimeState;
import de.brilevia.modules.haynesPro.ui.models.GroupedFollowUpWorks;
import de.brilevia.util.Utils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** The HaynesPro module's parameter: the vehicle and what was chosen for it. */
public class ModuleParam implements Parcelable
{
    public ExtCarType CarType;
    public EHaynesType HaynesType;
    public TechnicalState Technical;
    /** The vehicle's TecDoc type number. */
    public Integer TecDocNr;
    public TMA_State TmaState;
    /** Set for the repair-time screens; null otherwise. */
    public RepairTimeState RepairTimes;
    public MaintenanceState Maintenance;
    public FastCalcState FastCalcData;
    /** The content source tag for the navigation header. */
    public String Source;

    public static class TechnicalState implements Serializable
    {
        public List<String> TechnicalDrawings;
    }

    public static class MaintenanceState implements Serializable
    {
        public ExtMaintenanceSystemV6 System;
        public List<ExtMaintenancePeriodV6> Periods;
        /** Loaded tasks (null to reload). */
        public List<ExtMaintenanceTaskV7> MaintenanceTasks;
        /** A task list given in advance (timing-belt intervals), never reloaded. */
        public List<ExtMaintenanceTaskV7> PreLoadedMaintenanceTasks;
    }

    /** What a fast calculation preselected, by task description id. */
    public static class FastCalcState implements Serializable
    {
        public List<String> AdditionalWorkIds;
        public Map<String, GroupedFollowUpWorks> FollowUpWorks;
    }

    /**
     * All fields start null. equals and hashCode are not overridden, so maps keyed by a parameter
     * compare by identity.
     */
    public ModuleParam()
    {
    }

    /** Whether parts open the article list; this app has no article list. */
    public boolean showArticleListLinks()
    {
        return false;
    }

    /** A deep copy. */
    public ModuleParam copy()
    {
        return Utils.copy(this);
    }

    protected ModuleParam(Parcel in)
    {
        // Nested values are read with this class's loader.
        ClassLoader loader = ModuleParam.class.getClassLoader();
        // The read order must match writeToParcel field by field. A new field needs a matching
        // line in both places, or every later field is read wrongly.
        CarType = Utils.readFromParcel(in, loader);
        HaynesType = Utils.readFromParcel(in, loader);
        Technical = Utils.readFromParcel(in, loader);
        TecDocNr = Utils.readFromParcel(in, loader);
        TmaState = Utils.readFromParcel(in, loader);
        RepairTimes = Utils.readFromParcel(in, loader);
        Maintenance = Utils.readFromParcel(in, loader);
        FastCalcData = Utils.readFromParcel(in, loader);
        // Source is written last with writeString and must be read last the same way.
        Source = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        Utils.writeToParcel(dest, CarType);
        Utils.writeToParcel(dest, HaynesType);
        Utils.writeToParcel(dest, Technical);
        Utils.writeToParcel(dest, TecDocNr);
        Utils.writeToParcel(dest, TmaState);
        Utils.writeToParcel(dest, RepairTimes);
        Utils.writeToParcel(dest, Maintenance);
        Utils.writeToParcel(dest, FastCalcData);
        dest.writeString(Source);
    }

    @Override
    public int describeContents()
    {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<ModuleParam> CREATOR = new Creator<ModuleParam>()
    {
        public ModuleParam createFromParcel(Parcel in)
        {
            return new ModuleParam(in);
        }

        public ModuleParam[] newArray(int size)
        {
            return new ModuleParam[size];
        }
    };
}
