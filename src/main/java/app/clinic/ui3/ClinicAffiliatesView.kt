/*
 * View that displays the locations of a clinic's affiliates.
 */
package app.clinic.ui3

import app.mvp.CaptchaView
import me.ondoc.data.models.LocationModel

interface ClinicAffiliatesView : CaptchaView {

    fun showAffiliates(affiliates: List<LocationModel>)
    
}
