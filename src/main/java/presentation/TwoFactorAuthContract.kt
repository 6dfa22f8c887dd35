/*
 * Declares the presenter contract for the two-factor setting screen.
 */
package presentation

import app.mvp.TaggedPresenter

public interface TwoFactorAuthContract<View : TwoFactorAuthView> : TaggedPresenter<View>
