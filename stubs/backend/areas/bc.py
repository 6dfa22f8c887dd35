# Area B, C (round 3: home content, doctors): the clinics' paid-services catalogue (marketing categories of news and campaigns).


def _category_items(s, pid, c):
    # A category's entries the patient sees: its clinics' news sent to the patient, and its campaigns.
    news = [s.feed[i] for i in c.get("news", []) if i in s.feed and s.feed[i]["patientId"] == pid]
    campaigns = [s.campaigns[i] for i in c.get("campaigns", []) if i in s.campaigns]
    return ([{"newsSession": feed_json(s, f, pid)["news"], "isRead": bool(f.get("isRead"))} for f in news]
            + [{"campaignSession": campaign_session(s, x, pid), "isRead": x["id"] in s.read_campaigns.get(pid, set())}
               for x in campaigns])


def h_marketing_categories(s, pid, b, q, m):
    # The categories that hold something for the patient; read once every entry is.
    out = []
    for c in s.marketing_categories:
        items = _category_items(s, pid, c)
        if items:
            out.append({"id": c["id"], "title": c["title"], "iconType": c["iconType"], "colorType": c["colorType"],
                        "isRead": all(x["isRead"] for x in items)})
    return 200, out


def h_marketing_category_sessions(s, pid, b, q, m):
    c = next((c for c in s.marketing_categories if c["id"] == int(m.group(1))), None)
    if c is None:
        raise ApiError(404, "category.not_found", "No such category")
    try:
        number, size = int((q.get("page") or ["1"])[0]), int((q.get("pageSize") or ["20"])[0])
    except ValueError:
        number = size = 0
    if number < 1 or size < 1:
        raise ApiError(400, "request.invalid", "Bad paging", {"page": ["Must be positive"]})
    return 200, _category_items(s, pid, c)[(number - 1) * size:number * size]


_bc_state_init = State.__init__


def _bc_init(self, seed):
    _bc_state_init(self, seed)
    self.marketing_categories = seed.get("marketingCategories", [])


State.__init__ = _bc_init

ROUTES += [
    ("GET", r"api/v2/marketing/categories", h_marketing_categories, True),
    ("GET", r"api/v2/marketing/categories/(\d+)/sessions", h_marketing_category_sessions, True),
]


# B6: the home's campaign widget holds the newest campaign of the patient's clinics not opened yet (none: no widget).
_bc_widgets = _widgets


def _widgets(s, pid, group):
    out = []
    for w in _bc_widgets(s, pid, group):
        if w["type"] == "campaign":
            seen, clinics = s.read_campaigns.get(pid, set()), set(s.patients[pid].get("clinicIds") or [])
            x = next((x for x in sorted(s.campaigns.values(), key=lambda x: -x["id"])
                      if x["clinicId"] in clinics and x["id"] not in seen), None)
            if x is None:
                continue
            w["campaignSession"] = campaign_session(s, x, pid)
        out.append(w)
    return out


# C8: a city's metro stations (bc.json "subways"); a city counts the stations it holds.
_bc_state_init_c8 = State.__init__


def _bc_c8_init(self, seed):
    _bc_state_init_c8(self, seed)
    self.subways = {x["id"]: x for x in seed.get("subways", [])}
    for c in self.cities.values():
        c["subwaysCount"] = sum(x["cityId"] == c["id"] for x in self.subways.values())


State.__init__ = _bc_c8_init


def h_subways(s, pid, b, q, m):
    # The stations of the city asked, by name, filtered by a part of the name.
    city = _int_q(q, "cityId")
    if city is None:
        raise ApiError(400, "request.invalid", "Pick a city", {"cityId": ["This value should not be blank."]})
    _get(s.cities, city, "city")
    text = (q.get("search") or [""])[0].strip().lower()
    xs = sorted((x for x in s.subways.values() if x["cityId"] == city and text in x["name"].lower()), key=lambda x: x["name"])
    return 200, page([{"id": x["id"], "name": x["name"]} for x in xs], q)


ROUTES += [
    ("GET", r"api/v2/subways", h_subways, True),
]
