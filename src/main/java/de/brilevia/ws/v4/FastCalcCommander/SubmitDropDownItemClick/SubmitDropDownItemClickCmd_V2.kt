/*
 * Builds the same drop-down click request as SubmitDropDownItemClickCmd_V1, with the same five map
 * keys, but under its own V2 method name. Instead of picking out one entry, it maps the entire
 * response to an ExecuteCalcCmdOut_V1.
 */
package de.brilevia.ws.v4.FastCalcCommander.SubmitDropDownItemClick

import de.brilevia.ws.WebServiceV4Request
import de.brilevia.ws.WebServiceV4Response
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdOut_V1
import de.brilevia.ws.v4.FastCalculator.V1.CalcDropDownItem
import de.brilevia.ws.v4.FastCalculator.V1.CalcInput
import de.brilevia.ws.v4.FastCalculator.V1.CalcState

class SubmitDropDownItemClickCmd_V2
(

        val DataIn: ExecuteCalcCmdIn_V1?,

        val CalcState: CalcState?,

        val Item: CalcDropDownItem?,

        val Input: CalcInput?,

        val ResetCmds: Boolean?

) : WebServiceV4Request<ExecuteCalcCmdOut_V1>
(
        "WebServiceMethodsDvse.FastCalcCommander.SubmitDropDownItemClick.SubmitDropDownItemClickCmd_V2"
)
{

        // super.setData runs first so the base entries are in the map before the five command
        // keys. Null fields are still written, as null values.
        override fun setData(map: MutableMap<String, Any?>)
        {
                super.setData(map)

                map["DataIn"] = DataIn
                map["CalcState"] = CalcState
                map["Item"] = Item
                map["Input"] = Input
                map["ResetCmds"] = ResetCmds
        }

        // No key is given to getItem here, so the whole response body is mapped, not a single
        // entry.
        override fun fromJSON(response: WebServiceV4Response): ExecuteCalcCmdOut_V1
        {
                return response.getItem(gsonBuilder?.create(), ExecuteCalcCmdOut_V1::class.java)

        }
}
