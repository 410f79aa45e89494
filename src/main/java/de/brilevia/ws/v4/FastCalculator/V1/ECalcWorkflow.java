package de.brilevia.ws.v4.FastCalculator.V1;

/**
 * Workflow a calculation runs in.
 */
public enum ECalcWorkflow
{
    /**
     * A calculation runs in exactly one of these two workflows.
     */
    FastCalculator,
    MaintenancePlan
}
