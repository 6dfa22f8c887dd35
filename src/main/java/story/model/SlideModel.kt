/*
 * Holds one story slide's content and optional styling for its link and upgrade button.
 */
package story.model

import app.story.TextPosition

data class SlideModel(
   val imageUri: String?,
   val htmlText: String?,
   val textPosition: TextPosition?,
   val linkUri: String?,
   val linkColor: String?,
   val linkTitle: String?,
   val upgradeAppColor: String?,
   val isUpgradeAppButtonAvailable: Boolean
)
