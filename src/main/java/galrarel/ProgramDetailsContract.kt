/*
 * Tagged presenter contract for program details that also accepts a program id.
 */
package galrarel

import app.mvp.TaggedPresenter

interface ProgramDetailsContract<View : ProgramDetailsView> :
    TaggedPresenter<View>,
    ProgramIdReceiver
