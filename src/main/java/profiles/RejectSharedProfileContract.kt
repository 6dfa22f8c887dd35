/*
 * Presenter contract that adds a reject action to relation id setting.
 */
package profiles

import app.torrorio.RelationIdSetter as TorroRioMarker
import app.mvp.TaggedPresenter

interface RejectSharedProfileContract<View : RejectSharedProfileView> : TaggedPresenter<View>,
    TorroRioMarker {
    fun rejectSharedProfile()
}
