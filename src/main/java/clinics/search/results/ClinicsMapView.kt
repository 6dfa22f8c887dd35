/*
 * Map widget contract: it sets visibility, the enabled state and clicks, plots clinics or plain
 * locations with optional focus, and clears the map.
 */
package clinics.search.results

import me.ondoc.data.models.LocationModel
import me.ondoc.patient.data.models.vm.ClinicLocationViewModel

interface ClinicsMapView {

    fun setVisible(visible: Boolean = true)

    fun setOnClickListener(clickListener: (() -> Unit)?)

    fun setMapEnabled(isEnabled: Boolean)

    fun isMapVisible(): Boolean

    fun showClinicsOnMap(clinics: List<ClinicLocationViewModel>, mapFocusOn: MapFocusOn?)

    fun showLocationsOnMap(clinics: List<LocationModel>, mapFocusOn: MapFocusOn?)

    fun clearMap()
}
