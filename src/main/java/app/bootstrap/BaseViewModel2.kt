package app.bootstrap

import androidx.annotation.StringRes

/**
 * The client's title for its health screen.
 */
class BaseViewModel2(@StringRes val title: Int)
