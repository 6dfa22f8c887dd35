/*
 * This view contract combines the auth-flow, terms and logout view callbacks.
 */
package me.ondoc.patient.ui.screens.auth

import auth.presenter.AuthFlowView
import auth.presenter.TermsView
import auth.presenter.LogoutAware

interface AgreementConfirmView : AuthFlowView, TermsView, LogoutAware
