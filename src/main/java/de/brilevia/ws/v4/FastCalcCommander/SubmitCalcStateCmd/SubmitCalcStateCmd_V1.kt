/*
 * Sends a CalcState, a reset flag and an ExecuteCalcCmdIn_V1 as three named entries, and decodes
 * the reply into a new ExecuteCalcCmdIn_V1. setData runs the base class's version first, then adds
 * these entries.
 */
package de.brilevia.ws.v4.FastCalcCommander.SubmitCalcStateCmd

import de.brilevia.ws.WebServiceV4Request
import de.brilevia.ws.WebServiceV4Response
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1
import de.brilevia.ws.v4.FastCalculator.V1.CalcState

class SubmitCalcStateCmd_V1(
		val dataIn : ExecuteCalcCmdIn_V1?,
		val calcState : CalcState?,
		val resetCmds : Boolean?
) : WebServiceV4Request<ExecuteCalcCmdIn_V1>("WebServiceMethodsDvse.FastCalcCommander.SubmitCalcStateCmd.SubmitCalcStateCmd_V1") {

    override fun setData(map: MutableMap<String, Any?>) {
       super.setData(map)

        map.put("DataIn", dataIn)
        map.put("CalcState", calcState)
        map.put("ResetCmds", resetCmds)
    }

    /**
     * A new Gson is created from gsonBuilder on each call, and a null gsonBuilder gives null here.
     */
    override fun fromJSON(response: WebServiceV4Response): ExecuteCalcCmdIn_V1 {
		// Takes only the "DataIn" item of the response; throws if it is missing or null.
		return response.getItem(gsonBuilder?.create(), "DataIn", ExecuteCalcCmdIn_V1::class.java)
	}
}
