/*
 * Draws the pay button's content into an inflated layout binding. render sizes the container
 * first, then lets the size and a PayButtonState decide what the logo, plain text, card number and
 * avatar views show. Each private branch sets the visibility of all four views, so no visibility
 * carries over from an earlier call. Layout constraints, bias and compound drawables do carry
 * over, which is why each branch resets the ones it relies on. The last state is stored, so a
 * later call can change only the size, colour scheme or language.
 */
package paybutton

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.yandex.pay.core.ui.YandexPayButton
import databinding.PayButtonBinding
import formatting.LanguageCode
import formatting.LocaleUtils
import formatting.PayButtonFormatter
import app.payment6.LastUsedCard
import app.ui.util.getLocalizedString
import app.ui.util.getThemedDrawable
import app.ui.util.getUiMode
import app.ui.util.hide
import app.ui.util.isDarkMode
import app.ui.util.show
import telnotia.R
import app.telnotia.UiLocale
import telnotia.TelnoTiaSdk

internal class PayButtonRenderer(
    private val binding: PayButtonBinding,
) {

    /**
     * One formatter serves every branch, both for the masked card-number text and for the card
     * network icon.
     */
    private val formatter = PayButtonFormatter(PayButtonFormatter.Style.PAY_BUTTON)
    /**
     * Starts as DefaultState, so a first render without a state shows the classic button, or just
     * the logo at SMALL.
     */
    private var state: PayButtonState = PayButtonState.DefaultState

    private val context: Context
        get() { return binding.root.context }

    /**
     * Used only for the network icon. BY_THEME follows the resources' dark-mode check, while the
     * logo getters ask getUiMode instead.
     */
    private fun isDarkTheme(colorScheme: YandexPayButton.a_2): Boolean =
        when (colorScheme) {
            YandexPayButton.a_2.LIGHT -> false
            YandexPayButton.a_2.DARK -> true
            YandexPayButton.a_2.BY_THEME -> context.resources.isDarkMode()
        }

    fun render(
        size: ButtonSize,
        colorScheme: YandexPayButton.a_2,
        languageCode: LanguageCode,
        state: PayButtonState = this.state,
    ) {
        // The state is stored before drawing, so the default argument of the next call reuses it.
        this.state = state

        binding.buttonContainer.applySize(size)
        // SMALL ignores both state and language and draws only the centred logo.
        when (size) {
            ButtonSize.SMALL -> renderSmall(colorScheme)
            ButtonSize.MEDIUM -> renderMedium(state, colorScheme, languageCode)
            ButtonSize.LARGE -> renderLarge(state, colorScheme, languageCode)
        }
    }

    private fun renderSmall(colorScheme: YandexPayButton.a_2) {
        // Constraining the logo to both sides of the root centres it. MEDIUM and LARGE clear
        // endToEnd again, so the logo does not stay centred after a size change.
        binding.telnotiaLogo.updateLayoutParams<ConstraintLayout.LayoutParams> {
            startToStart = binding.root.id
            endToEnd = binding.root.id
        }

        binding.telnotiaLogo.setImageDrawable(context.getThemedDrawable(getLogoRes(colorScheme)))
        binding.telnotiaLogo.show()
        binding.telnotiaPayNonePersonalizedText.hide()
        binding.telnotiaCardNumber.hide()
        binding.telnotiaAvatar.hide()
    }

    private fun renderMedium(
        state: PayButtonState,
        colorScheme: YandexPayButton.a_2,
        languageCode: LanguageCode,
    ) {
        binding.telnotiaLogo.updateLayoutParams<ConstraintLayout.LayoutParams> {
            startToStart = binding.root.id
            // UNSET removes the end constraint that renderSmall may have set, which pins the logo
            // to the start.
            endToEnd = ConstraintLayout.LayoutParams.UNSET
        }

        // MEDIUM and LARGE dispatch the same way and differ only in the Personalized branch.
        when (state) {
            is PayButtonState.DefaultState -> renderClassicButton(colorScheme, languageCode)
            is PayButtonState.OnlyCard -> renderCardOnly(state.card, colorScheme)
            is PayButtonState.OnlyAvatar -> renderPaymentButton(state.avatar, colorScheme, languageCode)
            is PayButtonState.Personalized -> renderMediumPersonalized(state, colorScheme)
        }
    }

    /**
     * Shows the card number and logo. The avatar drawable is assigned, but its view is hidden at
     * this size.
     */
    private fun renderMediumPersonalized(state: PayButtonState.Personalized, colorScheme: YandexPayButton.a_2) {
        val avatar = state.avatar
        val cardNumber = formatter.format(context.resources, state.card.last4Digits)
        val networkIconRes = formatter.getNetworkIcon(state.card.network, isDarkTheme(colorScheme))
        binding.telnotiaCardNumber.text = cardNumber
        // The relative variant puts the network icon at the start side, which is the right-hand
        // side in RTL layouts. The zeros mean there is no drawable in the other slots.
        binding.telnotiaCardNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(networkIconRes, 0, 0, 0)
        binding.telnotiaCardNumber.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // A bias of 1.0 pushes the card number to the end of its constrained space.
            horizontalBias = 1.0f
        }

        binding.telnotiaLogo.setImageDrawable(context.getThemedDrawable(getLogoRes(colorScheme)))
        binding.telnotiaAvatar.setImageDrawable(avatar)
        binding.telnotiaLogo.show()
        binding.telnotiaPayNonePersonalizedText.hide()
        binding.telnotiaCardNumber.show()
        binding.telnotiaAvatar.hide()
    }

    private fun renderLarge(
        state: PayButtonState,
        colorScheme: YandexPayButton.a_2,
        languageCode: LanguageCode,
    ) {
        binding.telnotiaLogo.updateLayoutParams<ConstraintLayout.LayoutParams> {
            startToStart = binding.root.id
            endToEnd = ConstraintLayout.LayoutParams.UNSET
        }

        when (state) {
            is PayButtonState.DefaultState -> renderClassicButton(colorScheme, languageCode)
            is PayButtonState.OnlyCard -> renderCardOnly(state.card, colorScheme)
            is PayButtonState.OnlyAvatar -> renderPaymentButton(state.avatar, colorScheme, languageCode)
            is PayButtonState.Personalized -> renderLargePersonalized(state, colorScheme)
        }
    }

    /**
     * Unlike MEDIUM, this branch shows the avatar and centres the card number.
     */
    private fun renderLargePersonalized(state: PayButtonState.Personalized, colorScheme: YandexPayButton.a_2) {
        val avatar = state.avatar
        val cardNumber = formatter.format(context.resources, state.card.last4Digits)
        val networkIconRes = formatter.getNetworkIcon(state.card.network, isDarkTheme(colorScheme))
        binding.telnotiaCardNumber.text = cardNumber
        binding.telnotiaCardNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(networkIconRes, 0, 0, 0)
        binding.telnotiaCardNumber.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // A bias of 0.5 centres the card number between its constraints. renderCardOnly and
            // renderMediumPersonalized set it back to 1.0.
            horizontalBias = 0.5f
        }

        binding.telnotiaAvatar.setImageDrawable(avatar)
        binding.telnotiaLogo.setImageDrawable(context.getThemedDrawable(getLogoRes(colorScheme)))
        binding.telnotiaLogo.show()
        binding.telnotiaPayNonePersonalizedText.hide()
        binding.telnotiaCardNumber.show()
        binding.telnotiaAvatar.show()
    }

    /**
     * The logo travels inside the text as a compound drawable, so the separate logo view is
     * hidden.
     */
    private fun renderClassicButton(colorScheme: YandexPayButton.a_2, languageCode: LanguageCode) {
        val classicButtonText = context.getLocalizedString(languageCode, R.string.pay_classic_button_title)
        binding.telnotiaPayNonePersonalizedText.text = classicButtonText
        // The non-relative setter places the logo in the right-hand slot whatever the layout
        // direction.
        binding.telnotiaPayNonePersonalizedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, getLogoRes(colorScheme), 0)
        binding.telnotiaLogo.hide()
        binding.telnotiaPayNonePersonalizedText.show()
        binding.telnotiaCardNumber.hide()
        binding.telnotiaAvatar.hide()
    }

    /**
     * Shows the localized pay text together with the avatar and logo views. The card number stays
     * hidden.
     */
    private fun renderPaymentButton(avatar: Drawable, colorScheme: YandexPayButton.a_2, languageCode: LanguageCode) {
        val payText = context.getLocalizedString(languageCode, R.string.payment_button_title)
        binding.telnotiaPayNonePersonalizedText.text = payText
        // This clears the logo drawable that renderClassicButton may have left on the shared text
        // view.
        binding.telnotiaPayNonePersonalizedText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        binding.telnotiaAvatar.setImageDrawable(avatar)
        binding.telnotiaLogo.setImageDrawable(context.getThemedDrawable(getLogoRes(colorScheme)))
        binding.telnotiaLogo.show()
        binding.telnotiaPayNonePersonalizedText.show()
        binding.telnotiaCardNumber.hide()
        binding.telnotiaAvatar.show()
    }

    /**
     * Used for both MEDIUM and LARGE, so even a large card-only button keeps the card number
     * end-aligned.
     */
    private fun renderCardOnly(state: LastUsedCard, colorScheme: YandexPayButton.a_2) {
        val cardNumber = formatter.format(context.resources, state.last4Digits)
        val networkIconRes = formatter.getNetworkIcon(state.network, isDarkTheme(colorScheme))
        binding.telnotiaCardNumber.text = cardNumber
        binding.telnotiaCardNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(networkIconRes, 0, 0, 0)
        binding.telnotiaCardNumber.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // This also undoes the 0.5 bias left behind by renderLargePersonalized.
            horizontalBias = 1.0f
        }

        binding.telnotiaLogo.setImageDrawable(context.getThemedDrawable(getLogoRes(colorScheme)))
        binding.telnotiaLogo.show()
        binding.telnotiaPayNonePersonalizedText.hide()
        binding.telnotiaCardNumber.show()
        binding.telnotiaAvatar.hide()
    }

    @DrawableRes
    private fun getLogoRes(colorScheme: YandexPayButton.a_2): Int {
        val language = TelnoTiaSdk
            .get()
            .internal()
            .settings()
            .uiLocale()
        return when (language) {
            // Follows the device locale: Russian logo only for a Russian locale.
            UiLocale.SYSTEM -> {
                // Only the language part of the device locale is compared, so any Russian regional
                // variant counts.
                if (LocaleUtils.getLocale(context).language == LanguageCode.RU.code) {
                    getLogoResRu(colorScheme)
                } else {
                    getLogoResEn(colorScheme)
                }
            }

            UiLocale.RU -> getLogoResRu(colorScheme)
            UiLocale.EN -> getLogoResEn(colorScheme)
        }
    }

    @DrawableRes
    private fun getLogoResEn(colorScheme: YandexPayButton.a_2): Int {
        return when (colorScheme) {
            YandexPayButton.a_2.LIGHT -> R.drawable.telnotia_ic_logo_dark_en
            YandexPayButton.a_2.DARK -> R.drawable.telnotia_ic_logo_light_en
            YandexPayButton.a_2.BY_THEME ->
                if (context.getUiMode() == Configuration.UI_MODE_NIGHT_YES) {
                    R.drawable.telnotia_ic_logo_light_en
                } else {
                    R.drawable.telnotia_ic_logo_dark_en
                }
        }
    }

    @DrawableRes
    private fun getLogoResRu(colorScheme: YandexPayButton.a_2): Int {
        return when (colorScheme) {
            YandexPayButton.a_2.LIGHT -> R.drawable.telnotia_ic_logo_dark_ru
            YandexPayButton.a_2.DARK -> R.drawable.telnotia_ic_logo_light_ru
            YandexPayButton.a_2.BY_THEME ->
                if (context.getUiMode() == Configuration.UI_MODE_NIGHT_YES) {
                    R.drawable.telnotia_ic_logo_light_ru
                } else {
                    R.drawable.telnotia_ic_logo_dark_ru
                }
        }
    }
}
