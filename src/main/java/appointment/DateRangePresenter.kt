package appointment

import app.mvp.TaggedPresenter

/**
 * Presenter for DateRangeView screens that also take the argument map.
 */
interface DateRangePresenter<View : DateRangeView> : TaggedPresenter<View>, ArgsAware
