/*
 * Builds the contents of a Google Maps info window for a clinic marker from the
 * ClinicLocationViewModel stored in the marker's tag. getInfoWindow returns null, so the map keeps
 * its default frame and calls getInfoContents. That inflates a new layout on every call and fills
 * in the address, clinic name and subway lines.
 */
package clinics.search.results

import android.content.Context
import android.view.View
import android.widget.TextView
import app.extensions.getLayoutInflater
import app.ui.ext.setTextOrHide
import app.ui.ext.setVisible
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import clinicsui.ItemLayoutRes
import clinicsui.ToolbarResourceIds
import me.ondoc.patient.data.models.vm.ClinicLocationViewModel
import commonres.StringRes
import app.extensions.prependPrefix

class ClinicInfoWindowAdapter(context: Context, private val showRouteButton: Boolean) : GoogleMap.InfoWindowAdapter {

    private val inflater = context.getLayoutInflater()

    private fun createInfoView(marker: Marker): View {
        val context = inflater.context
        val model = marker.tag as ClinicLocationViewModel?

        val view = inflater.inflate(ItemLayoutRes.info_window_clinic_route, null)

        // A marker without a tag gets the inflated layout with nothing filled in.
        if (model == null) {
            return view
        }

        // Extract views
        val addressTextView: TextView = view.findViewById(android.R.id.text1)
        val subwayTextView: TextView = view.findViewById(android.R.id.text2)
        val nameTextView: TextView = view.findViewById(ToolbarResourceIds.nameView)

        // A missing location or address shows the no-data string, so the address line never shows
        // null.
        addressTextView.text = model.location?.address ?: context.getString(StringRes.address_no_data)
        nameTextView.text = model.clinicName
        // The name view is hidden when the clinic name is null or empty.
        nameTextView.setVisible(!model.clinicName.isNullOrEmpty())

        // Each subway name gets the "м. " prefix, and the names are joined with ", ". For example,
        // stations A and B give "м. A, м. B". With no location or no subways, null is passed on.
        // An empty list gives "".
        setSubwayText(subwayTextView, model.location?.subways?.map { it.name.prependPrefix("м. ") }?.joinToString(", "))

        return view
    }

    private fun setSubwayText(subwayTextView: TextView, subwayText: String?) {
        subwayTextView.setTextOrHide(subwayText)
    }

    override fun getInfoContents(marker: Marker): View = createInfoView(marker)

    /**
     * Returning null keeps the map's default window frame.
     */
    override fun getInfoWindow(marker: Marker): View? {
        return null
    }
}
