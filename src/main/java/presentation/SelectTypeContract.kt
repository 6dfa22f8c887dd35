/*
 * Declares the presenter contract for choosing a verification type, with any view type.
 */
package presentation

import app.mvp.TaggedPresenter

public interface SelectTypeContract<View> : TaggedPresenter<View>
