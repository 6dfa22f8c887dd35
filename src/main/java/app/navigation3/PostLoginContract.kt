/*
 * Tagged presenter contract for views that handle the steps after login.
 */
package app.navigation3

import app.mvp.TaggedPresenter

interface PostLoginContract<View : PostLoginView> : TaggedPresenter<View>
