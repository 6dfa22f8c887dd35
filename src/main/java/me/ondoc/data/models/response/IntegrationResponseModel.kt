package me.ondoc.data.models.response

/**
 * Single flag reporting whether an integration is in place.
 */
class IntegrationResponseModel(val isIntegrated: Boolean)
