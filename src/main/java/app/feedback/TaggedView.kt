/*
 * Narrows TaggedPresenter so its view type must be a FeedbackView.
 */
package app.feedback

import app.mvp.TaggedPresenter

interface TaggedView<View : FeedbackView> : TaggedPresenter<View>
