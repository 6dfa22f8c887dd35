package renmerix

import app.mvp.TaggedPresenter
import app.mvp.TaggedPresenter2

/**
 * Combines both presenter contracts so one instance can serve either role for a RenmeRixView.
 */
interface RenmeRixContract<View : RenmeRixView> : TaggedPresenter2<View>, TaggedPresenter<View>
