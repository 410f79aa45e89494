/*
 * Holds the callbacks that the calculation grid's rows invoke, as public fields filled in by the
 * screen. A field left unset stays null, and the adapter shown reads these fields only when a
 * button, input or check box is used.
 */
package de.brilevia.modules.fastCalculator.ui.models;

import de.brilevia.core.F;
import de.brilevia.object.Article;
import de.brilevia.ws.v4.FastCalculator.V1.CalcInput;

/** What the calculation grid's rows call; the screen fills it. */
public class ActionsRepository
{
    public F.Action2<Long, String> onArticleList;
    public F.Action2<String, String> onArticleListUniversal;
    public F.Action<FastCalculationItems.ConsumableItem> onConsumable;
    public F.Action<FastCalculationItems.RepairTimeItem> onRepairTime;
    public F.Action<CalcInput> submitInput;
    public F.Action<FastCalculationItems.AdditionalItem> onAdditionalWork;
    public F.Action<FastCalculationItems.FollowUpItem> onFollowUpWork;
    public F.Action<FastCalculationItems.ArticleItem> onAlternativeParts;
    public F.Action<CalcInput> onConsumableDropDown;
    public F.Action<CalcInput> onDropDownSelected;
    public F.Action<Article> onArticleDetail;
    public F.Action2<String, String> onArticleDirectSearch;
}
