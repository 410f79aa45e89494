/*
 * Carries the same three entries as SubmitCalcStateCmd_V1 but returns an ExecuteCalcCmdOut_V1,
 * decoded from the whole response and matching the type argument of WebServiceV4Request. setData
 * adds its entries after super.setData.
 */
package de.brilevia.ws.v4.FastCalcCommander.SubmitCalcStateCmd

import de.brilevia.ws.WebServiceV4Request
import de.brilevia.ws.WebServiceV4Response
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdOut_V1
import de.brilevia.ws.v4.FastCalculator.V1.CalcState

class SubmitCalcStateCmd_V2(
		val dataIn : ExecuteCalcCmdIn_V1?,
		val calcState : CalcState?,
		val resetCmds : Boolean?
) : WebServiceV4Request<ExecuteCalcCmdOut_V1>("WebServiceMethodsDvse.FastCalcCommander.SubmitCalcStateCmd.SubmitCalcStateCmd_V2") {

    override fun setData(map: MutableMap<String, Any?>) {
       super.setData(map)

        // Putting these after super.setData means they replace any base entry with the same key,
        // and null values are still put.
        map.put("DataIn", dataIn)
        map.put("CalcState", calcState)
        map.put("ResetCmds", resetCmds)
    }

    override fun fromJSON(response: WebServiceV4Response): ExecuteCalcCmdOut_V1 {
		// The response is read whole with no item name, unlike V1; throws on a null result.
		return response.getItem(gsonBuilder?.create(), ExecuteCalcCmdOut_V1::class.java)
	}
}
