/*
 * Static helpers for the haynesPro module. They decide which topic sections and licensed features
 * are available, map topics to display text and car-type group keys, build smart-link content
 * items, and format repair times. Content checks look up a topic's group key (getCarTypeGroup) in
 * the car type's subjectsByGroup map through hasSubject. Licence checks compare the user's package
 * tier with isPackageOrHigher and fall back to per-feature flags in UserConfig. Repair times are
 * integers whose last two digits are hundredths of an hour; they are split into hours and minutes
 * by the two parsing helpers and then formatted or converted.
 */
package de.brilevia.modules.haynesPro;

import android.content.Context;

import de.brilevia.app.AppContext;
import de.brilevia.config.UserConfig;
import de.brilevia.core.F;
import de.brilevia.modules.haynesPro.repository.data.EHaynesType;
import de.brilevia.modules.haynesPro.repository.data.ETopic;
import de.brilevia.modules.haynesPro.repository.data.ExtCarType;
import de.brilevia.modules.haynesPro.repository.data.ExtSmartLink;
import de.brilevia.modules.haynesPro.repository.data.HaynesTopic;
import de.brilevia.modules.haynesPro.repository.data.MapItem;
import de.brilevia.modules.haynesPro.repository.data.TopicItem;
import de.brilevia.modules.haynesPro.repository.data.state.RepairTimeState;
import de.brilevia.modules.haynesPro.ui.EPackageType;
import de.brilevia.modules.haynesPro.ui.adapters.Models.ContentItem;
import de.brilevia.modules.haynesPro.ui.adapters.Models.SmartLinkImageItem;
import de.brilevia.modules.haynesPro.ui.adapters.Models.SmartLinkItem;
import de.brilevia.teccat.core.R;
import de.brilevia.tools.Events;
import de.brilevia.tools.Lazy;
import de.brilevia.util.Utils;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Helper
{
    /**
     * Created on first use through the lazy wrapper and shared by getTime and getRepairTime; the
     * "00" pattern pads each part to at least two digits, so 5 is shown as "05".
     */
    static Lazy.LazySimple<DecimalFormat> decimalFormat = new Lazy.LazySimple<DecimalFormat>(new F.Function<Void, DecimalFormat>()
    {
        @Override
        public DecimalFormat perform(Void args)
        {
            return new DecimalFormat("00");
        }
    });

    /**
     * Looks up the HaynesProModule registered in the context and passes the param through;
     * clearEvents uses the same lookup with the same param.
     */
    public static Events getEvents(AppContext context, ModuleParam param)
    {
        return context.getModule(HaynesProModule.class).getEvents(param);
    }

    public static void clearEvents(AppContext context, ModuleParam param)
    {
        context.getModule(HaynesProModule.class).clearEvents(param);
    }

    /**
     * Only Electronics is excluded, so every other topic, including null, returns true.
     */
    public static boolean hasAdjustmentData(ETopic topic)
    {
        return topic != ETopic.Electronics;
    }

    public static boolean hasLubricantData(ETopic topic)
    {
        return topic != ETopic.Electronics;
    }

    /**
     * The car type is not consulted; only the topic decides, exactly as in hasAdjustmentData.
     */
    public static boolean hasRepairTimes(ETopic topic, ExtCarType carType)
    {
        return topic != ETopic.Electronics;
    }

    public static boolean hasRepairManuals(ETopic topic, ExtCarType carType)
    {
        return hasSubject(topic, "STORIES", carType);
    }

    public static boolean hasAutomaticTransmission(ETopic topic, ExtCarType carType)
    {
        return hasSubject(topic, "AUTOMATIC_TRANSMISSION", carType);
    }

    public static boolean hasWarningLights(ETopic topic, ExtCarType carType)
    {
        return hasSubject(topic, "WARNING_LIGHTS", carType);
    }

    public static boolean hasFusesAndRelays(ETopic topic, ExtCarType carType)
    {
        return hasSubject(topic, "FUSE_LOCATIONS", carType);
    }

    public static boolean hasTechnicalDrawings(ETopic topic, ModuleParam param)
    {
        // The Technical field is only read when the subject check fails and HaynesType is Profit,
        // so in that case param.Technical must not be null.
        return hasSubject(topic, "DRAWINGS", param.CarType) || (param.HaynesType == EHaynesType.Profit && param.Technical.TechnicalDrawings != null);
    }

    public static boolean hasComfortSchematics(AppContext ctx, ETopic topic, ExtCarType carType)
    {
        UserConfig config = ctx.getConfig().getUserConfig();
        // Both parts are needed: either wiring subject must be listed for the group, and the user
        // needs Business or higher or the comfort wiring flag.
        return (hasSubject(topic, "WIRING_DIAGRAMS", carType) || hasSubject(topic, "AIRCO_WIRING_DIAGRAMS", carType))
                && (isPackageOrHigher(EPackageType.Business, config.getHaynesProPackageType()) || config.hasHaynesProComfortWiringDiagrams());
    }

    public static boolean hasEngineManagement(ETopic topic, ExtCarType carType)
    {
        return hasSubject(topic, "MANAGEMENT", carType);
    }

    public static boolean hasABSElectronics(ETopic topic, ExtCarType carType)
    {
        return hasSubject(topic, "ABS_ELECTRONICAL", carType);
    }

    public static boolean hasRepairTimes(AppContext ctx, RepairTimeState state)
    {
        // A null state returns false without reading the user config.
        return state != null && hasRepairTimeRights(ctx.getConfig().getUserConfig());
    }

    public static boolean hasRepairTimeRights(UserConfig config)
    {
        return isPackageOrHigher(EPackageType.Business, config.getHaynesProPackageType()) || config.hasHaynesProRepairTimes();
    }

    public static boolean hasSmartPackRights(UserConfig config)
    {
        // Ultimate tier, or either of the two individual SmartFix or SmartCase flags, grants the
        // smart pack.
        return isPackageOrHigher(EPackageType.Ultimate, config.getHaynesProPackageType()) || config.hasHaynesProSmartFix() || config.hasHaynesProSmartCase();
    }

    public static boolean hasSmartFix(UserConfig config)
    {
        return isPackageOrHigher(EPackageType.Ultimate, config.getHaynesProPackageType()) || config.hasHaynesProSmartFix();
    }

    public static boolean hasSmartCase(UserConfig config)
    {
        return isPackageOrHigher(EPackageType.Ultimate, config.getHaynesProPackageType()) || config.hasHaynesProSmartCase();
    }

    /**
     * carType must not be null when topic is non-null. The topic must have a group key, because
     * getCarTypeGroup throws for topics such as RepairTimes. The first map item whose key matches
     * decides the result, e.g. Engine looks for key "ENGINE" and is true only if that item's value
     * contains the search text. No matching key, a null topic or a null map all give false.
     */
    public static boolean hasSubject(ETopic topic, String searchText, ExtCarType carType)
    {
        if (topic != null && carType.subjectsByGroup != null)
        {
            for (MapItem mapItem : carType.subjectsByGroup.mapItems)
            {
                if (getCarTypeGroup(topic).equals(mapItem.key))
                    return mapItem.value != null && mapItem.value.contains(searchText);
            }
        }
        return false;
    }

    /**
     * The first argument is the minimum required tier and the second is the user's tier; the order
     * is Professional, Business, Ultimate. For example (Business, Ultimate) is true and (Ultimate,
     * Business) is false. Any other required tier, or a null user tier, gives false.
     */
    public static boolean isPackageOrHigher(EPackageType has, EPackageType compare)
    {
        switch (has)
        {
        case Ultimate:
            return compare == EPackageType.Ultimate;
        case Business:
            return compare == EPackageType.Business || compare == EPackageType.Ultimate;
        case Professional:
            return compare == EPackageType.Professional || compare == EPackageType.Business || compare == EPackageType.Ultimate;
        default:
            return false;
        }
    }

    public static String getText(Context context, ETopic topic)
    {
        // Both maintenance topics share one label. Topics not listed fall through to their enum
        // constant name, and a null topic fails in the switch.
        switch (topic)
        {
        case Maintenance_Technical:
        case Maintenance_Inspection:
            return context.getString(R.string.textMaintenance);
        case RepairTimes:
            return context.getString(R.string.textRepairTimes);
        case Engine:
            return context.getString(R.string.textEngine);
        case Transmission:
            return context.getString(R.string.textTransmission);
        case SteeringAndSuspension:
            return context.getString(R.string.textSteeringAndSuspension);
        case Brakes:
            return context.getString(R.string.textBrakes);
        case InteriorExterior:
            return context.getString(R.string.textExteriorInterior);
        case Electronics:
            return context.getString(R.string.textElectronics);
        case QuickGuide:
            return context.getString(R.string.textQuickGuides);
        case ServiceActivities:
            return context.getString(R.string.textServiceProvision);
        case LubricantsAndFluids:
            return context.getString(R.string.textLubricantsFluids);
        case TimingBeltChain:
            return context.getString(R.string.textTimingBeltIntervals);
        case WheelsAndTypreEquipment:
            return context.getString(R.string.textWheels);
        }

        return topic.name();
    }

    public static ETopic getTopic(String cargroup)
    {
        // Reverse of getCarTypeGroup for the seven grouped topics; an unknown or null group string
        // gives null.
        if ("ENGINE".equals(cargroup))
            return ETopic.Engine;
        else if ("TRANSMISSION".equals(cargroup))
            return ETopic.Transmission;
        else if ("STEERING".equals(cargroup))
            return ETopic.SteeringAndSuspension;
        else if ("BRAKES".equals(cargroup))
            return ETopic.Brakes;
        else if ("EXTERIOR".equals(cargroup))
            return ETopic.InteriorExterior;
        else if ("ELECTRONICS".equals(cargroup))
            return ETopic.Electronics;
        else if ("QUICKGUIDES".equals(cargroup))
            return ETopic.QuickGuide;

        return null;
    }

    public static String getCarTypeGroup(TopicItem item)
    {
        // Null and non-HaynesTopic items give null, but a HaynesTopic whose Value has no group
        // makes the overload throw.
        if (item instanceof HaynesTopic)
        {
            return getCarTypeGroup(((HaynesTopic) item).Value);
        }
        return null;
    }

    public static String getCarTypeGroup(ETopic topic)
    {
        if (topic == ETopic.Engine)
            return "ENGINE";
        else if (topic == ETopic.Transmission)
            return "TRANSMISSION";
        else if (topic == ETopic.SteeringAndSuspension)
            return "STEERING";
        else if (topic == ETopic.Brakes)
            return "BRAKES";
        else if (topic == ETopic.InteriorExterior)
            return "EXTERIOR";
        else if (topic == ETopic.Electronics)
            return "ELECTRONICS";
        else if (topic == ETopic.QuickGuide)
            return "QUICKGUIDES";

        // Reached for topics without a car-type group, such as RepairTimes or the maintenance
        // topics; a null topic fails here on name().
        throw new IllegalArgumentException(topic.name());
    }

    public static String getMapKeyText(Context context, String key)
    {
        if ("VIN_FROM".equals(key))
            return context.getString(R.string.textFromVin);
        else if ("VIN_TO".equals(key))
            return context.getString(R.string.textUpToVin);

        // Keys other than the two VIN bounds are shown unchanged.
        return key;
    }

    public static boolean addLinkItems(List<ContentItem> contentItems, final String topicCategory, final List<ExtSmartLink> links, final int topicId, boolean showLinks)
    {
        // Same as the full overload with no repair case overview text.
        return addLinkItems(contentItems, topicCategory, links, null, topicId, showLinks);
    }

    /**
     * Builds one content item per group of links that share id1 and id2. The return value tells
     * whether any built item is a link, even when showLinks is false. In that case link items are
     * counted but not added, while non-link items are still added.
     */
    public static boolean addLinkItems(List<ContentItem> contentItems, final String topicCategory, final List<ExtSmartLink> links, String repairCaseOverview, final int topicId, boolean showLinks)
    {
        boolean hasLinks = false;

        // The key joins both ids, so links that differ only in their text merge into one group;
        // id1 "A" and id2 "7" give "A|7", and a null id is formatted as "null".
        Map<String, List<ExtSmartLink>> groups = Utils.groupList(links, new Utils.Function<ExtSmartLink, String>()
        {
            @Override
            public String perform(ExtSmartLink link)
            {
                return String.format("%s|%s", link.id1, link.id2);
            }
        });

        // If groupList returns null, nothing is added and false is returned.
        if (groups != null)
        {
            for (List<ExtSmartLink> items : groups.values())
            {
                SmartLinkItem contentItem = null;

                if (F.count(items) == 1)
                {
                    ExtSmartLink item = items.get(0);
                    if ("IMAGE".equals(item.operation))
                    {
                        // image items are always added and never count as links
                        contentItems.add(new SmartLinkImageItem(topicCategory, topicId, item.id2));
                    }
                    else
                    {
                        // For a single location link without text, the overview string is set
                        // directly on the passed link object, so the caller's list sees the
                        // change.
                        if ("getIdLocationV2".equals(item.operation))
                        {
                            if (item.text == null && repairCaseOverview != null)
                                item.text = Arrays.asList(repairCaseOverview);
                        }
                        contentItem = new SmartLinkItem(topicCategory, topicId, item);
                    }
                }
                else
                {
                    // For a group of several links, each link's text parts are joined with ", "
                    // and the links are then joined with CRLF, so texts ["a","b"] and ["c"] become
                    // "a, b\r\nc". The IMAGE case is not checked here.
                    List<String> textItems = F.translateNotNull(items, topicCategory, new F.Function2<ExtSmartLink, String, String>()
                    {
                        @Override
                        public String perform(ExtSmartLink link, String category)
                        {
                            return Utils.joinNotNullOrEmpty(link.text, ", ");
                        }
                    });
                    String text = Utils.join(textItems, "\r\n");
                    // The copy of the first link supplies the merged item's remaining fields, and
                    // only its text is replaced.
                    ExtSmartLink proxy = Utils.copy(items.get(0));
                    proxy.text = Arrays.asList(text);
                    contentItem = new SmartLinkItem(topicCategory, topicId, proxy);
                }

                if (contentItem != null)
                {
                    // A null AsLink value counts as false, both for the return flag and for the
                    // showLinks filter below.
                    if (!hasLinks && F.defaultIfNull(contentItem.AsLink.get(), false))
                        hasLinks = true;

                    if (showLinks || F.defaultIfNull(contentItem.AsLink.get(), false) == false)
                        contentItems.add(contentItem);
                }
            }
        }

        return hasLinks;
    }

    public static double getTimeValue(Integer pRepairTime)
    {
        String time = F.toString(pRepairTime);
        // For 150 the parts are 1 hour and 30 minutes, giving 1.5. Minutes are truncated first, so
        // 133 gives 1 hour plus 19 minutes, about 1.3167, not 1.33.
        return getRepairTimesHours(time) + ((double) getRepairTimesMinutes(time) / 60d);
    }

    public static String getRepairTime(Context context, Integer pRepairTime)
    {
        String time = F.toString(pRepairTime);
        // For 125 the result is the localized label followed by ": 01:15".
        return String.format("%s: %s:%s", context.getString(R.string.textRepairTime), decimalFormat.get().format(getRepairTimesHours(time)), decimalFormat.get().format(getRepairTimesMinutes(time)));
    }

    public static String getTime(Integer pRepairTime)
    {
        String time = F.toString(pRepairTime);
        // Same parsing as getRepairTime without the label; for 1025 it gives "10:15".
        return String.format("%s:%s", decimalFormat.get().format(getRepairTimesHours(time)), decimalFormat.get().format(getRepairTimesMinutes(time)));
    }

    static int getRepairTimesHours(String time)
    {
        // Everything before the last two digits is the hours, so "1025" gives 10. Strings shorter
        // than three characters are under one hour and give 0, and an unparseable prefix also
        // gives 0.
        if (time != null && time.length() >= 3)
        {
            Integer hours = F.toInteger(time.substring(0, time.length() - 2));
            return hours != null ? hours.intValue() : 0;
        }
        return 0;
    }

    static int getRepairTimesMinutes(String time)
    {
        if (time != null && time.length() >= 1)
        {
            // last two digits are hundredths of an hour
            Integer minutes = F.toInteger(time.substring(Math.max(0, time.length() - 2)));
            // The last two digits are hundredths of an hour, scaled to minutes and truncated:
            // "150" gives 1 hour and 50/100*60 = 30 minutes, "125" gives 15 minutes, and a
            // single-digit value such as "5" gives 3 minutes.
            return minutes != null ? (int) (((double) minutes / 100d) * 60d) : 0;
        }
        return 0;
    }

}
