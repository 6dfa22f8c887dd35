/*
 * Tagged presenter contract for the countdown screen; tagOf builds its tag through the shared
 * TagHelper.
 */
package app.selrotix

interface CountdownPresenterContract <View : CountdownView>: app.mvp.TaggedPresenter<View> {

    object CountdownPresenterContractDefaults {

        @JvmStatic
        fun <View : CountdownView> tagOf(presenter: CountdownPresenterContract<View>): String =
            app.mvp.TaggedPresenter.TagHelper.getTag(presenter)
    }
}
