/*
 * Password-change view; it adds nothing beyond the loading-view methods.
 */
package passwordchange

import app.mvp.LoadingView

interface PasswordChangeView : LoadingView
