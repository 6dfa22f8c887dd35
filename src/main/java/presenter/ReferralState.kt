package presenter

import app.presenter.event.ActionView

/**
 * The view of ConfirmEventPresenter: told when confirming an event starts and ends.
 */
interface ReferralState : ActionView
