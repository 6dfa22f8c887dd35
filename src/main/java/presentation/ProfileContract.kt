/*
 * Declares the presenter contract for the profile screen, tagged by view type.
 */
package presentation

import app.mvp.TaggedPresenter

public interface ProfileContract<View : ProfileView> : TaggedPresenter<View>
