/*
 * Presenter contract for the review screen, typed to a ReviewView.
 */
package review

import app.mvp.TaggedPresenter

interface ReviewContract<View : ReviewView> : TaggedPresenter<View>
