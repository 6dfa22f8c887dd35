# ---- P5: the profile the app has selected. The app sends every call that isn't marked "OnlyOwner" with the selected
# profile (interceptor/HeadersInterceptor.kt: X-Profile-Id); after a switch to a family member its events, the home's
# feed, widgets and counters are that member's, and so are the notification settings chosen for it there. The account
# acts for a profile it sees through a confirmed relation (its own or shared to it), within the relation's events
# access; any other profile named leaves the call the account's own.

def _selected_profile(s, pid, m, kind):
    want = (m.headers.get("X-Profile-Id") or "").strip()
    if pid is None or not want.isdigit() or int(want) == pid:
        return pid
    r = next((r for r in s.relations.values() if r.get("viewerId", r["ownerId"]) == pid
              and r["profileId"] == int(want) and r["status"] == "confirmed"), None)
    if r is None:
        return pid
    if kind and (r.get("access") or {}).get(kind) == "denied":
        raise ApiError(403, "access.denied", "No access to this profile's %s" % kind)
    return int(want)


def _for_selected_profile(handler, kind):
    def h(s, pid, b, q, m):
        return handler(s, _selected_profile(s, pid, m, kind), b, q, m)
    return h


_SELECTED = {("GET", r"api/v2/events/actual"): "events", ("GET", r"api/v2/events/archived"): "events",
             ("GET", r"api/v2/users/notification-settings"): None, ("PUT", r"api/v2/users/notification-settings"): None,
             ("GET", r"api/v2/feed/today"): None, ("GET", r"api/v2/feed/history"): None, ("POST", r"api/v2/feed/(\d+)/hide"): None,
             ("GET", r"api/v2/feed/greeting"): None, ("GET", r"api/v2/feed/actual"): None, ("GET", r"api/v2/counters"): None,
             ("GET", r"api/v2/doctors-online/events/upcoming"): "events"}
ROUTES[:] = [(mt, pt, _for_selected_profile(h, _SELECTED[mt, pt]) if (mt, pt) in _SELECTED else h, *rest)
             for mt, pt, h, *rest in ROUTES]
