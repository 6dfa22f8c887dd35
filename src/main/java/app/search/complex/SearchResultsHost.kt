/*
 * Parent contract for query hints, first-run state and back presses.
 */
package app.search.complex

interface SearchResultsHost : BackPressHandler {

    fun onSearchQuery(query: String)

    fun onFirstRunUpdate(isFirstRun: Boolean)
}
