/*
 * Narrows TaggedPresenter2 to presenters whose view is a SurveyView.
 */
package survey

import app.mvp.TaggedPresenter2

interface TaggedPresenter<View : SurveyView> : TaggedPresenter2<View>
