/*
 * Builds a request that asks for calculations by a list of GenArtNrs. It sends the nine
 * constructor values as map entries and maps the full response to GetCalcByGenArtsOut_V1.
 */
package de.brilevia.ws.v4.FastCalculator

import de.brilevia.ws.WebServiceV4Request
import de.brilevia.ws.WebServiceV4Response
import de.brilevia.ws.v4.FastCalculator.GetCalcByGenArts.GetCalcByGenArtsOut_V1

class GetCalcByGenArts_V1(

        val KatNr: Int?,

        val FltNr: Int?,

        val SprNr: Int?,

        val BinLkz: Long?,

        val Lkz: String?,

        val Wkz: String?,

        val ETypArt: Int?,

        val KTypNr: Int?,

        val GenArtNrs: List<Long>?

    ) : WebServiceV4Request<GetCalcByGenArtsOut_V1>
(
        "WebServiceMethodsDvse.FastCalculator.GetCalcByGenArts_V1.GetCalcByGenArts_V1"
)


{

        /**
         * Each key matches its property name, and null values are written as nulls rather than
         * skipped. super.setData runs first so its entries are in place before these nine.
         */
        override fun setData(map: MutableMap<String, Any?>)
        {
                super.setData(map)

                map["KatNr"] = KatNr
                map["FltNr"] = FltNr
                map["SprNr"] = SprNr
                map["BinLkz"] = BinLkz
                map["Lkz"] = Lkz
                map["Wkz"] = Wkz
                map["ETypArt"] = ETypArt
                map["KTypNr"] = KTypNr
                map["GenArtNrs"] = GenArtNrs
        }

        /**
         * gsonBuilder is nullable, so create() runs only when it is set; otherwise null is passed
         * on to getItem.
         */
        override fun fromJSON(response: WebServiceV4Response): GetCalcByGenArtsOut_V1
        {
                // The whole response is read as GetCalcByGenArtsOut_V1.
                return response.getItem(gsonBuilder?.create(), GetCalcByGenArtsOut_V1::class.java)

        }
}
