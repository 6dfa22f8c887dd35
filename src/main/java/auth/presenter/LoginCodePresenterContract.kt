/*
 * Login-code presenter contract; inherits TwoFactorCodeView and adds no members.
 */
package auth.presenter

interface LoginCodePresenterContract<View : LoginCodeView> : TwoFactorCodeView<View>
