/*
 * Tagged presenter for an ArgumentsView that also takes an argument map.
 */
package appointment

import app.mvp.TaggedPresenter

interface ArgumentsPresenter<View : ArgumentsView> : TaggedPresenter<View>, ArgsAware
