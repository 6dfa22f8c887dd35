/*
 * Shows the clinic access screen as a RecyclerView list of ClinicAccessItem rows, each drawn by
 * one of the view holders nested in AccessViewHolder. ListAdapter keeps the submitted list and
 * diffs it. getItemViewType reports each item's class ordinal, onCreateViewHolder maps that number
 * to an inflated binding and holder, and onBindViewHolder casts the holder back and fills it from
 * the item. The adapter handles no user action itself: holders pass clicks to the callbacks given
 * to the constructor, some with the tapped item. Rows with fixed content are set up once at
 * creation and do nothing at bind time.
 */
package clinics.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.reflect.ordinal
import app.res.ArrayRes
import app.res.DrawableRes
import app.res.PluralRes
import app.res.StringRes
import uikit.databinding.ItemPageErrorBinding
import app.ui.image.loadImage
import app.ui.util2.createDiffCallback as diffConfig
import clinic.access.AccessRightsModel
import clinic.access.MisIdentifier
import clinic.groups.ClinicAccessItem
import clinics.ui.databinding.ClinicHeaderBinding
import clinics.ui.databinding.ItemAccessLevelBinding
import clinics.ui.databinding.ItemClinicDisconnectBinding
import clinics.ui.databinding.ItemConnectionCodeBinding
import clinics.ui.databinding.ItemDividerLoadingBinding
import app.binding.ItemLoadingBinding
import clinics.ui.databinding.ItemMisDisconnectBinding
import clinics.ui.databinding.ItemPrivacyInfoBinding
import clinics.ui.databinding.ItemShimmerBinding
import clinics.ui.databinding.ItemShimmerDividerBinding

/**
 * The boolean flag only picks the header label. Each callback reaches the matching holder at
 * creation. The three item-typed callbacks get the item bound at the moment of the click. The two
 * no-argument ones are fixed when the holder is built.
 */
class ClinicAccessAdapter(
    private val isShowCompanyInsteadOfClinic: Boolean,
    private val onMisDisconnect: (ClinicAccessItem.MisDisconnect) -> Unit,
    private val onEnterConnectionCode: (ClinicAccessItem.ConnectionCode) -> Unit,
    private val onToggleAccessLevel: (ClinicAccessItem.AccessLevel) -> Unit,
    private val onTouchedAccessInfo: (ClinicAccessItem.AccessLevel) -> Unit,
    private val onClinicDisconnect: () -> Unit,
    private val onPageLoadRetryClicked: () -> Unit,
) : ListAdapter<ClinicAccessItem, ClinicAccessAdapter.AccessViewHolder>(diffConfig()) {

    /**
     * The number returned here must equal the class ordinal tested in onCreateViewHolder for the
     * same item class. Otherwise creation falls to the error branch or binding hits a failed cast.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).ordinal

    // View types are the indices of the item classes among the sealed subclasses of ClinicAccessItem.
    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): AccessViewHolder {
        // Every binding below is inflated with attachToRoot false, because RecyclerView attaches
        // item views itself.
        val layoutInflater = LayoutInflater.from(container.context)
        return when (viewType) {
            ClinicAccessItem.ClinicHeader::class.ordinal -> AccessViewHolder.ClinicHeaderViewHolder(
                binding = ClinicHeaderBinding.inflate(layoutInflater, container, false),
                isShowCompanyInsteadOfClinic = isShowCompanyInsteadOfClinic,
            )

            ClinicAccessItem.AccessLevel::class.ordinal -> AccessViewHolder.AccessLevelViewHolder(
                binding = ItemAccessLevelBinding.inflate(layoutInflater, container, false),
                onToggleAccessLevel = onToggleAccessLevel,
                onTouchedAccessInfo = onTouchedAccessInfo,
            )

            ClinicAccessItem.ClinicDisconnect::class.ordinal -> AccessViewHolder.ClinicDisconnectViewHolder(
                binding = ItemClinicDisconnectBinding.inflate(layoutInflater, container, false),
                onClinicDisconnect = onClinicDisconnect,
            )

            ClinicAccessItem.ConnectionCode::class.ordinal -> AccessViewHolder.ConnectionCodeViewHolder(
                binding = ItemConnectionCodeBinding.inflate(layoutInflater, container, false),
                onEnterConnectionCode = onEnterConnectionCode,
            )

            // DataFromClinics and AccessClinics share this holder and layout. Which text appears
            // is decided in onBindViewHolder, not here.
            ClinicAccessItem.DataFromClinics::class.ordinal -> AccessViewHolder.PrivacyInfoViewHolder(
                binding = ItemPrivacyInfoBinding.inflate(layoutInflater, container, false),
            )

            ClinicAccessItem.Loading::class.ordinal -> AccessViewHolder.LoadingViewHolder(
                binding = ItemLoadingBinding.inflate(layoutInflater, container, false),
            )

            ClinicAccessItem.DividerLoading::class.ordinal -> AccessViewHolder.DividerLoadingViewHolder(
                binding = ItemDividerLoadingBinding.inflate(layoutInflater, container, false),
            )

            ClinicAccessItem.AccessClinics::class.ordinal -> AccessViewHolder.PrivacyInfoViewHolder(
                binding = ItemPrivacyInfoBinding.inflate(layoutInflater, container, false),
            )

            ClinicAccessItem.MisDisconnect::class.ordinal -> AccessViewHolder.MisDisconnectViewHolder(
                binding = ItemMisDisconnectBinding.inflate(layoutInflater, container, false),
                onMisDisconnect = onMisDisconnect,
            )

            ClinicAccessItem.Shimmer::class.ordinal -> AccessViewHolder.ShimmerViewHolder(
                binding = ItemShimmerBinding.inflate(layoutInflater, container, false),
            )

            ClinicAccessItem.ShimmerDivider::class.ordinal -> AccessViewHolder.ShimmerDividerViewHolder(
                binding = ItemShimmerDividerBinding.inflate(layoutInflater, container, false),
            )

            // A view type that matches none of these branches throws IllegalStateException through
            // error().
            ClinicAccessItem.Retry::class.ordinal -> AccessViewHolder.RetryViewHolder(
                binding = ItemPageErrorBinding.inflate(layoutInflater, container, false),
                onPageLoadRetryClicked = onPageLoadRetryClicked,
            )

            else -> error("Unexpected viewType: $viewType")
        }
    }

    /**
     * Each cast relies on onCreateViewHolder having built the holder for this item's class. A
     * holder of another type would throw ClassCastException here.
     */
    override fun onBindViewHolder(holder: AccessViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ClinicAccessItem.ClinicHeader -> (holder as AccessViewHolder.ClinicHeaderViewHolder).bindItem(item)
            is ClinicAccessItem.AccessLevel -> (holder as AccessViewHolder.AccessLevelViewHolder).bindItem(item)
            // The branches that return Unit are objects with no per-item data. Their views are
            // fully set up when the holder is created.
            ClinicAccessItem.ClinicDisconnect -> Unit
            is ClinicAccessItem.ConnectionCode -> (holder as AccessViewHolder.ConnectionCodeViewHolder).bindItem(item)
            is ClinicAccessItem.DataFromClinics -> (holder as AccessViewHolder.PrivacyInfoViewHolder).bindDataFromClinics()
            ClinicAccessItem.Loading -> Unit
            ClinicAccessItem.DividerLoading -> Unit
            is ClinicAccessItem.AccessClinics -> (holder as AccessViewHolder.PrivacyInfoViewHolder).bindAccessClinics()
            is ClinicAccessItem.MisDisconnect -> (holder as AccessViewHolder.MisDisconnectViewHolder).bindItem(item)
            ClinicAccessItem.Shimmer -> Unit
            ClinicAccessItem.ShimmerDivider -> Unit
            ClinicAccessItem.Retry -> Unit
        }
    }

    /**
     * Sealed so that every row kind is one of the holders declared below. Holders that need no
     * data only pass their binding's root to RecyclerView.ViewHolder.
     */
    sealed class AccessViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        class AccessLevelViewHolder(
            private val binding: ItemAccessLevelBinding,
            private val onToggleAccessLevel: (ClinicAccessItem.AccessLevel) -> Unit,
            private val onTouchedAccessInfo: (ClinicAccessItem.AccessLevel) -> Unit,
        ) : AccessViewHolder(binding.root) {

            /**
             * Binding runs again each time a recycled holder is reused. The text and both click
             * listeners are therefore replaced, so clicks always report the current item.
             */
            fun bindItem(item: ClinicAccessItem.AccessLevel) {
                with(binding) {
                    tvClinicName.text = item.clinicName
                    // Entry 0 of this array is not read here, so the array needs at least three
                    // entries. With fewer, the EXTENDED case throws
                    // ArrayIndexOutOfBoundsException.
                    val accessLevelLabels = root.resources
                        .getStringArray(ArrayRes.label_clinic_access_medical_data)
                    // BASIC shows the second array entry and EXTENDED the third. The when
                    // expression must cover every AccessRightsModel value.
                    tvAccessLevel.text = when (item.accessLevel) {
                        AccessRightsModel.BASIC -> accessLevelLabels[1]
                        AccessRightsModel.EXTENDED -> accessLevelLabels[2]
                    }
                    tvAccessLevel.setOnClickListener { onToggleAccessLevel(item) }
                    ivAccessInfo.setOnClickListener { onTouchedAccessInfo(item) }
                }
            }
        }

        /**
         * Used for ClinicAccessItem.Loading rows. It only shows its layout and has nothing to
         * bind.
         */
        class LoadingViewHolder(binding: ItemLoadingBinding) : AccessViewHolder(binding.root)

        class ClinicHeaderViewHolder(
            private val binding: ClinicHeaderBinding,
            isShowCompanyInsteadOfClinic: Boolean,
        ) : AccessViewHolder(binding.root) {

            init {
                // The label depends only on the adapter-wide flag, so it is set once per holder
                // and not on each bind.
                binding.tvHeader.setText(if (isShowCompanyInsteadOfClinic) StringRes.company else StringRes.clinic)
                // The nested clinic row's own divider is hidden in the header.
                binding.clinicItem.clinicGroupDivider.isVisible = false
            }

            fun bindItem(item: ClinicAccessItem.ClinicHeader) {
                with(binding.clinicItem) {
                    tvClinicName.text = item.name
                    // With Count 3, the count serves both as the plural quantity and as the format
                    // argument. The plural form for 3 is chosen with 3 substituted into it. A Text
                    // value is shown as is.
                    tvAffiliates.text = when (item.affiliates) {
                        is ClinicAccessItem.ClinicHeader.Affiliates.Count -> root.context.resources
                            .getQuantityString(
                                PluralRes.affiliates,
                                item.affiliates.count,
                                item.affiliates.count,
                            )

                        is ClinicAccessItem.ClinicHeader.Affiliates.Text -> item.affiliates.text
                    }
                    // Passes the logo URL together with the clinic stub drawable to loadImage.
                    ivClinicsLogo2.loadImage(item.logoUrl, DrawableRes.ic_stub_clinic_new)
                }
            }
        }

        /**
         * The nested shimmer row's divider is hidden once at creation, because this holder is
         * never bound with data.
         */
        class DividerLoadingViewHolder(binding: ItemDividerLoadingBinding) : AccessViewHolder(binding.root) {

            init {
                // This view is not reset later, since onBindViewHolder does nothing for
                // DividerLoading.
                binding.shimmerItem.divider.isVisible = false
            }
        }

        class ClinicDisconnectViewHolder(
            binding: ItemClinicDisconnectBinding,
            private val onClinicDisconnect: () -> Unit,
        ) : AccessViewHolder(binding.root) {

            init {
                // The listener is set once in init because the callback needs no item, so reusing
                // the holder needs no rebinding.
                binding.btnDisconnect.setOnClickListener { onClinicDisconnect() }
            }
        }

        class ConnectionCodeViewHolder(
            private val binding: ItemConnectionCodeBinding,
            private val onEnterConnectionCode: (ClinicAccessItem.ConnectionCode) -> Unit,
        ) : AccessViewHolder(binding.root) {

            fun bindItem(item: ClinicAccessItem.ConnectionCode) {
                // The listener is set again on every bind, so it holds the item now shown and not
                // one from an earlier use of the holder.
                binding.btnEnterCode.setOnClickListener { onEnterConnectionCode(item) }
            }
        }

        class PrivacyInfoViewHolder(
            private val binding: ItemPrivacyInfoBinding,
        ) : AccessViewHolder(binding.root) {

            /**
             * Each bind sets its own text. A holder reused between AccessClinics and
             * DataFromClinics rows therefore never keeps the other row's text.
             */
            fun bindAccessClinics() {
                binding.tvInfo.setText(StringRes.privacy_clinics_access_clinics)
            }

            fun bindDataFromClinics() {
                binding.tvInfo.setText(StringRes.privacy_clinics_data_from_clinics)
            }
        }

        /**
         * Used for ShimmerDivider rows. Its layout is shown unchanged.
         */
        class ShimmerDividerViewHolder(binding: ItemShimmerDividerBinding) : AccessViewHolder(binding.root)

        class MisDisconnectViewHolder(
            private val binding: ItemMisDisconnectBinding,
            private val onMisDisconnect: (ClinicAccessItem.MisDisconnect) -> Unit,
        ) : AccessViewHolder(binding.root) {

            fun bindItem(item: ClinicAccessItem.MisDisconnect) {
                with(binding) {
                    // AllSubsidiaries shows a fixed string resource. Single shows the one
                    // subsidiary's name from the item.
                    tvSubsidiary.text = when (val scope = item.mis.scope) {
                        MisIdentifier.Scope.AllSubsidiaries -> tvSubsidiary.resources
                            .getString(StringRes.clinic_rights_all_subsidiaries)

                        is MisIdentifier.Scope.Single -> scope.subsidiary.name
                    }
                    // The id is shown after a literal prefix, for example "ID: 42" for id 42.
                    tvId.text = "ID: ${item.mis.id}"
                    btnDisconnect.setOnClickListener { onMisDisconnect(item) }
                }
            }
        }

        /**
         * Used for Shimmer rows. It has no state to bind.
         */
        class ShimmerViewHolder(binding: ItemShimmerBinding) : AccessViewHolder(binding.root)

        class RetryViewHolder(
            binding: ItemPageErrorBinding,
            private val onPageLoadRetryClicked: () -> Unit,
        ) : AccessViewHolder(binding.root) {

            init {
                // Retry rows carry no data, so the retry listener is set once here and
                // onBindViewHolder leaves the holder alone.
                binding.retryButton.setOnClickListener { onPageLoadRetryClicked() }
            }
        }
    }
}
