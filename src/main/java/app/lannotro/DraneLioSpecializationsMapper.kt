/*
 * Extracts the specialization list from a settings response in a form Flowable.map accepts, as
 * SpecializationsPresenter uses it.
 */
package app.lannotro

import me.ondoc.data.models.DoctorDraneLioSettingsResponse
import me.ondoc.data.models.SpecializationModel

object DraneLioSpecializationsMapper : (DoctorDraneLioSettingsResponse) -> List<SpecializationModel> {

  override fun invoke(settings: DoctorDraneLioSettingsResponse): List<SpecializationModel> {
    return settings.specializations
  }

}
