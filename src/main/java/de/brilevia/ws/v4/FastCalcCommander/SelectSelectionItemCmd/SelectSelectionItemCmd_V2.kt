/*
 * Takes the same five parameters as SelectSelectionItemCmd_V1 but decodes the reply into an
 * ExecuteCalcCmdOut_V1, the type argument given to WebServiceV4Request, so callers get the output
 * type back rather than the input type. setData writes the entries after the base ones, and
 * fromJSON maps the whole response.
 */
package de.brilevia.ws.v4.FastCalcCommander.SelectSelectionItemCmd

import de.brilevia.ws.WebServiceV4Request
import de.brilevia.ws.WebServiceV4Response
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdOut_V1
import de.brilevia.ws.v4.FastCalculator.V1.CalcState

class SelectSelectionItemCmd_V2(
		val dataIn : ExecuteCalcCmdIn_V1?,
		val parentCalcState : CalcState?,
		val selectionItemId : String?,
		val autoSubmit : Boolean?,
		val resetCmds : Boolean?
) : WebServiceV4Request<ExecuteCalcCmdOut_V1>("WebServiceMethodsDvse.FastCalcCommander.SelectSelectionItemCmd.SelectSelectionItemCmd_V2") {

    override fun setData(map: MutableMap<String, Any?>) {
       super.setData(map)

        // Keys use a capitalised spelling rather than the property names, and each is put even
        // when its value is null.
        map.put("DataIn", dataIn)
        map.put("ParentCalcState", parentCalcState)
        map.put("SelectionItemId", selectionItemId)
        map.put("AutoSubmit", autoSubmit)
        map.put("ResetCmds", resetCmds)
    }

    override fun fromJSON(response: WebServiceV4Response): ExecuteCalcCmdOut_V1 {
		// The response is read without an item name, unlike V1; a null result makes it throw.
		return response.getItem(gsonBuilder?.create(), ExecuteCalcCmdOut_V1::class.java)
	}
}
