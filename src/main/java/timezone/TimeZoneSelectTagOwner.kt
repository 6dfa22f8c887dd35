/*
 * Binds TaggedPresenter to TimeZoneSelectView; TimeZoneSelectPresenter takes its getTag from it.
 */
package timezone

import app.mvp.TaggedPresenter

interface TimeZoneSelectTagOwner<View : TimeZoneSelectView> : TaggedPresenter<View>
