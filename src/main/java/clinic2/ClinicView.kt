/*
 * Screen contract for a clinic list that can open one clinic or show the clinics of a city.
 */
package clinic2

import app.mvp.ItemListView
import me.ondoc.data.wrappers.ClinicModelWrapper

interface ClinicView : ItemListView<ClinicModelWrapper> {

    fun openClinic(clinicId: Long)

    fun showClinicsForCity(cityId: Long)
}
