/*
 * Item list view of doctor wrappers that can open a doctor by id.
 */
package doctor4

import app.mvp.ItemListView
import me.ondoc.data.wrappers.DoctorModelWrapper

interface DoctorView : ItemListView<DoctorModelWrapper> {
    fun openDoctor(doctorId: Long)
}
