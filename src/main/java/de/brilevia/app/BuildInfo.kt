package de.brilevia.app

import android.content.Context

/**
 * Metadata of an app's build, read from the string resources named "<app>_build_id",
 * "<app>_build_source", "<app>_build_branch" and "<app>_build_timeStamp".
 */
class BuildInfo(val id: String?, val source: String?, val branch: String?, val timeStamp: String?)
{
    companion object
    {
        fun get(context: Context, appName: String): BuildInfo
        {
            fun read(key: String): String?
            {
                // getIdentifier gives 0 when no resource has that name, so a missing key yields
                // null instead of an exception.
                val id = context.resources.getIdentifier("${appName}_build_$key", "string", context.packageName)
                return if (id != 0) context.getString(id) else null
            }
            // The keys are part of the resource names and must match exactly, including the case
            // of "timeStamp".
            return BuildInfo(read("id"), read("source"), read("branch"), read("timeStamp"))
        }
    }
}
