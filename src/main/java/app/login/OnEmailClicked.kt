/*
 * A stateless, single-instance LoginEvent for choosing email, so every dispatch of it compares
 * equal.
 */
package app.login

data object OnEmailClicked : LoginViewModel.LoginEvent
