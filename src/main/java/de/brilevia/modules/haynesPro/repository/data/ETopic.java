/*
 * Lists the HaynesPro topics; a HaynesTopic entry carries one of these values to name its topic.
 */
package de.brilevia.modules.haynesPro.repository.data;

/** The HaynesPro topics. */
public enum ETopic
{
    Electronics, Maintenance_Technical, Maintenance_Inspection, RepairTimes, Engine, Transmission, SteeringAndSuspension,
    Brakes, InteriorExterior, QuickGuide, ServiceActivities, LubricantsAndFluids, TimingBeltChain, WheelsAndTypreEquipment
}
