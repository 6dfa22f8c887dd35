/*
 * Presenter contract that adds an accept action to relation id setting.
 */
package profiles

import app.torrorio.RelationIdSetter as TorroRioMarker
import app.mvp.TaggedPresenter

interface AcceptSharedProfileContract<View : AcceptSharedProfileView> : TaggedPresenter<View>, TorroRioMarker {
    fun acceptSharedProfile()
}
