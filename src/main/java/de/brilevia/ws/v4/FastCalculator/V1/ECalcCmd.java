/*
 * Lists every command kind as a plain enum with no fields; the constants are kept in alphabetical
 * order, and values() returns them in this declared order.
 */
package de.brilevia.ws.v4.FastCalculator.V1;

/**
 * Kind of a CalcCmd, one per ACalcCmdContext subclass (name without CalcCmdContext).
 */
public enum ECalcCmd
{
    /**
     * Inserting a constant shifts the ordinal of every constant after it, which matters wherever a
     * kind is stored or sent by ordinal rather than by name.
     */
    AddPartFromArticleList,
    Destroy,
    ResetCalculation,
    SelecFirstSelectionItemServerSide,
    SelectSelectableItemServerSide,
    SelectSelectionItem,
    SetActiveCalcState,
    SubmitAdditionalWork,
    SubmitCalcStateServerSide,
    SubmitCalculateIncludedAdditionalWorkInput,
    SubmitConsumableLabelDropDownClick,
    SubmitConsumableLabelInput,
    SubmitConsumableSpecificationDropDownClick,
    SubmitCrossDeleteAcceptInput,
    SubmitEngineCodeDropDownItemClick,
    SubmitEngineCodeInput,
    SubmitFastCockpit,
    SubmitFastCockpitNext,
    SubmitFavoriteDropDownInput,
    SubmitFollowupWork,
    SubmitGlobalLabourRate,
    SubmitInitialData,
    SubmitInterval,
    SubmitLonglifeInput,
    SubmitMaintenancePlanOverlayInput,
    SubmitMaintenanceSystem,
    SubmitMileageInput,
    SubmitPriceInput,
    SubmitQuantityInput,
    SubmitRegDateInput,
    SubmitRemoveArticleInput,
    SubmitRemoveConsumableInput,
    SubmitRemoveDropDownInput,
    SubmitRemoveGenArtInput,
    SubmitRemoveOeArticleInput,
    SubmitRemoveRepairTimeInput,
    SubmitReplaceArticleByAlternativeInput,
    SubmitReplaceOeArticleByAlternativeInput,
    SubmitSwitchOeGroupInput,
    SubmitVehicleType
}
