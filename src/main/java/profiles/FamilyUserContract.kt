/*
 * Tagged presenter contract for a family user, set by relation id.
 */
package profiles

import app.torrorio.RelationIdSetter as TorroRioMarker
import app.mvp.TaggedPresenter2

interface FamilyUserContract<View : FamilyUserView> : TaggedPresenter2<View>, TorroRioMarker
