/*
 * Ties a tagged presenter to views that extend AppStatusView.
 */
package app.navigation2

import app.mvp.TaggedPresenter

interface TaggedView<View : AppStatusView>: TaggedPresenter<View>
