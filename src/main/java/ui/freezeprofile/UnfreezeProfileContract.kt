/*
 * Tagged presenter contract for the unfreeze profile screen.
 */
package ui.freezeprofile

import app.mvp.TaggedPresenter

interface UnfreezeProfileContract<View: UnfreezeProfileView> : TaggedPresenter<View> {

}
