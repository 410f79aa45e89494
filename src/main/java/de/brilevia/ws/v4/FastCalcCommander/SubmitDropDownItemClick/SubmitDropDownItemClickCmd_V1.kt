/*
 * Builds a web service request that submits a click on a drop-down item together with DataIn, the
 * calculation state, the input and a reset flag. setData copies these five constructor values into
 * the request map, and fromJSON reads the DataIn entry of the response back as an
 * ExecuteCalcCmdIn_V1.
 */
package de.brilevia.ws.v4.FastCalcCommander.SubmitDropDownItemClick

import de.brilevia.ws.WebServiceV4Request
import de.brilevia.ws.WebServiceV4Response
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1
import de.brilevia.ws.v4.FastCalculator.V1.CalcDropDownItem
import de.brilevia.ws.v4.FastCalculator.V1.CalcInput
import de.brilevia.ws.v4.FastCalculator.V1.CalcState

class SubmitDropDownItemClickCmd_V1
(

        val DataIn: ExecuteCalcCmdIn_V1?,

        val CalcState: CalcState?,

        val Item: CalcDropDownItem?,

        val Input: CalcInput?,

        val ResetCmds: Boolean?

) : WebServiceV4Request<ExecuteCalcCmdIn_V1>
(
        "WebServiceMethodsDvse.FastCalcCommander.SubmitDropDownItemClick.SubmitDropDownItemClickCmd_V1"
)
{

        override fun setData(map: MutableMap<String, Any?>)
        {
                super.setData(map)

                map["DataIn"] = DataIn
                map["CalcState"] = CalcState
                map["Item"] = Item
                map["Input"] = Input
                map["ResetCmds"] = ResetCmds
        }

        // Only the "DataIn" entry of the response is read, so the result has the same type as the
        // DataIn value that was sent.
        override fun fromJSON(response: WebServiceV4Response): ExecuteCalcCmdIn_V1
        {
                return response.getItem(gsonBuilder?.create(), "DataIn", ExecuteCalcCmdIn_V1::class.java)

        }
}
