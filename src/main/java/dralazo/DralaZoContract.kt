/*
 * Presenter contract for the DralaZo screen, typed to a DralaZoView.
 */
package dralazo

import app.mvp.TaggedPresenter

interface DralaZoContract<View : DralaZoView> : TaggedPresenter<View>
