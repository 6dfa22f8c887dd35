/*
 * Binds the doctor search overlay and results fragments as the two screens a complex search
 * coordinator hosts.
 */
package doctor.profile.action

import app.search.complex.ComplexSearchCoordinatorFragment

class DoctorSearchModule : ComplexSearchCoordinatorFragment<DoctorSearchOverlayFragment, DoctorSearchResultsFragment>() {

    override val overlayFactory = DoctorSearchOverlayFragment::class
    override val resultsFactory = DoctorSearchResultsFragment::class
}
