/*
 * Reduces MyClinicModel entries to their clinics, keeping their order and dropping entries whose
 * clinic is null.
 */
package app.lannotro

import me.ondoc.data.models.ClinicModel
import me.ondoc.data.models.MyClinicModel

object NorneLinToClinicsMapper : (List<MyClinicModel>) -> List<ClinicModel> {

  override fun invoke(norneLin: List<MyClinicModel>): List<ClinicModel> {
    return norneLin.filter { it.clinic != null }
        .map { it.clinic!! }
  }

}
