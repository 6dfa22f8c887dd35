package app.login

/**
 * Phone gives prefix then number, as the other phone fields do: "5551234" with prefix "1" gives "15551234".
 */
fun LoginViewModel.LoginTarget.asLoginString() = when (this) {
    is LoginViewModel.LoginTarget.Phone -> prefix + phone
    is LoginViewModel.LoginTarget.Email -> email
}
