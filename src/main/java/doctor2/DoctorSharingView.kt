/*
 * List view of shared doctors that can also open a doctor card or sharing.
 */
package doctor2

import app.mvp.ItemListView
import me.ondoc.data.wrappers.DoctorModelWrapper

interface DoctorSharingView: SharingActionListener, ItemListView<DoctorModelWrapper> {

    fun openDoctorCard(doctorId: Long)
}
