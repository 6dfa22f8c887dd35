package flow

import app.mvp.MvpPresenter

/**
 * A host's presenter that hands its step moves to flowDelegate.
 */
interface FlowDelegateHolder<View> : ps0.FlowPresenter, MvpPresenter<View> {
    override val flowDelegate: FlowNavigation
}
