/*
 * Callback-booking presenter contract: a tagged presenter for booking views that also accepts
 * arguments.
 */
package appointment

import app.mvp.TaggedPresenter2

interface CallbackPresenterContract<View : AppointmentBookingView> : TaggedPresenter2<View>, ArgsAware
