/*
 * Builds the info window contents for clinic markers from the ClinicLocationViewModel stored in
 * each marker's tag. getInfoWindow returns null, so the map keeps its default frame and calls
 * getInfoContents for the inner view. The constructor flag decides whether the route button is
 * visible.
 */
package ui.clinics.map

import android.content.Context
import android.view.View
import android.widget.TextView
import app.extensions.getLayoutInflater
import app.res.DrawableIds
import app.ui.ext.setBoldFont
import app.ui.ext.setMediumFont
import app.ui.ext.setStartDrawable
import app.ui.ext.setTextOrHide
import app.ui.ext.setVisible
import clinics.ItemLayoutRes
import clinics.ToolbarResourceIds
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import me.ondoc.patient.data.models.vm.ClinicLocationViewModel
import resources.StringRes

class ClinicInfoWindowAdapter(
        context: Context,
        private val showRouteButton: Boolean
) : GoogleMap.InfoWindowAdapter {

    private val inflater = context.getLayoutInflater()

    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View = createInfoWindowView(marker)

    fun createInfoWindowView(marker: Marker): View {
        val context = inflater.context
        // A marker without a tag gets the bare inflated layout with none of its fields filled.
        val model = marker.tag as ClinicLocationViewModel?

        val dialog = inflater.inflate(ItemLayoutRes.info_window_clinic, null)
        if (model == null) return dialog


        val address = dialog.findViewById<TextView>(android.R.id.text1)
        val subway = dialog.findViewById<TextView>(android.R.id.text2)
        val name = dialog.findViewById<TextView>(ToolbarResourceIds.nameView)
        val routeBtn = dialog.findViewById<View>(ToolbarResourceIds.routeView)
        routeBtn.setVisible(showRouteButton)

        address.setMediumFont()
        subway.setBoldFont()

        // The address falls back to a no-data string when the location or its address is null.
        val clinicName = model.location?.address ?: context.getString(StringRes.address_no_data)
        address.setText(clinicName)
        name.setText(model.clinicName)
        // The name view is hidden when the clinic name is null or empty.
        name.setVisible(!model.clinicName.isNullOrEmpty())

        // Subway names are joined with ", ", so stations A and B become "A, B". The result is null
        // when there is no location or subway list.
        val sub = model.location?.subways?.joinToString(", ") { it.name }
        subway.bindSubway(sub)

        return dialog
    }

    /**
     * Gives the subway line its small subway icon and hands the text to setTextOrHide.
     */
    fun TextView.bindSubway(subway: String?) {
        setStartDrawable(DrawableIds.ic_subway_small)
        setTextOrHide(subway)
    }
}
