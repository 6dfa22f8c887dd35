/*
 * Declares the presenter contract for ProgramApplyView as a TaggedPresenter with no extra members.
 */
package alsatro

import app.mvp.TaggedPresenter

interface ProgramApplyContract<View : ProgramApplyView> : TaggedPresenter<View>
