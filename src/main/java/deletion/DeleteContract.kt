package deletion

import app.confirm.ConfirmView
import app.ui.ResendCodeHost

/**
 * Presenter of a delete-by-code screen: one delegate sends the deletion request and the code,
 * the resend delegate asks for a new code.
 */
interface DeleteContract<T> : ResendCodeHost<T> {

    val deletionFlowDelegate: ConfirmView<*>
}
