/*
 * Callback through which a recent-search row hands back the chosen query text.
 */
package app.ui.appointments

interface RecentSearchListener {

    fun onQuerySelected(query: String)
}
