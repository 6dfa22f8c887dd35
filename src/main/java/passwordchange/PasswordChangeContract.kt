/*
 * Ties the password-change presenter to views that show loading state.
 */
package passwordchange

import app.mvp.TaggedPresenter

interface PasswordChangeContract<View: PasswordChangeView> : TaggedPresenter<View>
