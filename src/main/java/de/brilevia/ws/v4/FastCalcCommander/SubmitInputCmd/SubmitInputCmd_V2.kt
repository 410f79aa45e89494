/*
 * Builds the input submission request under its V2 method name. setData writes DataIn, CalcState,
 * Input and ResetCmds under matching keys after the base entries, and fromJSON maps the whole
 * response to ExecuteCalcCmdOut_V1.
 */
package de.brilevia.ws.v4.FastCalcCommander.SubmitInputCmd

import de.brilevia.ws.WebServiceV4Request
import de.brilevia.ws.WebServiceV4Response
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdOut_V1
import de.brilevia.ws.v4.FastCalculator.V1.CalcInput
import de.brilevia.ws.v4.FastCalculator.V1.CalcState

class SubmitInputCmd_V2
(

        val DataIn: ExecuteCalcCmdIn_V1?,

        val CalcState: CalcState?,

        val Input: CalcInput?,

        val ResetCmds: Boolean?

) : WebServiceV4Request<ExecuteCalcCmdOut_V1>
(
        "WebServiceMethodsDvse.FastCalcCommander.SubmitInputCmd.SubmitInputCmd_V2"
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

        // Because no key is passed, ExecuteCalcCmdOut_V1 must describe the full response, not one
        // entry of it.
        override fun fromJSON(response: WebServiceV4Response): ExecuteCalcCmdOut_V1
        {
                return response.getItem(gsonBuilder?.create(), ExecuteCalcCmdOut_V1::class.java)

        }
}
