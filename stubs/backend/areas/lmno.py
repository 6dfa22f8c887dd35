# Area lmno: the lab-analyses shop, payments and finances, insurance and loyalty (jobs L, M, N, O) — handlers.


def _lmno(s):
    """This area's seeded rows (areas/lmno.json), read once into the state as lists it then keeps."""
    if getattr(s, "lmno", None) is None:
        with open(os.path.join(HERE, "areas", "lmno.json"), encoding="utf-8") as f:
            s.lmno = json.load(f)
    return s.lmno


def h_analysis_status(s, pid, b, q, m):
    """The patient's lab analyses with whether each result is ready, newest first, filtered by status."""
    status = (q.get("status") or [""])[0]
    if status and status not in ("completed", "in_progress"):
        raise ApiError(400, "request.invalid", "Unknown status", {"status": ["Must be completed or in_progress"]})
    rows = [x for x in _lmno(s).get("analysisStatuses", []) if x["patientId"] == pid and status in ("", x["status"])]
    rows.sort(key=lambda x: x.get("date") or "9999", reverse=True)
    return 200, [{"code": x["code"], "title": x["title"], "date": x.get("date"), "status": x["status"]} for x in page(rows, q)]


ROUTES += [
    ("GET", r"api/v2/emcmos/analysis-status", h_analysis_status, True),
]


def _fullname(p):
    return " ".join(x for x in (p.get("surname"), p.get("name"), p.get("patronymic")) if x)


def _finance_patients(s, pid):
    """The account and the family profiles whose finances it may see, by their patient codes (the app's filter)."""
    seen = {r["profileId"] for r in s.relations.values() if r.get("viewerId") == pid and r.get("status") == "confirmed"
            and (r.get("access") or {}).get("finances", "view") != "denied"}
    return {str(x): s.patients[x] for x in [pid] + sorted(seen - {pid}) if x in s.patients}


def _transactions(s, pid, q):
    """Payments of the visible patients' invoices (each paid invoice once), in the asked period, newest first."""
    codes = set(q.get("patientCodes[]") or []) or None
    start, end = (q.get("createdAtFrom") or [""])[0][:10], (q.get("createdAtTo") or ["9999"])[0][:10]
    people = _finance_patients(s, pid)
    if codes and not codes <= set(people):
        raise ApiError(403, "access.denied", "Not your patient", {"patientCodes": ["Unknown patient code"]})
    rows = []
    for i in s.invoices.values():
        code = str(i["patientId"])
        if code in people and i.get("paidAt") and (codes is None or code in codes) and start <= i["paidAt"][:10] <= end:
            rows.append({"payerName": _fullname(people[code]), "amount": float(i["amount"]), "patientCode": code,
                         "serviceName": ", ".join(i.get("services") or ["Medical services"]),
                         "invoiceNumber": i.get("number") or str(i["id"]), "correctionInvoiceNumber": None,
                         "depositName": None, "time": i.get("paidAt"), "type": "payment"})
    return sorted(rows, key=lambda x: x["time"] or "", reverse=True)


def h_emc_transactions(s, pid, b, q, m):
    return 200, [{k: v for k, v in x.items() if k != "patientCode"} for x in page(_transactions(s, pid, q), q)]


def h_emc_transaction_patients(s, pid, b, q, m):
    rows = _transactions(s, pid, q)
    return 200, [{"patientCode": code, "patientFullname": _fullname(p), "isMe": code == str(pid),
                  "sum": sum(x["amount"] for x in rows if x["patientCode"] == code)}
                 for code, p in _finance_patients(s, pid).items()]


def _invoice_json(i):
    return {"id": i["id"], "invoiceAt": i.get("createdAt"), "invoiceNumber": i.get("number") or str(i["id"]),
            "amountUnit": float(i["amount"]), "amountRub": float(i["amount"]), "paidAt": i.get("paidAt"),
            "invoiceServices": [{"name": n} for n in i.get("services") or []]}


def h_emc_unpaid(s, pid, b, q, m):
    return 200, [_invoice_json(i) for i in _unpaid(s, pid) if i.get("createdAt") and i.get("kind") not in ("invoices", "card")]


ROUTES += [
    ("GET", r"api/v2/emcmos/finances/transactions", h_emc_transactions, True),
    ("GET", r"api/v2/emcmos/finances/transaction-patients", h_emc_transaction_patients, True),
    ("GET", r"api/v2/emcmos/invoices/unpaid", h_emc_unpaid, True),
    # The finances' merchants: the clinic groups the account is a patient of, with balance and unpaid invoices.
    ("GET", r"api/v2/finances/merchant-relations", h_merchants, True),
]


def _partner_links(s, pid):
    """The partner programmes the account has connected: programme id -> the code it was connected with."""
    if getattr(s, "partner_links", None) is None:
        s.partner_links = {}
        for x in _lmno(s).get("partnerLinks", []):
            s.partner_links.setdefault(x["patientId"], {})[x["programId"]] = x.get("code")
    return s.partner_links.setdefault(pid, {})


def _partner(s, pid, pp_id):
    p = next((x for x in _lmno(s).get("partnerPrograms", []) if x["id"] == int(pp_id)), None)
    if p is None:
        raise ApiError(404, "not.found", "No such partner programme")
    links = _partner_links(s, pid)
    return {"id": p["id"], "title": p["title"], "description": p["description"], "shortDescription": p.get("shortDescription"),
            "image": None, "isCodeRequired": bool(p.get("codePattern")), "code": links.get(p["id"]),
            "codePopupDescription": p.get("codePopupDescription"), "isApplied": p["id"] in links}


def h_partners(s, pid, b, q, m):
    return 200, [_partner(s, pid, x["id"]) for x in _lmno(s).get("partnerPrograms", [])]


def h_partner(s, pid, b, q, m):
    return 200, _partner(s, pid, m.group(1))


def h_partner_connect(s, pid, b, q, m):
    """Connects the programme with the member's code, checked against the partner's code format when it asks for one."""
    p = _partner(s, pid, m.group(1))
    pattern = next(x for x in _lmno(s)["partnerPrograms"] if x["id"] == p["id"]).get("codePattern")
    code = str(b.get("code") or "").strip()
    if pattern and not re.fullmatch(pattern, code):
        raise ApiError(422, "code.invalid", "Wrong code", {"code": ["Wrong code"]})
    _partner_links(s, pid)[p["id"]] = code or None
    return 200, None


def h_partner_disconnect(s, pid, b, q, m):
    p = _partner(s, pid, m.group(1))
    if not p["isApplied"]:
        raise ApiError(404, "not.found", "The programme is not connected")
    del _partner_links(s, pid)[p["id"]]
    return 200, None


ROUTES += [
    ("GET", r"api/v2/emcmos/external-loyalty-programs", h_partners, True),
    ("GET", r"api/v2/emcmos/external-loyalty-programs/(\d+)", h_partner, True),
    ("PUT", r"api/v2/emcmos/external-loyalty-programs/(\d+)", h_partner_connect, True),
    ("DELETE", r"api/v2/emcmos/external-loyalty-programs/(\d+)", h_partner_disconnect, True),
]


def _infoclinica_card(s, pid):
    return next((x for x in _lmno(s).get("infoclinicaCards", []) if x["patientId"] == pid), None)


def h_infoclinica_cards(s, pid, b, q, m):
    """The account's card of the clinics' bonus programme (none until it joins)."""
    c = _infoclinica_card(s, pid)
    return 200, [{"cardNumber": c["cardNumber"]}] if c else []


def h_infoclinica_summary(s, pid, b, q, m):
    """The card's bonus balance: the bonus of the account's paid invoices at the card's rate, as of the last payment."""
    c = _infoclinica_card(s, pid)
    if c is None:
        raise ApiError(404, "not.found", "No loyalty card")
    paid = [i for i in s.invoices.values() if i["patientId"] == pid and i.get("paidAt")]
    return 200, {"bonusAmount": round(sum(float(i["amount"]) for i in paid) * c["bonusRate"], 2),
                 "updatedAt": max((i["paidAt"] for i in paid), default=None)}


ROUTES += [
    ("GET", r"api/v2/infoclinica/loyalty-program", h_infoclinica_cards, True),
    ("GET", r"api/v2/infoclinica/loyalty-program/summary", h_infoclinica_summary, True),
]


def h_statements(s, pid, b, q, m):
    """The acts of completed work: one for each paid invoice of the account, at the asked clinics, newest first."""
    clinics = {int(x) for x in q.get("clinics[]") or []}
    rows = [i for i in s.invoices.values() if i["patientId"] == pid and i.get("paidAt")
            and (not clinics or i.get("clinicId") in clinics)]
    rows.sort(key=lambda i: i["paidAt"], reverse=True)
    return 200, [{"id": i["id"], "createdAt": i["paidAt"], "madeAt": i.get("createdAt") or i["paidAt"],
                  "number": "ACT-" + (i.get("number") or str(i["id"])), "description": ", ".join(i.get("services") or []) or None,
                  "amount": float(i["amount"]), "currency": "RUB", "files": [], "historyFiles": []} for i in page(rows, q)]


ROUTES += [
    ("GET", r"api/v2/finances/statements", h_statements, True),
]


def h_balance_request_payment(s, pid, b, q, m):
    """A deposit top-up: an invoice of the asked amount to pay, and its payment session (the card stand-ins answer unpaid)."""
    need(b, "amount")
    if float(b["amount"]) <= 0:
        raise ApiError(400, "request.invalid", "The amount must be positive", {"amount": ["Must be positive"]})
    iid = max(s.invoices, default=0) + 1
    s.invoices[iid] = {"id": iid, "patientId": pid, "eventId": None, "kind": "deposit", "amount": float(b["amount"]),
                       "paid": False, "createdAt": iso(time.time()), "services": ["Deposit replenishment"]}
    out = transaction_json(s, s.invoices[iid], pid)
    return 200, dict(out, merchantSettings=dict(out["merchantSettings"], currency="RUB"), sessionExpiredAt=iso(time.time() + 900))


def h_emc_invoices_request_payment(s, pid, b, q, m):
    """Paying the ticked unpaid invoices (by their numbers) at once: one invoice of their sum to pay, and its payment session."""
    need(b, "invoices", "amountRub")
    if not b["invoices"]:
        raise ApiError(400, "request.invalid", "Choose the invoices to pay", {"invoices": ["This value should not be blank."]})
    own = {i.get("number") or str(i["id"]): i for i in _unpaid(s, pid)}
    unknown = [x for x in b["invoices"] if str(x) not in own]
    if unknown:
        raise ApiError(400, "request.invalid", "No such unpaid invoice: " + ", ".join(map(str, unknown)), {"invoices": ["Unknown invoice"]})
    total = sum(float(own[str(x)]["amount"]) for x in set(b["invoices"]))
    if abs(float(b["amountRub"]) - total) > 0.005:
        raise ApiError(400, "request.invalid", "The amount does not match the invoices", {"amountRub": ["Must be %.2f" % total]})
    iid = max(s.invoices, default=0) + 1
    s.invoices[iid] = {"id": iid, "patientId": pid, "eventId": None, "kind": "invoices", "amount": total, "paid": False,
                       "covers": sorted(own[str(x)]["id"] for x in set(b["invoices"])), "createdAt": iso(time.time()),
                       "services": ["Invoices " + ", ".join(sorted(map(str, set(b["invoices"]))))]}
    out = transaction_json(s, s.invoices[iid], pid)
    return 200, dict(out, merchantSettings=dict(out["merchantSettings"], currency="RUB"), sessionExpiredAt=iso(time.time() + 900))


ROUTES += [
    ("POST", r"api/v2/finances/balance/request-payment", h_balance_request_payment, True),
    ("POST", r"api/v2/emcmos/invoices/request-payment", h_emc_invoices_request_payment, True),
]


def covered_clinics(s, pid, program_id):
    """The clinics an insurance programme of the patient covers: its coverage row (by title) or else its own clinic."""
    x = _get(s.programs, program_id, "program")
    if x["patientId"] != pid:
        raise ApiError(404, "program.not_found", "No such programme")
    rows = [r for r in _lmno(s).get("insuranceCoverage", []) if r["title"] in (x.get("titles") or [])]
    return {i for r in rows for i in r["clinicIds"]} if rows else {x.get("clinicId")}


def h_insurance_cities(s, pid, b, q, m):
    """The cities where the programme's clinics stand, each once, by name."""
    ids = {s.clinics[c].get("cityId") for c in covered_clinics(s, pid, m.group(1)) if c in s.clinics}
    return 200, sorted((s.city_json(i) for i in ids if s.city_json(i)), key=lambda c: c["name"])


ROUTES += [
    ("GET", r"api/v2/insurance/programs/(\d+)/cities", h_insurance_cities, True),
]


def _saved_cards(s):
    """The cards the card provider saved for patients earlier (areas/lmno.json savedCards), kept in s.cards."""
    if not getattr(s, "lmno_cards", False):
        s.cards.update({c["id"]: dict(c) for c in _lmno(s).get("savedCards", [])})
        s.lmno_cards = True
    return s.cards


def _own_card(s, pid, cid):
    c = _get(_saved_cards(s), cid, "card")
    if c["patientId"] != pid:
        raise ApiError(404, "card.not_found", "No such card")
    return c


def h_saved_cards(s, pid, b, q, m):
    """The patient's saved cards of a merchant, the primary first."""
    merchant = _int_q(q, "merchantSettings")
    rows = sorted((c for c in _saved_cards(s).values() if c["patientId"] == pid and merchant in (None, c["merchantId"])),
                  key=lambda c: (not c["isPrimary"], c["id"]))
    return 200, [{k: c[k] for k in ("id", "brand", "lastFour", "isPrimary")} for c in page(rows, q)]


def h_saved_card_primary(s, pid, b, q, m):
    """One primary card per merchant: this one becomes it, the others of its merchant stop being it."""
    card = _own_card(s, pid, m.group(1))
    for c in s.cards.values():
        if c["patientId"] == pid and c["merchantId"] == card["merchantId"]:
            c["isPrimary"] = c is card
    return 200, None


def h_saved_card_delete(s, pid, b, q, m):
    card = _own_card(s, pid, m.group(1))
    del s.cards[card["id"]]
    return 200, None


def h_saved_card_request_payment(s, pid, b, q, m):
    """A new card to link at a merchant (the asked one, else the patient's clinic's): a charge of 1 RUB to pay by the card
    (the card provider, a stand-in, answers for it), and its payment session, which saves the card."""
    merchant = b.get("merchantSettings")
    if merchant is not None and not str(merchant).isdigit():
        raise ApiError(400, "request.invalid", "Bad merchant", {"merchantSettings": ["Must be a number"]})
    own = (s.patients[pid].get("clinicIds") or [None])[0]
    clinic = next((c for c in s.clinics.values() if (merchant_settings(s, c)["id"] == int(merchant) if merchant is not None
                                                     else c["id"] == own)), None)
    if clinic is None:
        raise ApiError(404, "merchant.not_found", "No such merchant", {"merchantSettings": ["Unknown merchant"]})
    iid = max(s.invoices, default=0) + 1
    s.invoices[iid] = {"id": iid, "patientId": pid, "eventId": None, "kind": "card", "amount": 1.0, "paid": False,
                       "createdAt": iso(time.time()), "services": ["Card linking"]}
    out, ms = transaction_json(s, s.invoices[iid], pid), merchant_settings(s, clinic)
    return 200, dict(out, invoice=dict(out["invoice"], merchantSettings=ms), merchantSettings=dict(ms, currency="RUB"),
                     isCardSavingAllowed=True, sessionExpiredAt=iso(time.time() + 900))


ROUTES += [
    ("POST", r"api/v2/payments/saved-cards/request-payment", h_saved_card_request_payment, True),
    ("GET", r"api/v2/payments/saved-cards", h_saved_cards, True),
    ("POST", r"api/v2/payments/saved-cards/(\d+)/mark-primary", h_saved_card_primary, True),
    ("DELETE", r"api/v2/payments/saved-cards/(\d+)", h_saved_card_delete, True),
    ("DELETE", r"api/v2/payments/cards/(\d+)", h_saved_card_delete, True),
]


def h_pay_saved_card(s, pid, b, q, m):
    """A saved card's charge goes to the card provider, which is not served here: the card is checked, the invoice stays unpaid."""
    inv = _invoice(s, pid, m.group(1))
    need(b, "paymentCard")
    card = _own_card(s, pid, b["paymentCard"])
    if inv.get("paid"):
        raise ApiError(400, "invoice.paid", "The invoice is paid")
    if card["merchantId"] != invoice_json(s, inv)["merchantSettings"]["id"]:
        raise ApiError(400, "card.wrong_merchant", "This card is not saved for this clinic")
    raise ApiError(402, "payment.declined", "The card provider did not confirm the payment: the invoice is not paid")


def h_pay_new_card(s, pid, b, q, m):
    """A new card's charge goes to the card provider, which is not served here: the form is checked, the invoice stays unpaid."""
    inv = _invoice(s, pid, m.group(1))
    need(b, "cardCryptogramPacket", "cardOwner")
    if inv.get("paid"):
        raise ApiError(400, "invoice.paid", "The invoice is paid")
    raise ApiError(402, "payment.declined", "The card provider did not confirm the payment: the invoice is not paid")


ROUTES += [
    ("POST", r"api/v2/payments/invoices/(\d+)/pay/saved-card", h_pay_saved_card, True),
    ("POST", r"api/v2/payments/invoices/(\d+)/pay/new-card", h_pay_new_card, True),
]
