/*
 * Singleton with no fields that implements VerificationViewModel.Action.
 */
package confirmation.vm

object OnBack : VerificationViewModel.Action
