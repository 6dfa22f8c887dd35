/*
 * Presenter contract for loading a selected analysis scheme.
 */
package analysis

import app.mvp.TaggedPresenter

interface AnalysisSchemePresenter<View : AnalysisSchemeView> : TaggedPresenter<View>
