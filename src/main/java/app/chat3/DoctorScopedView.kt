/*
 * Combines tagged presenter behaviour with doctor id setting for clinic list presenters.
 */
package app.chat3

import app.mvp.TaggedPresenter2
import doctor3.DoctorIdSetter

interface DoctorScopedView<View : ClinicListView> : TaggedPresenter2<View>, DoctorIdSetter
