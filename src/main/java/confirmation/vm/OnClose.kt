/*
 * Stateless singleton implementing VerificationViewModel.Action, holding no fields.
 */
package confirmation.vm

object OnClose : VerificationViewModel.Action
