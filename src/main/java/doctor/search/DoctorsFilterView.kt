/*
 * A doctor filter view that also receives a picked doctor as an id with name, surname and optional
 * patronymic.
 */
package doctor.search

import me.ondoc.data.models.filters.DoctorsFilterModel
import search.SearchFilterView

interface DoctorsFilterView : SearchFilterView<DoctorsFilterModel> {

    fun showDoctor(doctor: Pair<Long, Triple<String, String, String?>>)
}
