/*
 * Tagged presenter contract whose view must also be able to show errors.
 */
package insurance

import app.mvp.TaggedPresenter

interface ErrorPresenterContract<View : ErrorAwareView>: TaggedPresenter<View>
