/*
 * Sends a parent CalcState, a selection item id, auto-submit and reset flags and an
 * ExecuteCalcCmdIn_V1 as named map entries, and decodes the reply into a new ExecuteCalcCmdIn_V1.
 * setData adds them after the base class's entries, and fromJSON reads the result from the
 * response.
 */
package de.brilevia.ws.v4.FastCalcCommander.SelectSelectionItemCmd

import de.brilevia.ws.WebServiceV4Request
import de.brilevia.ws.WebServiceV4Response
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1
import de.brilevia.ws.v4.FastCalculator.V1.CalcState

class SelectSelectionItemCmd_V1(
		val dataIn : ExecuteCalcCmdIn_V1?,
		val parentCalcState : CalcState?,
		val selectionItemId : String?,
		val autoSubmit : Boolean?,
		val resetCmds : Boolean?
) : WebServiceV4Request<ExecuteCalcCmdIn_V1>("WebServiceMethodsDvse.FastCalcCommander.SelectSelectionItemCmd.SelectSelectionItemCmd_V1") {

    override fun setData(map: MutableMap<String, Any?>) {
       super.setData(map)

        map.put("DataIn", dataIn)
        map.put("ParentCalcState", parentCalcState)
        map.put("SelectionItemId", selectionItemId)
        map.put("AutoSubmit", autoSubmit)
        map.put("ResetCmds", resetCmds)
    }

    /**
     * gsonBuilder?.create() makes a new Gson on every call, and yields null when gsonBuilder is
     * null, which is passed to getItem as is.
     */
    override fun fromJSON(response: WebServiceV4Response): ExecuteCalcCmdIn_V1 {
		// Reads only the "DataIn" item of the response; fails if that item is missing or null.
		return response.getItem(gsonBuilder?.create(), "DataIn", ExecuteCalcCmdIn_V1::class.java)
	}
}
