/*
 * View contract for the free-text doctor search list, opening one doctor with a nullable avatar.
 */
package doctorsearch

import search.SearchListView

interface DoctorSearchView : SearchListView {
    fun showDoctor(doctor: Pair<Long, Triple<String, String, String?>>,
                   address: Triple<Double?, Double?, String?>,
                   specializations: List<Pair<Long, String>>,
                   avatarUrl: String?)
}
