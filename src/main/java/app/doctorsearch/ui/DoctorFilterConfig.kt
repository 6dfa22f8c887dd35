package app.doctorsearch.ui

import androidx.annotation.StringRes
import app.search.complex.ComplexSearchCoordinatorFragment
import kotlin.reflect.KClass
import me.ondoc.patient.ui.screens.search.doctors.DoctorSearchFilterFragment
import resources.R

/**
 * The overlay is the search fragment and the results are the filter fragment.
 */
class DoctorFilterConfig : ComplexSearchCoordinatorFragment<DoctorSearchFragment,
        DoctorSearchFilterFragment>() {

    @StringRes
    private val titleRes: Int = R.string.filter

    private val fragmentType = DoctorSearchFragment::class
    private val filterType = DoctorSearchFilterFragment::class

    /**
     * The title comes from R.string.filter.
     */
    override fun getTitleResId(): Int = titleRes

    override fun overlayFactory(): KClass<DoctorSearchFragment> = fragmentType

    override fun resultsFactory(): KClass<DoctorSearchFilterFragment> = filterType

}
