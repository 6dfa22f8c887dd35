/*
 * Clinic list view that can also open one clinic from its id, name, coordinates and address.
 */
package clinic.search

import search.SearchListView

interface ClinicListView : SearchListView {

    fun openClinic(clinic: Pair<Long, String>, address: Triple<Double, Double, String>)
}
