package galrarel

import app.mvp.TaggedPresenter

/**
 * Program details presenter contract. The program id arrives through ProgramIdReceiver.
 */
interface ProgramDetailsContract<in View : ProgramDetailsView> :
    TaggedPresenter<View>,
    ProgramIdReceiver
