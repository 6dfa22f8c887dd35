/*
 * Declares the presenter contract for AlsaTroListView as a TaggedPresenter with no extra members.
 */
package alsatro

import app.mvp.TaggedPresenter

interface AlsaTroListContract<View : AlsaTroListView> : TaggedPresenter<View>
