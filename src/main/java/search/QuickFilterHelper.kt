/*
 * Turns a quick-filter tag and its selected flag into a one-entry filter diff. An unknown tag logs
 * a warning and gives an empty map, which changes no filter field.
 */
package search

import app.logging.Logger2
import app.logging.Loggable

object QuickFilterHelper : Loggable {
    override val logEnabled: Boolean = true

    fun quickFilterFor(quickFilterTag: String, isSelected: Boolean): HashMap<String, Any> = when (quickFilterTag) {
        "search_filter_tag::round_the_clock" -> HashMap<String, Any>().setRoundTheClock(isSelected)
        "search_filter_tag::nearby" -> HashMap<String, Any>().setNearby(isSelected)
        "search_filter_tag::home_call" -> HashMap<String, Any>().setHomeCall(isSelected)
        else -> {
            if (logEnabled) Logger2.warning(loggerTag, "Unknown filter tag: $quickFilterTag")
            HashMap()
        }
    }
}
