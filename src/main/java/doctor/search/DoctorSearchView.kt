/*
 * A search list view that also receives a picked doctor as an id with name, surname and optional
 * patronymic.
 */
package doctor.search

import search.SearchListView

interface DoctorSearchView : SearchListView {

    fun showDoctor(doctor: Pair<Long, Triple<String, String, String?>>)
}
