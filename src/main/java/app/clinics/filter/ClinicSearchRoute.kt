/*
 * Supplies the search coordinator with its two fragment classes: ClinicSearchFragment as the
 * screen type and NewClinicSearchFragment as the clinic type.
 */
package app.clinics.filter

import app.search.complex.ComplexSearchCoordinatorFragment
import me.ondoc.patient.ui.screens.search.clinics.NewClinicSearchFragment

class ClinicSearchRoute : ComplexSearchCoordinatorFragment<ClinicSearchFragment, NewClinicSearchFragment>() {

    override val screenType = ClinicSearchFragment::class

    override val clinicType = NewClinicSearchFragment::class

}
