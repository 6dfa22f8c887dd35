/*
 * Loadable time-zone list contract that adds a search by optional latitude and longitude.
 */
package timezone

import app.mvp.Loadable
import me.ondoc.patient.data.models.vm.TimeZoneListViewModel

interface TimeZoneSearchContract<View : TimeZoneListView> : Loadable<TimeZoneListViewModel, View> {
    fun searchByCoords(latitude: Double? = null, longitude: Double? = null)
}
