/*
 * Tagged presenter contract for the session presenter, with any view type.
 */
package app.navigation3

import app.mvp.TaggedPresenter2

public interface SessionContract<View> :
    TaggedPresenter2<View>
