/*
 * Sends a calc id, ETag, state type, reset flag and an ExecuteCalcCmdIn_V1 as named parameters,
 * and decodes the reply into a new ExecuteCalcCmdIn_V1. setData writes these into the map after
 * the base class has added its own entries, and fromJSON builds the result from the response.
 */
package de.brilevia.ws.v4.FastCalcCommander.GetCalcState

import de.brilevia.ws.WebServiceV4Request
import de.brilevia.ws.WebServiceV4Response
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1
import de.brilevia.ws.v4.FastCalculator.V1.ECalcState

class GetCalcState_V1(
		val dataIn : ExecuteCalcCmdIn_V1?,
		val calcId : String?,
		val calcETag : String?,
		val calcStateType : ECalcState?,
		val resetCmds : Boolean?
) : WebServiceV4Request<ExecuteCalcCmdIn_V1>("WebServiceMethodsDvse.FastCalcCommander.GetCalcState.GetCalcState_V1") {

    override fun setData(map: MutableMap<String, Any?>) {
       super.setData(map)

        // Each key is put even when its property is null.
        map.put("DataIn", dataIn)
        map.put("CalcId", calcId)
        map.put("CalcETag", calcETag)
        map.put("CalcStateType", calcStateType)
        map.put("ResetCmds", resetCmds)
    }

    override fun fromJSON(response: WebServiceV4Response): ExecuteCalcCmdIn_V1 {
		// Reads only the "DataIn" item of the response; throws if that item is missing or null.
		return response.getItem(gsonBuilder?.create(), "DataIn", ExecuteCalcCmdIn_V1::class.java)
	}
}
