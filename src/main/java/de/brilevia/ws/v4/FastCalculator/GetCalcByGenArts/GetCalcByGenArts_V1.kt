/*
 * Builds a request for the FastCalculator GetCalcByGenArts method from catalogue, language,
 * country, vehicle and `GenArtNrs` values. `setData` writes them into the request map, and
 * `fromJSON` reads the reply as `GetCalcByGenArtsOut_V1`.
 */
package de.brilevia.ws.v4.FastCalculator.GetCalcByGenArts

import de.brilevia.ws.WebServiceV4Request
import de.brilevia.ws.WebServiceV4Response

/**
 * Requests the calculation for a given list of GenArtNrs
 */
class GetCalcByGenArts_V1(
        val katNr: Int?,
        val fltNr: Int?,
        val sprNr: Int?,
        val binLkz: Long?,
        val lkz: String?,
        val wkz: String?,
        val eTypArt: Int?,
        val kTypNr: Int?,
        val genArtNrs: List<Long>?
) : WebServiceV4Request<GetCalcByGenArtsOut_V1>("WebServiceMethodsDvse.FastCalculator.GetCalcByGenArts_V1.GetCalcByGenArts_V1")
{
    override fun setData(map: MutableMap<String, Any?>)
    {
        // Called first, so these entries override any same-named keys the base class sets.
        super.setData(map)
        // Null properties are still put as keys with null values.
        map["KatNr"] = katNr
        map["FltNr"] = fltNr
        map["SprNr"] = sprNr
        map["BinLkz"] = binLkz
        map["Lkz"] = lkz
        map["Wkz"] = wkz
        map["ETypArt"] = eTypArt
        map["KTypNr"] = kTypNr
        map["GenArtNrs"] = genArtNrs
    }
    /**
     * The result type comes from the class literal passed to `getItem`.
     */
    override fun fromJSON(response: WebServiceV4Response): GetCalcByGenArtsOut_V1
    {
        // Passes null to getItem when no Gson builder is configured.
        return response.getItem(gsonBuilder?.create(), GetCalcByGenArtsOut_V1::class.java)
    }
}
