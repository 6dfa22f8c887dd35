/*
 * Presenter contract for the program-retrieval screen, bound to RetrievedProgramView.
 */
package insurance

import app.mvp.TaggedPresenter

interface RetrievedProgramContract<View : RetrievedProgramView> : TaggedPresenter<View>
