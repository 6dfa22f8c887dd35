/*
 * Presenter contract for listing the available analysis types.
 */
package analysis

import app.mvp.TaggedPresenter

interface AnalysisTypesPresenter<View : AnalysisTypesView> : TaggedPresenter<View>
