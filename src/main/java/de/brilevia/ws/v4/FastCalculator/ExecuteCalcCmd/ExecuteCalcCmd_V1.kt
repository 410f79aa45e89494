/*
 * Builds a request for the FastCalculator ExecuteCalcCmd web-service method. The method name goes
 * to the base request, `setData` copies every constructor value into the request map under its
 * fixed key, and `fromJSON` reads the response back as `ExecuteCalcCmdOut_V1`. All values are
 * optional.
 */
package de.brilevia.ws.v4.FastCalculator.ExecuteCalcCmd

import de.brilevia.ws.WebServiceV4Request
import de.brilevia.ws.WebServiceV4Response
import de.brilevia.ws.v4.FastCalculator.V1.CalcCmd
import de.brilevia.ws.v4.FastCalculator.V1.CalcInvalidInputValue
import de.brilevia.ws.v4.FastCalculator.V1.ECalcWorkflow

/**
 * Executes one or more [CalcCmd] commands
 */
class ExecuteCalcCmd_V1(
        val calcWorkflow: ECalcWorkflow?,
        val ignoreCache: Boolean?,
        val dontSave: Boolean?,
        val preferePreviewCalcStates: Boolean?,
        val calcId: String?,
        val calcKeyShards: List<String>?,
        val eTag: String?,
        val sprNr: Int?,
        val kTypNr: Int?,
        val vin: String?,
        val truckBrandId: Int?,
        val invalidInputs: List<CalcInvalidInputValue>?,
        val commands: List<CalcCmd>?
) : WebServiceV4Request<ExecuteCalcCmdOut_V1>("WebServiceMethodsDvse.FastCalculator.ExecuteCalcCmd.ExecuteCalcCmd_V1")
{
    override fun setData(map: MutableMap<String, Any?>)
    {
        // Runs before the assignments below, so if the base class writes any of these keys, the
        // values set here replace it.
        super.setData(map)
        // Each key is assigned even when its property is null, so the map gets an explicit null
        // entry rather than no entry for that key.
        map["CalcWorkflow"] = calcWorkflow
        map["IgnoreCache"] = ignoreCache
        map["DontSave"] = dontSave
        map["PreferePreviewCalcStates"] = preferePreviewCalcStates
        map["CalcId"] = calcId
        // The list reference itself is stored, not a copy.
        map["CalcKeyShards"] = calcKeyShards
        map["ETag"] = eTag
        map["SprNr"] = sprNr
        map["KTypNr"] = kTypNr
        map["Vin"] = vin
        map["TruckBrandId"] = truckBrandId
        map["InvalidInputs"] = invalidInputs
        map["Commands"] = commands
    }
    /**
     * The class literal fixes the type `getItem` reads the response into.
     */
    override fun fromJSON(response: WebServiceV4Response): ExecuteCalcCmdOut_V1
    {
        // The Gson builder is optional; when none is set, null is passed and getItem decides how
        // to read the response.
        return response.getItem(gsonBuilder?.create(), ExecuteCalcCmdOut_V1::class.java)
    }
}
