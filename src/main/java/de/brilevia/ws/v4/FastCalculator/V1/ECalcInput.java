package de.brilevia.ws.v4.FastCalculator.V1;

/**
 * Kind of a CalcInput; the server runs the matching Submit*CalcCmd for it.
 */
public enum ECalcInput
{
    /**
     * Each kind pairs with an ECalcCmd constant, for example Mileage with SubmitMileageInput.
     */
    Mileage,
    RegDate,
    EngineCode,
    Longlife,
    Quantity,
    Price,
    GlobalLabourRate,
    FavoriteDropDown,
    RemoveArticle,
    RemoveConsumable,
    RemoveGenArt,
    RemoveOeArticle,
    RemoveRepairTime,
    RemoveDropDown,
    ReplaceArticleByAlternative,
    ReplaceOeArticleByAlternative,
    SwitchOeGroup,
    CrossDeleteAccept,
    ConsumableLabel,
    ConsumableSpecifications,
    MaintenancePlanOverlay,
    CalculateIncludedAdditionalWork
}
