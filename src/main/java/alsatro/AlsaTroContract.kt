/*
 * Declares the presenter contract for AlsaTroView as a TaggedPresenter with no extra members.
 */
package alsatro

import app.mvp.TaggedPresenter

interface AlsaTroContract<View : AlsaTroView> : TaggedPresenter<View>
