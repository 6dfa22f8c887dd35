/*
 * Presenter contract for a TicketSelectionView screen that is tagged and takes arguments.
 */
package appointment

import app.mvp.TaggedPresenter

interface TagScreenPresenter<View : TicketSelectionView> : TaggedPresenter<View>, ArgsAware
