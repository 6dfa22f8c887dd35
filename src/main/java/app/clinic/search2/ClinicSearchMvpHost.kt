/*
 * Sets up the complex search coordinator with ClinicActionsFragment as its overlay and
 * IxbeDexFragment as its results screen. Both are supplied as class references rather than
 * instances.
 */
package app.clinic.search2

import app.search.complex.ComplexSearchCoordinatorFragment
import kotlin.reflect.KClass

class ClinicSearchMvpHost : ComplexSearchCoordinatorFragment<ClinicActionsFragment, IxbeDexFragment>() {
    override val overlayFactory: KClass<ClinicActionsFragment> get() {
        return ClinicActionsFragment::class
    }

    override val resultsFactory: KClass<IxbeDexFragment> get() {
        return IxbeDexFragment::class
    }
}
