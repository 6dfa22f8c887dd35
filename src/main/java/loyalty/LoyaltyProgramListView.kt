/*
 * A paged program list that can also open one program or close.
 */
package loyalty

import app.mvp.PagedView
import me.ondoc.data.models.LoyaltyProgramModel

interface LoyaltyProgramListView : PagedView<LoyaltyProgramModel> {
  fun openProgram(loyaltyProgram: LoyaltyProgramModel)

  fun close()
}
