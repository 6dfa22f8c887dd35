/*
 * Combines the tagged presenter contract for an access view with setting the doctor id.
 */
package doctor2

import app.mvp.TaggedPresenter
import doctor3.DoctorIdSetter

interface DoctorAccessContract<View: DoctorAccessView>: TaggedPresenter<View>, DoctorIdSetter
