/*
 * Presenter contract for an EventDetailsView screen that is tagged and takes arguments.
 */
package appointment

import app.mvp.TaggedPresenter

interface TagPagePresenter<View : EventDetailsView> : TaggedPresenter<View>, ArgsAware
