# Area no: online-doctor programmes activated by a certificate or a promo code (job N4) — the patient's certificates,
# the programmes they open, the steps an activation still needs, the clinic groups (companies) and sale settings of a
# programme, its agreement.


def _cert_json(s, c):
    x = s.clinic_programs[c["programId"]]
    g = next((g for g in s.clinic_groups.values() if x["clinicId"] in g.get("clinicIds", [])), None)
    c.setdefault("expiredAt", iso(time.time() + 365 * 86400))  # a year from its activation (its first reading here)
    return {"id": c["id"], "number": c["number"], "expiredAt": c["expiredAt"], "hasUncompletedActivation": not c["termsAccepted"],
            "program": {"id": x["id"], "name": x["name"]},
            "clinicGroup": _group_json(s, g) if g else None}


def _group_json(s, g):
    """A clinic group with its clinics' locations: the app counts a group's branches from its locations."""
    return {"id": g["id"], "name": g["name"], "clinicsCount": len(g["clinicIds"]),
            "locations": [{"hash": "clinic-%d" % c["id"], "address": c.get("address"), "city": s.cities.get(c.get("cityId"))}
                          for c in (s.clinics[i] for i in g["clinicIds"] if i in s.clinics)]}


def _my_certs(s, pid):
    return [c for c in sorted(s.program_certs.values(), key=lambda c: c["id"]) if c["patientId"] == pid]


def h_active_certs(s, pid, b, q, m):
    """The patient's certificates whose activation is done (terms accepted)."""
    return 200, [_cert_json(s, c) for c in _my_certs(s, pid) if c["termsAccepted"]]


def h_uncompleted_certs(s, pid, b, q, m):
    program = _int_q(q, "program")
    return 200, [_cert_json(s, c) for c in _my_certs(s, pid) if not c["termsAccepted"] and c["programId"] == program]


def _program_specs(s, x):
    """The specialities of the programme's clinic's doctors, with the consultation types the programme gives."""
    return [{"id": x["id"] * 1000 + d["id"], "doctorId": d["id"], "specialization": s.specializations[sid],
             "consultationTypes": x.get("consultationTypes", [])}
            for d in sorted(s.doctors.values(), key=lambda d: d["id"]) if x["clinicId"] in d["clinicIds"]
            for sid in d["specializationIds"][:1]]


def _program_specializations(s, x):
    """The programme's specialities, each once (several doctors may share one)."""
    return list({sp["specialization"]["id"]: sp["specialization"] for sp in _program_specs(s, x)}.values())


def h_available_programs(s, pid, b, q, m):
    """The programmes the patient's completed certificates open."""
    ids = sorted({c["programId"] for c in _my_certs(s, pid) if c["termsAccepted"]})
    return 200, [{"program": program_json(s, s.clinic_programs[i], pid), "specializations": _program_specs(s, s.clinic_programs[i])}
                 for i in ids]


def h_common_steps(s, pid, b, q, m):
    """What the patient's profile still lacks before any activation: a phone, a full name."""
    p = s.patients[pid]
    return 200, ([] if p.get("phone") else ["phone"]) + ([] if p.get("name") and p.get("surname") else ["user_info"])


def h_cert_steps(s, pid, b, q, m):
    c = _get(s.program_certs, m.group(1), "certificate")
    if c["patientId"] != pid:
        raise ApiError(404, "certificate.not_found", "No such certificate")
    return 200, [] if c["termsAccepted"] else ["terms"]


def h_program_companies(s, pid, b, q, m):
    """The clinic groups that hold the programme's clinic, with the specialities it offers there."""
    x = _get(s.clinic_programs, m.group(1), "programme")
    specs = _program_specializations(s, x)
    return 200, [{"id": g["id"], "programId": x["id"], "doctorSpecializations": specs,
                  "clinicGroup": _group_json(s, g)}
                 for g in sorted(s.clinic_groups.values(), key=lambda g: g["id"]) if x["clinicId"] in g.get("clinicIds", [])]


def h_program_sale(s, pid, b, q, m):
    x = _get(s.clinic_programs, m.group(1), "programme")
    buy = bool(x.get("canBuyCertificate"))
    return 200, {"id": x["id"], "isOnlineEnabled": buy, "isOfflineEnabled": False, "currency": "RUB",
                 "onlinePrice": x.get("price") if buy else None}


def h_program_agreement(s, pid, b, q, m):
    x = _get(s.clinic_programs, m.group(1), "programme")
    return 200, {"html": "<h3>%s</h3><p>%s</p>" % (x["name"], x.get("rules") or "")}


def h_cert_company(s, pid, b, q, m):
    c = _get(s.program_certs, m.group(1), "certificate")
    if c["patientId"] != pid:
        raise ApiError(404, "certificate.not_found", "No such certificate")
    need(b, "company")
    x = s.clinic_programs[c["programId"]]
    g = s.clinic_groups.get(int(b["company"]))
    if g is None or x["clinicId"] not in g.get("clinicIds", []):
        raise ApiError(400, "request.invalid", "The programme is not offered by this company", {"company": ["Unknown company"]})
    c["companyId"] = g["id"]
    return 200, {"id": c["id"], "program": program_json(s, x, pid)}


def h_program_limits(s, pid, b, q, m):
    """What a programme of the patient's gives and what of it is used: its online consultations (chat, video) with its
    clinic's specialities, used by the patient's online consultations there; with no "limits" count it has no limit."""
    x = _get(s.clinic_programs, m.group(1), "programme")
    if not any(c["patientId"] == pid and c["programId"] == x["id"] and c["termsAccepted"] for c in s.program_certs.values()):
        raise ApiError(404, "programme.not_found", "No such programme of yours")
    online = [t for t in x.get("consultationTypes", []) if t in ("chat", "video")]
    if not online:
        return 200, []
    specs = _program_specializations(s, x)
    used = sum(1 for e in s.events.values() if e["patientId"] == pid and e["type"] == "doctors_online"
               and e.get("clinicId") == x["clinicId"] and not e.get("cancelled"))
    limit = (x.get("limits") or {}).get("online_consultations")
    return 200, [{"programId": x["id"], "usedCount": used, "availableCount": None if limit is None else max(limit - used, 0),
                  "programOption": {"id": x["id"], "type": "online_consultations", "visitSpecializations": [],
                                    "videoSpecializations": specs if "video" in online else [],
                                    "chatSpecializations": specs if "chat" in online else []}}]


ROUTES += [
    ("GET", r"api/v2/doctors-online/certificates/active", h_active_certs, True),
    ("GET", r"api/v2/doctors-online/programs/(\d+)/limits", h_program_limits, True),
    ("GET", r"api/v2/doctors-online/certificates/uncompleted", h_uncompleted_certs, True),
    ("GET", r"api/v2/doctors-online/certificates/steps", h_common_steps, True),
    ("GET", r"api/v2/doctors-online/certificates/(\d+)/steps", h_cert_steps, True),
    ("POST", r"api/v2/doctors-online/certificates/(\d+)/company", h_cert_company, True),
    ("GET", r"api/v2/doctors-online/programs/available", h_available_programs, True),
    ("GET", r"api/v2/doctors-online/programs/(\d+)/agreement", h_program_agreement, True),
    ("GET", r"api/v2/programs/(\d+)/companies", h_program_companies, True),
    ("GET", r"api/v2/programs/(\d+)/sale-settings", h_program_sale, True),
]
