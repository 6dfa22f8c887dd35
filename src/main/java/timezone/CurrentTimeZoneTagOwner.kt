package timezone

import app.mvp.TaggedPresenter

/**
 * Marker interface; CurrentTimeZonePresenter takes its tag from this interface's getTag.
 */
interface CurrentTimeZoneTagOwner<View : CurrentTimeZoneView> : TaggedPresenter<View>
