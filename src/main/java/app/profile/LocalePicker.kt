/*
 * List presenter contract over AppLanguage items for choosing the app language, with its tag from
 * the shared TaggedPresenter helper.
 */
package app.profile

import app.language.AppLanguage
import app.mvp.TaggedPresenter
import app.search.filter.ListPresenterContract

interface LocalePicker<View : LocaleView> : ListPresenterContract<AppLanguage, View> {

    object LocalePickerTag {

        @JvmStatic
        fun tagFor(picker: LocalePicker<*>): String {
            return TaggedPresenter.TagHelper.getTag(picker)
        }
    }
}
