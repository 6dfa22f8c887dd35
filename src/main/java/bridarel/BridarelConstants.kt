/*
 * Shared strings for the record name prefix, the success and failure suffixes, the id keys and the
 * error event name.
 */
package bridarel

class BridarelConstants {
    companion object {
        val prefix = "BRIDAREL_"
        val successSuffix = "_success"
        val failureSuffix = "_failure"
        val bridarelIdKey = "bridarel_id"
        val originBridarelIdKey = "origin_bridarel_id"
        val errorValue = "ERROR"
    }
}
