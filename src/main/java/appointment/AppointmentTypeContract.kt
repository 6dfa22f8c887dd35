/*
 * Declares the presenter contract for appointment-type views, combining tagged-presenter and
 * doctor-id setting; its tag helper delegates to TaggedPresenter's helper.
 */
package appointment

import app.mvp.TaggedPresenter
import app.mvp.TaggedPresenter2
import doctor3.DoctorIdSetter

interface AppointmentTypeContract<View : AppointmentTypeView> : TaggedPresenter2<View>, DoctorIdSetter {
    object TagHelper {
        fun <View : AppointmentTypeView> getTag(klass: AppointmentTypeContract<View>): String {
            return TaggedPresenter.TagHelper.getTag(klass)
        }
    }
}
