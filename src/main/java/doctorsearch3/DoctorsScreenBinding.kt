/*
 * Connects the doctors search screen by giving the coordinator the overlay and results fragment
 * classes to create.
 */
package doctorsearch3

import app.search.complex.ComplexSearchCoordinatorFragment
import kotlin.reflect.KClass

class DoctorsScreenBinding : ComplexSearchCoordinatorFragment<DoctorsListFragment, DoctorSearchFragment>() {
	override val overlayFactory: KClass<DoctorsListFragment> = DoctorsListFragment::class
	override val resultsFactory: KClass<DoctorSearchFragment> = DoctorSearchFragment::class
}
