/*
 * Holds three fixed log tag strings, one per severity level.
 */
package api.model

class LogTags {
    companion object {
        val infoTag = "generic_info"
        val warnTag = "generic_warn"
        val errorTag = "generic_error"
    }

}
