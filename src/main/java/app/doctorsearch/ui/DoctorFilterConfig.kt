/*
 * Sets up the doctor filter screen for the generic complex-search coordinator by giving it a title
 * and two fragment classes. The overlay is DoctorSearchFragment from this package, and the results
 * class is a filter fragment from another package imported under an alias.
 */
package app.doctorsearch.ui

import androidx.annotation.StringRes
import app.search.complex.ComplexSearchCoordinatorFragment
import kotlin.reflect.KClass
import me.ondoc.patient.ui.screens.search.doctors.DoctorSearchFragment as DoctorSearchFilterFragment
import resources.R

class DoctorFilterConfig : ComplexSearchCoordinatorFragment<DoctorSearchFragment,
        DoctorSearchFilterFragment>() {

    @StringRes
    override val titleRes: Int = R.string.filter

    private val fragmentType = DoctorSearchFragment::class
    private val filterType = DoctorSearchFilterFragment::class

    override val titleResId: Int get() = titleRes

    override val overlayFactory: KClass<DoctorSearchFragment> get() = fragmentType

    override val resultsFactory: KClass<DoctorSearchFilterFragment> get() = filterType

}
