/*
 * Posts one button click of the fast calculator to the ClickButtonCmd_V2 service method and
 * returns the reply as an ExecuteCalcCmdOut_V1. The base class's execute sends the four
 * constructor values as body keys in the order setData adds them, and it calls fromJSON only on a
 * 200 reply.
 */
package de.brilevia.ws.v4.FastCalcCommander.ClickButtonCmd

import de.brilevia.ws.WebServiceV4Request
import de.brilevia.ws.WebServiceV4Response
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdIn_V1
import de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmdOut_V1
import de.brilevia.ws.v4.FastCalculator.V1.CalcState
import de.brilevia.ws.v4.FastCalculator.V1.ECalcStateButton

/**
 * Clicks a button of a calc state (the keys of ClickButtonCmdIn_V1); the whole reply is the new ExecuteCalcCmdOut_V1.
 */
class ClickButtonCmd_V2(
        val DataIn: ExecuteCalcCmdIn_V1?,
        val CalcStateButtonType: ECalcStateButton?,
        val ParentCalcState: CalcState?,
        val ResetCmds: Boolean?
) : WebServiceV4Request<ExecuteCalcCmdOut_V1>("WebServiceMethodsDvse.FastCalcCommander.ClickButtonCmd.ClickButtonCmd_V2")
{
    override fun setData(map: MutableMap<String, Any?>)
    {
        super.setData(map)
        // Each key is added even when its value is null, and the wire Gson then writes it as null.
        map["DataIn"] = DataIn
        map["CalcStateButtonType"] = CalcStateButtonType
        map["ParentCalcState"] = ParentCalcState
        map["ResetCmds"] = ResetCmds
    }

    override fun fromJSON(response: WebServiceV4Response): ExecuteCalcCmdOut_V1
    {
        return response.getItem(gsonBuilder?.create(), ExecuteCalcCmdOut_V1::class.java)
    }
}
