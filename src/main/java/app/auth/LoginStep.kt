package app.auth

/**
 * What the backend says comes next for a login (phone or e-mail): sign in with a password, register,
 * or recover the password.
 */
enum class LoginStep { Login, Registration, PasswordRecovery }
