/*
 * Presenter contract for the medicament search screen.
 */
package medicine

import app.mvp.TaggedPresenter

interface MedicamentSearchPresenter<View : MedicamentSearchView> : TaggedPresenter<View>
