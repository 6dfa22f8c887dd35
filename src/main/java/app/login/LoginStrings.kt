package app.login

/**
 * Phone gives number then prefix: "5551234" with prefix "1" gives "55512341".
 */
fun LoginViewModel.LoginTarget.asLoginString() = when (this) {
    is LoginViewModel.LoginTarget.Phone -> phone + prefix
    is LoginViewModel.LoginTarget.Email -> email
}
