/*
 * Builds a request that submits a calculator input with its DataIn, calculation state and reset
 * flag. setData writes one map key per field, and fromJSON returns the DataIn entry of the
 * response as an ExecuteCalcCmdIn_V1.
 */
package de.brilevia.ws.v4.FastCalcCommander.SubmitInputCmd

import de.brilevia.ws.WebServiceV4Request
import de.brilevia.ws.WebServiceV4Response
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1
import de.brilevia.ws.v4.FastCalculator.V1.CalcInput
import de.brilevia.ws.v4.FastCalculator.V1.CalcState

class SubmitInputCmd_V1
    (

        val DataIn: ExecuteCalcCmdIn_V1?,

        val CalcState: CalcState?,

        val Input: CalcInput?,

        val ResetCmds: Boolean?

    ) : WebServiceV4Request<ExecuteCalcCmdIn_V1>
        (
        "WebServiceMethodsDvse.FastCalcCommander.SubmitInputCmd.SubmitInputCmd_V1"
    )
{

    override fun setData(map: MutableMap<String, Any?>)
    {
        super.setData(map)

        map["DataIn"] = DataIn
        map["CalcState"] = CalcState
        map["Input"] = Input
        map["ResetCmds"] = ResetCmds
    }

    // The "DataIn" key selects one entry of the response, and the rest of the response is not
    // read.
    override fun fromJSON(response: WebServiceV4Response): ExecuteCalcCmdIn_V1
    {
        return response.getItem(gsonBuilder?.create(), "DataIn", ExecuteCalcCmdIn_V1::class.java)

    }
}
