/*
 * Holds one vehicle type record as nullable properties and lets Android pass it between components
 * through a Parcel. writeToParcel hands every property to Utils.writeToParcel in declaration
 * order, and the secondary Parcel constructor rebuilds the object by calling Utils.readFromParcel
 * the same number of times, casting each result to that position's declared type. The two
 * sequences are matched only by position, so any added, removed or reordered property must change
 * identically in both, or values land in the wrong properties or a cast throws. The CREATOR
 * companion is the entry point the framework uses to reach that constructor.
 */
package de.brilevia.modules.eurotax.repository.data

import android.os.Parcel
import android.os.Parcelable
import de.brilevia.util.Utils

/**
 * All 43 properties default to null, so CarInfo() with no arguments is valid and callers pass only
 * what they have; only the first three are var and can be changed after construction.
 */
class CarInfo (
    var CarTypeID: Short? = null,
    var TypBez: String? = null,
    var Ausstattung: String? = null,
    val BjVon: String? = null,
    val BjBis: String? = null,
    val KW: String? = null,
    val PS: String? = null,
    val Tueren: Short? = null,
    val Zyl: String? = null,
    val Ccm: String? = null,
    val Radstand: String? = null,
    val Laenge: String? = null,
    val Breite: String? = null,
    val Hoehe: String? = null,
    val Klasse: String? = null,
    val KrStoff: String? = null,
    val AufbauArt: String? = null,
    val MotArt: String? = null,
    val Kat: String? = null,
    val Abgas: String? = null,
    val Getriebe: String? = null,
    val AntrArt: String? = null,
    val Body: String? = null,
    val Doors: Short? = null,
    val DriveLayout: String? = null,
    val EngineArgmt: String? = null,
    val EtagCode: String? = null,
    val DispoFlag: String? = null,
    val Manufacturer: String? = null,
    val CarID: Long? = null,
    val KTypNr: Int? = null,
    val LKZ: String? = null,
    val NatCode: String? = null,
    val MechGraphicID: Long? = null,
    val BodyGraphicID: Long? = null,
    val InteriorGraphicID: Long? = null,
    val MechGraphicFile: String? = null,
    val MechGraphic: List<Array<Byte>>? = null,
    val BodyGraphicFile: String? = null,
    val BodyGraphic: List<Array<Byte>>? = null,
    val InteriorGraphicFile: String? = null,
    val InteriorGraphic: List<Array<Byte>>? = null,
    val MmtGrpID: Long? = null

): Parcelable {


    // Fields are read in the same order as writeToParcel writes them
    constructor(parcel: Parcel) : this(
        Utils.readFromParcel(parcel) as Short?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as Short?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as Short?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as Long?,
        Utils.readFromParcel(parcel) as Int?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as Long?,
        Utils.readFromParcel(parcel) as Long?,
        Utils.readFromParcel(parcel) as Long?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as List<Array<Byte>>?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as List<Array<Byte>>?,
        Utils.readFromParcel(parcel) as String?,
        Utils.readFromParcel(parcel) as List<Array<Byte>>?,
        Utils.readFromParcel(parcel) as Long?


    ) {

    }

    // Writes 43 values, one per property, and ignores flags. Position is the contract: MechGraphic
    // is the 38th value written, so the constructor's 38th read is the one cast to
    // List<Array<Byte>>?.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        Utils.writeToParcel(dest, CarTypeID)
        Utils.writeToParcel(dest, TypBez)
        Utils.writeToParcel(dest, Ausstattung)
        Utils.writeToParcel(dest, BjVon)
        Utils.writeToParcel(dest, BjBis)
        Utils.writeToParcel(dest, KW)
        Utils.writeToParcel(dest, PS)
        Utils.writeToParcel(dest, Tueren)
        Utils.writeToParcel(dest, Zyl)
        Utils.writeToParcel(dest, Ccm)
        Utils.writeToParcel(dest, Radstand)
        Utils.writeToParcel(dest, Laenge)
        Utils.writeToParcel(dest, Breite)
        Utils.writeToParcel(dest, Hoehe)
        Utils.writeToParcel(dest, Klasse)
        Utils.writeToParcel(dest, KrStoff)
        Utils.writeToParcel(dest, AufbauArt)
        Utils.writeToParcel(dest, MotArt)
        Utils.writeToParcel(dest, Kat)
        Utils.writeToParcel(dest, Abgas)
        Utils.writeToParcel(dest, Getriebe)
        Utils.writeToParcel(dest, AntrArt)
        Utils.writeToParcel(dest, Body)
        // Doors is written as the 24th value and read back with a Short? cast, matching Tueren as
        // the 8th.
        Utils.writeToParcel(dest, Doors)
        Utils.writeToParcel(dest, DriveLayout)
        Utils.writeToParcel(dest, EngineArgmt)
        Utils.writeToParcel(dest, EtagCode)
        Utils.writeToParcel(dest, DispoFlag)
        Utils.writeToParcel(dest, Manufacturer)
        // CarID (30th, Long) and KTypNr (31st, Int) sit next to each other. If they were swapped
        // here but not in the constructor, the Long? cast would throw ClassCastException for a
        // non-null Int.
        Utils.writeToParcel(dest, CarID)
        Utils.writeToParcel(dest, KTypNr)
        Utils.writeToParcel(dest, LKZ)
        Utils.writeToParcel(dest, NatCode)
        Utils.writeToParcel(dest, MechGraphicID)
        Utils.writeToParcel(dest, BodyGraphicID)
        Utils.writeToParcel(dest, InteriorGraphicID)
        // Each graphic is written as its file name followed by its byte-array list. This pair
        // repeats for Body and Interior, giving six alternating String and List values.
        Utils.writeToParcel(dest, MechGraphicFile)
        Utils.writeToParcel(dest, MechGraphic)
        Utils.writeToParcel(dest, BodyGraphicFile)
        Utils.writeToParcel(dest, BodyGraphic)
        Utils.writeToParcel(dest, InteriorGraphicFile)
        Utils.writeToParcel(dest, InteriorGraphic)
        // MmtGrpID is the last value. A new property added after it must also become the last read
        // in the Parcel constructor.
        Utils.writeToParcel(dest, MmtGrpID)
    }

    // Zero tells the Parcelable contract that the written data holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Because this companion object is named CREATOR, Kotlin exposes it as the static CREATOR
    // field that Parcelable requires for unmarshalling.
    companion object CREATOR : Parcelable.Creator<CarInfo> {
        override fun createFromParcel(parcel: Parcel): CarInfo {
            // Delegates to the positional Parcel constructor, so the parcel must have been written
            // by writeToParcel above.
            return CarInfo(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<CarInfo?> {
            return arrayOfNulls(size)
        }
    }
}
