package de.brilevia.ws.v4.FastCalculator.V1;

/**
 * Kind of a CalcState, one per *CalcState class. The code orders the workflow: every state before the calculation
 * has a code below Calculation.
 */
public enum ECalcState
{
    /**
     * Compare workflow position by getCode, not by ordinal. The codes leave gaps: Calculation has
     * ordinal 10 but code 20.
     */
    VehicleType(1),
    InitialData(2),
    LastCalcPreviewNext(3),
    FastCockpitPreviewNext(4),
    FastCockpit(5),
    FastCockpitNext(6),
    MaintenanceSystem(7),
    Interval(8),
    FastPackages(9),
    GenArtPrices(10),
    Calculation(20),
    CalculationNext(21),
    AdditionalWork(22),
    FollowupWork(23),
    MaintenancePlanOverlay(24),
    CrossDeleteDialog(25),
    Basket(30),
    Quote(31),
    ServiceProvider(32),
    MaintenancePlanPrint(33),
    Error(40),
    Log(41);

    private final int code;

    ECalcState(int code)
    {
        this.code = code;
    }

    public int getCode()
    {
        return code;
    }
}
