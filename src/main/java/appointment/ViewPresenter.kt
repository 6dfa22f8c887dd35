package appointment

import app.mvp.TaggedPresenter

/**
 * "in" lets a ViewPresenter<AvailabilityView> stand where a presenter for any AvailabilityView
 * subtype is expected.
 */
interface ViewPresenter<in View : AvailabilityView> : TaggedPresenter<View>, ArgsAware
