package appointment

import app.mvp.TaggedPresenter

/**
 * A tagged presenter of an AvailabilityView that also accepts an argument map.
 */
interface ViewPresenter<View : AvailabilityView> : TaggedPresenter<View>, ArgsAware
