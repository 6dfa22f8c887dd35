/*
 * Draws a loaded campaign as one scrolling column and passes every tap up through its callbacks,
 * so it keeps no state of its own beyond the scroll state it is given. Each optional block (share
 * button, image, subtitle, description, files, the clinics button) appears only when its state is
 * the shown or visible variant, or non-null. Every campaign price gets its name and a price block
 * built by campaignPeriod, drawn by CampaignPriceLayout.
 */
package app.campaign.ui.content

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.campaign.ui.campaignPeriod
import app.pricing2.CampaignViewState
import app.pricing2.DescriptionState
import app.pricing2.FilesState
import app.pricing2.ImageState
import app.share.ShareState
import app.ui.compose2.DrawableRes
import app.ui.compose2.GlideImageFixedPreview
import app.ui.compose2.HtmlText
import app.ui.compose2.currentLocale
import app.ui.compose2.RoundButtonWithBackground
import attachments.AttachedFilesItem
import campaign.shared.ui.CampaignPriceLayout
import campaign.session.Service2
import clinicstate.ReferralState
import me.ondoc.patient.R

/**
 * A loaded campaign: back and share buttons, its image, name, subtitle and description, its
 * prices, its services and files and, when it names a clinic, a way to see all its clinics.
 */
@Composable
fun CampaignContent(
    state: CampaignViewState.Content,
    scrollState: ScrollState,
    onBackClicked: () -> Unit,
    onShowAllClinicsClicked: () -> Unit,
    onFileClicked: (AttachedFilesItem.DocumentAttachmentModel) -> Unit,
    onServiceClicked: (Service2) -> Unit,
    onShareClicked: (ShareState.Shown) -> Unit,
) {
    // The whole column scrolls with the caller's scrollState, so the caller owns the scroll
    // position and can keep it across recompositions.
    Column(Modifier.fillMaxWidth().verticalScroll(scrollState)) {
        Row(Modifier.fillMaxWidth().padding(16.dp)) {
            RoundButtonWithBackground(iconRes = DrawableRes.ic_back, onButtonClicked = onBackClicked)
            // A local val lets the smart cast to ShownState hold inside the click lambda; with any
            // other share state no share button is drawn.
            val share = state.shareState
            if (share is ShareState.Shown) {
                IconButton(onClick = { onShareClicked(share) }) { Icon(Icons.Filled.Share, contentDescription = null) }
            }
        }
        val image = state.imageState
        if (image is ImageState.Visible) {
            GlideImageFixedPreview(
                model = image.image,
                contentDescription = null,
                imageId = R.drawable.campaign_placeholder,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
        }
        Text(state.name, Modifier.padding(16.dp))
        state.subtitle?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
        val description = state.descriptionState
        if (description is DescriptionState.Visible) {
            HtmlText(description.html, Modifier.padding(16.dp))
        }
        // Here each price's own previewType decides whether a sale percent shows; the
        // campaign-level preview is applied only by the campaignPeriod overload that takes a whole
        // campaign.
        for (price in state.prices) {
            Text(price.item.name, Modifier.padding(horizontal = 16.dp))
            CampaignPriceLayout(
                campaignPeriod(price.item, currentLocale(), LocalContext.current.resources),
                Modifier.padding(start = 16.dp, top = 8.dp, bottom = 16.dp),
            )
        }
        for (service in state.services) {
            TextButton(onClick = { onServiceClicked(service) }) { Text(service.name) }
        }
        val files = state.filesState
        if (files is FilesState.Visible) {
            // Only document attachments get a button; any other kind of item in the files list is
            // skipped.
            for (file in files.files.filterIsInstance<AttachedFilesItem.DocumentAttachmentModel>()) {
                TextButton(onClick = { onFileClicked(file) }) { Text(file.name) }
            }
        }
        // The button appears only when the campaign's clinic is a ClinicContact, and it is
        // disabled while isClinicsLoading is set, so it cannot be tapped again while clinics load.
        if (state.clinic is ReferralState.ClinicContact) {
            TextButton(onClick = onShowAllClinicsClicked, enabled = !state.isClinicsLoading) {
                Text(stringResource(R.string.all_clinics))
            }
        }
    }
}
