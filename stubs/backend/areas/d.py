# Area D (clinics): what a clinic's profile shows beyond server.py's clinic (its price list, its reviews) and the routes it calls.

_d_state_init = State.__init__


def _d_state_init_more(self, seed):
    _d_state_init(self, seed)
    # clinicFields (d.json): fields of a seeded clinic by id, e.g. its moderation status ("active": open for booking and
    # reviews) and its specialities (the medical directions its profile lists).
    for key, fields in (seed.get("clinicFields") or {}).items():
        self.clinics[int(key)].update(fields)


State.__init__ = _d_state_init_more

_d_clinic_json = State.clinic_json


def _d_clinic_json_more(self, c, pid=None):
    j = _d_clinic_json(self, c, pid)
    # The profile offers the price list when the clinic has priced services, and its reviews when there are any.
    j["isShowPricelist"] = any(x["clinicId"] == c["id"] for x in self.services.values())
    j["reviewsCount"] = sum(1 for r in self.reviews if r["kind"] == "clinic" and r.get("clinicId") == c["id"])
    # The network's clinics work with the platform (a clinic record may say otherwise); the patient may review one after
    # each ended visit there (server.py's review() checks the same).
    j["isWorkWithUs"] = c.get("isWorkWithUs", True)
    if pid is not None:
        seen = sum(1 for e in self.events.values() if e["patientId"] == pid and not e.get("cancelled") and _event_ended(e)
                   and e.get("clinicId") == c["id"])
        done = sum(1 for r in self.reviews if r["patientId"] == pid and r["kind"] == "clinic" and r.get("clinicId") == c["id"])
        j["isAllowSendReview"] = seen > done
    # The clinic's group (D10): its profile offers managing that group's access to the medical card.
    g = next((g for g in self.clinic_groups.values() if c["id"] in g["clinicIds"]), None)
    j["clinicGroup"] = {"id": g["id"], "name": g["name"], "clinicsCount": len(_group_branches(self, g)), "image": None} if g else None
    return j


State.clinic_json = _d_clinic_json_more


# ---- D10: the clinic groups that see the patient's data, the patient's ids (MIS identifiers) there, each branch's access to
# the medical card, unlinking a group or an id. clinicGroupLinks (d.json), by patient id: the groups the patient is linked to,
# each with its identifiers ({"id": the patient's number in the group's MIS, "clinicId": the branch, or null for all}) and
# the branches' access ("BASIC" or "EXTENDED", by clinic id). A group's branches: its seeded clinics and its "branches"
# (clinics of a group outside this network's catalogue).
_d_state_init_groups = State.__init__


def _d_state_init_links(self, seed):
    _d_state_init_groups(self, seed)
    self.group_links = {int(p): {x["groupId"]: {"identifiers": {i["id"]: dict(i) for i in x["identifiers"]},
                                                 "rights": {int(c): a for c, a in x["rights"].items()}}
                                 for x in links}
                        for p, links in (seed.get("clinicGroupLinks") or {}).items()}


State.__init__ = _d_state_init_links


def _group_branches(s, g):
    return [s.clinics[c] for c in g["clinicIds"] if c in s.clinics] + list(g.get("branches") or [])


def _branch_json(c):
    return {"id": c["id"], "name": c["name"], "address": c.get("address"), "image": None}


def _group_link(s, pid, gid):
    link = s.group_links.get(pid, {}).get(int(gid))
    if link is None:
        raise ApiError(404, "clinic_group.not_found", "No such clinic group")
    return s.clinic_groups[int(gid)], link


def _branch_rights(s, g, link, c):
    # relation: the group that holds the link, named with the branch (the clinic profile's manage-access header).
    return {"clinic": _branch_json(c), "medicalCardAccessType": link["rights"].get(c["id"], "BASIC"),
            "relation": {"title": g["name"], "description": None, "location": _branch_json(c)}}


def _group_branch(s, g, cid):
    c = next((c for c in _group_branches(s, g) if c["id"] == int(cid)), None)
    if c is None:
        raise ApiError(404, "clinic.not_found", "No such clinic in this group")
    return c


def _removal(b):
    if not isinstance(b.get("removeUploaded"), bool):
        raise ApiError(400, "request.invalid", "Say whether to remove the uploaded data",
                       {"removeUploaded": ["This value should not be blank."]})
    return b["removeUploaded"]


def h_related_groups(s, pid, b, q, m):
    groups = [s.clinic_groups[gid] for gid in sorted(s.group_links.get(pid, {}))]
    return 200, page([{"id": g["id"], "name": g["name"], "clinicsCount": len(_group_branches(s, g)), "image": None}
                      for g in groups], q)


def h_group_rights(s, pid, b, q, m):
    g, link = _group_link(s, pid, m.group(1))
    return 200, page([_branch_rights(s, g, link, c) for c in _group_branches(s, g)], q)


def h_group_clinic_rights(s, pid, b, q, m):
    g, link = _group_link(s, pid, m.group(1))
    return 200, _branch_rights(s, g, link, _group_branch(s, g, m.group(2)))


def h_group_clinic_rights_put(s, pid, b, q, m):
    g, link = _group_link(s, pid, m.group(1))
    c = _group_branch(s, g, m.group(2))
    access = b.get("medicalCardAccessType")
    if access not in ("BASIC", "EXTENDED"):
        raise ApiError(400, "request.invalid", "Unknown access type", {"medicalCardAccessType": ["Use BASIC or EXTENDED"]})
    # Extended access lets a branch read the whole card: only a branch that holds one of the patient's ids (or an id
    # valid at all the group's branches) gets it.
    if access == "EXTENDED" and not any(i.get("clinicId") in (None, c["id"]) for i in link["identifiers"].values()):
        raise ApiError(400, "request.invalid", "No patient ID at this branch: basic access only",
                       {"medicalCardAccessType": ["No patient ID at this branch: basic access only"]})
    link["rights"][c["id"]] = access
    return 200, None


def h_group_disconnect(s, pid, b, q, m):
    g, link = _group_link(s, pid, m.group(1))
    link["removeUploaded"] = _removal(b)
    s.group_links[pid].pop(g["id"])
    return 200, None


def h_group_identifiers(s, pid, b, q, m):
    g, link = _group_link(s, pid, m.group(1))
    branches = {c["id"]: c for c in _group_branches(s, g)}
    return 200, page([{"id": i["id"], "identifier": str(i["id"]),
                       "clinic": _branch_json(branches[i["clinicId"]]) if i.get("clinicId") in branches else None}
                      for i in sorted(link["identifiers"].values(), key=lambda i: i["id"])], q)


def h_group_identifier_disconnect(s, pid, b, q, m):
    g, link = _group_link(s, pid, m.group(1))
    if int(m.group(2)) not in link["identifiers"]:
        raise ApiError(404, "identifier.not_found", "No such patient ID in this group")
    _removal(b)
    link["identifiers"].pop(int(m.group(2)))
    # A branch left with no ID of the patient falls back to basic access (h_group_clinic_rights_put's rule).
    link["rights"] = {c: a for c, a in link["rights"].items()
                      if any(i.get("clinicId") in (None, c) for i in link["identifiers"].values())}
    return 200, None


ROUTES += [
    ("GET", r"api/v2/clinic/related-groups", h_related_groups, True),
    ("GET", r"api/v2/clinic/related-groups/(\d+)/clinic-rights", h_group_rights, True),
    ("GET", r"api/v2/clinic/related-groups/(\d+)/clinic-rights/(\d+)", h_group_clinic_rights, True),
    ("PUT", r"api/v2/clinic/related-groups/(\d+)/clinic-rights/(\d+)", h_group_clinic_rights_put, True),
    ("POST", r"api/v2/clinic/related-groups/(\d+)/disconnect", h_group_disconnect, True),
    ("GET", r"api/v2/clinic/related-groups/(\d+)/identifiers", h_group_identifiers, True),
    ("POST", r"api/v2/clinic/related-groups/(\d+)/identifiers/(\d+)/disconnect", h_group_identifier_disconnect, True),
]


# A connection code (server.py's h_connection_code) links the patient's record at that clinic: the clinic's group, when it
# is in one, then sees the patient, with a new id (the number its MIS gives) at that branch; branches not set yet have basic
# access.
_h_connection_code_plain = h_connection_code


def h_connection_code_group(s, pid, b, q, m):
    answer = _h_connection_code_plain(s, pid, b, q, m)
    c = next(c for c in s.clinics.values() if c.get("connectionCode", "").lower() == b["code"].strip().lower())
    g = next((g for g in s.clinic_groups.values() if c["id"] in g["clinicIds"]), None)
    if g is not None:
        link = s.group_links.setdefault(pid, {}).setdefault(g["id"], {"identifiers": {}, "rights": {}})
        new = 1 + max([i for links in s.group_links.values() for x in links.values() for i in x["identifiers"]] or [100000])
        link["identifiers"][new] = {"id": new, "clinicId": c["id"]}
    return answer


ROUTES[:] = [(mt, pt, h_connection_code_group if h is h_connection_code else h, *rest) for mt, pt, h, *rest in ROUTES]


# ---- D4, D7: where a clinic is (its address and coordinates beside server.py's location), and a clinic the patient entered
# himself. A clinic with an ownerId (ownClinics, areas/d47.json) is
# one a patient entered: it is in his list, and only he may change (PUT clinics/{id}) or remove it (DELETE clinics/{id}).
# groupId (groupBranches) puts a clinic in a seeded group, as one more of its branches.
_d_state_init_own = State.__init__


def _d_state_init_own_clinics(self, seed):
    _d_state_init_own(self, seed)
    for c in (seed.get("ownClinics") or []) + (seed.get("groupBranches") or []):
        self.clinics[c["id"]] = dict(c)
        if c.get("ownerId") is not None:
            self.patients[c["ownerId"]].setdefault("clinicIds", []).append(c["id"])
        if c.get("groupId") is not None:
            self.clinic_groups[c["groupId"]]["clinicIds"].append(c["id"])


State.__init__ = _d_state_init_own_clinics

_d_clinic_json_located = State.clinic_json


def _d_clinic_json_own(self, c, pid=None):
    j = _d_clinic_json_located(self, c, pid)
    j.update(address=c.get("address"), latitude=c.get("latitude"), longitude=c.get("longitude"),
             isPatientAllowedEdit=pid is not None and c.get("ownerId") == pid)
    return j


State.clinic_json = _d_clinic_json_own


def _own_clinic(s, pid, m):
    c = _get(s.clinics, m.group(1), "clinic")
    if c.get("ownerId") != pid:
        raise ApiError(403, "clinic.not_editable", "Only a clinic you added can be changed")
    return c


def h_clinic_edit(s, pid, b, q, m):
    c = _own_clinic(s, pid, m)
    need(b, "name")
    city = _int_q({"c": [b.get("city")]}, "c")
    if city is not None and city not in s.cities:
        raise ApiError(400, "request.invalid", "Unknown city", {"city": ["Pick a city from the list"]})
    phone = (b.get("phone") or "").strip().lstrip("+")
    if phone and not phone.isdigit():
        raise ApiError(400, "request.invalid", "Not a phone number", {"phone": ["Use digits only"]})
    c.update(name=b["name"].strip(), cityId=city, address=(b.get("address") or "").strip() or None,
             phone=int(phone) if phone else None)
    return 200, s.clinic_json(c, pid)


def h_clinic_remove(s, pid, b, q, m):
    c = _own_clinic(s, pid, m)
    del s.clinics[c["id"]]
    for p in s.patients.values():
        if c["id"] in (p.get("clinicIds") or []):
            p["clinicIds"].remove(c["id"])
    for f in s.favorites.values():
        f.get("clinics", set()).discard(c["id"])
    return 200, None


ROUTES += [
    ("PUT", r"api/v2/clinics/(\d+)", h_clinic_edit, True),
    ("DELETE", r"api/v2/clinics/(\d+)", h_clinic_remove, True),
]


# ---- C8: the clinic picker's search ("Select clinic"): the clinics by name, city, metro stations and medical directions (a
# clinic's specialities), the nearest first when a point is sent; and the medical directions its clinics offer, by name.
def _ids_q(q, name):
    return {int(x) for x in q.get(name) or []}


def h_select_clinics(s, pid, b, q, m):
    text, city = (q.get("search") or [""])[0].strip().lower(), _int_q(q, "city")
    if city is not None:
        _get(s.cities, city, "city")
    subways, directions = _ids_q(q, "subways[]"), _ids_q(q, "medicalDirections[]")
    lat, lng = (float(q[k][0]) if (q.get(k) or [""])[0] else None for k in ("lat", "lng"))
    mine = s.patients[pid].get("clinicIds") or []
    items = [c for c in s.clinics.values() if text in c["name"].lower() and (city is None or c.get("cityId") == city)
             and (not subways or subways & {x["id"] for x in c.get("subways") or []})
             and (not directions or directions & set(c.get("specializationIds") or []))]
    if lat is not None and lng is not None:
        items = [c for c in items if c.get("latitude") is not None]
        items.sort(key=lambda c: math.hypot(c["latitude"] - lat, (c["longitude"] - lng) * math.cos(math.radians(lat))))
    else:
        items.sort(key=lambda c: (c["id"] not in mine, c["name"]))
    return 200, [{"clinic": s.clinic_json(c, pid), "isMy": c["id"] in mine} for c in page(items, q)]


def h_clinics_directions(s, pid, b, q, m):
    text = (q.get("search") or [""])[0].strip().lower()
    found = {i for c in s.clinics.values() for i in c.get("specializationIds") or []}
    return 200, page([s.specializations[i] for i in sorted(found) if text in s.specializations[i]["name"].lower()], q)


ROUTES += [
    ("GET", r"api/v2/clinics/select", h_select_clinics, True),
    ("GET", r"api/v2/clinics/medical-directions", h_clinics_directions, True),
]
