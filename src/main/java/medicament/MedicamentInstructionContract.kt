/*
 * Tagged presenter contract for the medicament instruction screen, with no members of its own.
 */
package medicament

import app.mvp.TaggedPresenter

interface MedicamentInstructionContract<View : MedicamentInstructionView> : TaggedPresenter<View> {}
