/*
 * Declares the presenter contract for the end-sessions screen, tagged by view type.
 */
package presentation

import app.mvp.TaggedPresenter

public interface EndSessionsContract<View : EndSessionsView> : TaggedPresenter<View>
