/*
 * Presenter contract that pairs the cancel action with a tagged presenter; tagOf lets implementers
 * build getTag from the shared TagHelper.
 */
package app.selrotix

interface CancelPresenterContract <View : CancelView>: CountdownCanceller,
                                                       app.mvp.TaggedPresenter<View> {
    object CancelPresenterContractDefaults {

        @JvmStatic
        fun <View : CancelView> tagOf(presenter: CancelPresenterContract<View>): String =
            app.mvp.TaggedPresenter.TagHelper.getTag(presenter)
    }
}
