/*
 * Declares how a view receives a clinic list along with the user's city id.
 */
package app.chat3

import app.mvp.CaptchaView
import me.ondoc.data.models.ClinicModel

interface ClinicListView : CaptchaView {

    fun showClinics(clinics: List<ClinicModel>, userCityId: Long)
}
