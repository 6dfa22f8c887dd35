package eventaccess

/**
 * The reply of the event access endpoint (api/v2/events/{id}/access). The details view model only
 * passes it on as AccessLoaded; nothing reads its fields yet.
 */
class EventAccess
