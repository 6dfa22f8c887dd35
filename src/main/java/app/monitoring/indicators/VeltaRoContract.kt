package app.monitoring.indicators

import app.mvp.TaggedPresenter

interface VeltaRoContract<View : VeltaRoProgressView> : TaggedPresenter<View>,
        VeltaRoIdReceiver {

    /**
     * Starts deleting the indicator whose id was given to setVeltaRoId.
     */
    fun onDelete()
}
