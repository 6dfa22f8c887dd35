/*
 * Combines the tagged presenter contract with receiving arguments, for loading views.
 */
package appointment

import app.mvp.TaggedPresenter

interface ArgsPresenter<View : LoadingView> : TaggedPresenter<View>, ArgsAware
