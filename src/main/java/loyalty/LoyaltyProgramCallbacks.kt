/*
 * Selection callbacks for loyalty programs, plus an explicit program-selected event.
 */
package loyalty

import app.widgets.SelectionCallbacks
import me.ondoc.data.models.LoyaltyProgramModel

interface LoyaltyProgramCallbacks : SelectionCallbacks<LoyaltyProgramModel> {
  fun onProgramSelected(model: LoyaltyProgramModel)
}
