/*
 * Takes the same five parameters as GetCalcState_V1 but decodes the reply into an
 * ExecuteCalcCmdOut_V1, which is also the type argument given to WebServiceV4Request. setData
 * writes the parameters after the base entries, and fromJSON turns the whole response into the
 * result.
 */
package de.brilevia.ws.v4.FastCalcCommander.GetCalcState

import de.brilevia.ws.WebServiceV4Request
import de.brilevia.ws.WebServiceV4Response
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdOut_V1
import de.brilevia.ws.v4.FastCalculator.V1.ECalcState

class GetCalcState_V2(
		val dataIn : ExecuteCalcCmdIn_V1?,
		val calcId : String?,
		val calcETag : String?,
		val calcStateType : ECalcState?,
		val resetCmds : Boolean?
) : WebServiceV4Request<ExecuteCalcCmdOut_V1>("WebServiceMethodsDvse.FastCalcCommander.GetCalcState.GetCalcState_V2") {

    override fun setData(map: MutableMap<String, Any?>) {
       super.setData(map)

        // Because super.setData ran first, a value put here replaces any base entry under the same
        // key.
        map.put("DataIn", dataIn)
        map.put("CalcId", calcId)
        map.put("CalcETag", calcETag)
        map.put("CalcStateType", calcStateType)
        map.put("ResetCmds", resetCmds)
    }

    override fun fromJSON(response: WebServiceV4Response): ExecuteCalcCmdOut_V1 {
		// No item name is given here, unlike V1, so the response is read whole; throws if it is
		// null.
		return response.getItem(gsonBuilder?.create(), ExecuteCalcCmdOut_V1::class.java)
	}
}
