/*
 * An Action wrapping the PaymentCardInfo that SubmitIssue dispatches after payWithCard succeeds.
 */
package app.issue.action

import app.payment6.PaymentCardInfo

class IssueSuccess(val result: PaymentCardInfo) : Action
