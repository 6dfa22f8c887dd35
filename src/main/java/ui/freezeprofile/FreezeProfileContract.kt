/*
 * Tagged presenter contract for the freeze profile screen.
 */
package ui.freezeprofile

import app.mvp.TaggedPresenter

interface FreezeProfileContract<View: FreezeProfileView> : TaggedPresenter<View> {

}
