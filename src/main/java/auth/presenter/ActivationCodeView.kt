/*
 * Navigation callbacks the activation-code presenter calls after successful activation.
 */
package auth.presenter

interface ActivationCodeView: LoginCodeRequestView {

    fun openMain()

    fun openChangePassword()

}
