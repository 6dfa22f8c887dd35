# Area m: payments by the fast-payment system, SBP (job M3), and through Sberbank (M2, below). The bank's side (its app confirming the transfer) is not
# served here: an order is opened for an unpaid invoice of the patient, and its status stays "not completed" until the
# invoice is paid, which no bank here does (the stand-in answers unpaid).


def _m(s):
    """This area's seeded rows (areas/m.json), read once into the state."""
    if getattr(s, "m_seed", None) is None:
        with open(os.path.join(HERE, "areas", "m.json"), encoding="utf-8") as f:
            s.m_seed = json.load(f)
        s.sbp_orders, s.sber_orders = {}, {}
    return s.m_seed


def h_sbp_request_order(s, pid, b, q, m):
    """An SBP order for an unpaid invoice: the banks that take it and the order's payment page (its link per bank app)."""
    inv = _invoice(s, pid, m.group(1))
    if inv.get("paid"):
        raise ApiError(400, "invoice.paid", "The invoice is paid")
    banks = _m(s)["sbpBanks"]
    s.sbp_orders[inv["id"]] = {"invoiceId": inv["id"], "createdAt": time.time()}
    return 200, {"allowedBanks": [dict(x, androidUrl="%s?order=%d" % (x["androidUrl"], inv["id"])) for x in banks],
                 "formUrl": "%ssbp/orders/%d" % (s.base_url, inv["id"])}


def h_sbp_order_status(s, pid, b, q, m):
    """Whether the invoice's SBP order is paid: only an opened order has a status; it completes when the invoice is paid."""
    inv = _invoice(s, pid, m.group(1))
    _m(s)
    if inv["id"] not in s.sbp_orders:
        raise ApiError(404, "sbp.order_not_found", "No SBP order for this invoice")
    return 200, {"isCompleted": bool(inv.get("paid"))}


ROUTES += [
    ("POST", r"api/v2/payments/sbp/(\d+)/request-order", h_sbp_request_order, True),
    ("POST", r"api/v2/payments/sbp/(\d+)/order-status", h_sbp_order_status, True),
]


# ---- M2: payments through Sberbank, at a clinic paid through a Sberbank merchant of its own (m.json sberbankMerchants).
# The bank's payment page is an outside service: an order opened at the bank for an unpaid invoice answers a link to a
# plain stand-in page, which takes no payment (no bank pays here), so the invoice stays unpaid. A saved card or Google Pay
# through the bank is declined as the card stand-ins decline (unpaid).

_merchant_settings_m = merchant_settings


def merchant_settings(s, c):
    """A clinic with a Sberbank merchant of its own (m.json) is paid through it; the others as before."""
    out = _merchant_settings_m(s, c)
    x = next((x for x in _m(s)["sberbankMerchants"] if c and x["clinicId"] == c["id"]), None)
    if x:
        out.update(id=x["id"], paymentProvider="sberbank", cloudPaymentsConnection=None,
                   sberbankConnection={"merchant": x["merchant"], "useClientSdk": False})
    return out


_transaction_json_m = transaction_json


def transaction_json(s, inv, pid):
    """A payment session; a Sberbank merchant's invoice is also payable through the bank (its page or its app)."""
    out = _transaction_json_m(s, inv, pid)
    out["isPayBySberbankOnlineAllowed"] = out["merchantSettings"]["paymentProvider"] == "sberbank"
    return out


def _sber_invoice(s, pid, key):
    inv = _invoice(s, pid, key)
    if inv.get("paid"):
        raise ApiError(400, "invoice.paid", "The invoice is paid")
    if invoice_json(s, inv)["merchantSettings"]["paymentProvider"] != "sberbank":
        raise ApiError(400, "merchant.not_sberbank", "This clinic takes no payments through Sberbank")
    return inv


def _sber_order(s, inv, b, field, kind):
    """An order at the bank for what is left to pay of the invoice; its page (the stand-in) returns to b[field] once paid."""
    if not b.get(field):
        raise ApiError(400, "request.invalid", "No return address", {field: ["Required"]})
    _m(s)
    oid = len(s.sber_orders) + 1
    s.sber_orders[oid] = {"id": oid, "invoiceId": inv["id"], "kind": kind, "returnUrl": b[field],
                          "amount": invoice_json(s, inv)["amountUnresolved"], "saveCard": str(b.get("saveCard")).lower() == "true"}
    return oid, "%ssberbank/payment/%d" % (s.base_url, oid)


def h_sber_pay_by_card(s, pid, b, q, m):
    """A new card, typed on the bank's payment page: the page's address."""
    need(b, "invoice")
    return 200, {"formUrl": _sber_order(s, _sber_invoice(s, pid, b["invoice"]), b, "returnUrl", "page")[1]}


def h_sber_online(s, pid, b, q, m):
    """Sberbank Online, the bank's app: the link that opens the order there (here the stand-in page)."""
    need(b, "invoice")
    return 200, {"deepLink": _sber_order(s, _sber_invoice(s, pid, b["invoice"]), b, "returnDeeplink", "app")[1]}


def h_sber_invoice_new_card(s, pid, b, q, m):
    oid, url = _sber_order(s, _sber_invoice(s, pid, m.group(1)), b, "returnUrl", "page")
    return 200, {"formUrl": url, "orderId": str(oid)}


def _sber_decline(s, pid, inv_key, card_key):
    inv = _sber_invoice(s, pid, inv_key)
    if card_key is not None:
        card = _own_card(s, pid, card_key)
        if card["merchantId"] != invoice_json(s, inv)["merchantSettings"]["id"]:
            raise ApiError(400, "card.wrong_merchant", "This card is not saved for this clinic")
    raise ApiError(402, "payment.declined", "The bank did not confirm the payment: the invoice is not paid")


def h_sber_saved_card(s, pid, b, q, m):
    need(b, "invoice", "savedCard")
    _sber_decline(s, pid, b["invoice"], b["savedCard"])


def h_sber_invoice_saved_card(s, pid, b, q, m):
    need(b, "paymentCard")
    _sber_decline(s, pid, m.group(1), b["paymentCard"])


def h_sber_invoice_google_pay(s, pid, b, q, m):
    need(b, "token", "returnUrl")
    _sber_decline(s, pid, m.group(1), None)


def h_sber_page(s, pid, b, q, m):
    """The stand-in for the bank's payment page: what the order is for; it takes no payment."""
    _m(s)
    o = s.sber_orders.get(int(m.group(1)))
    if o is None:
        return 404, web_page("Unknown order")
    return 200, web_page("Sberbank payment", "<p>Order %d: %.2f RUB, invoice %d.</p><p>This page stands in for the bank's "
                         "page and takes no payment: the invoice stays unpaid.</p>" % (o["id"], o["amount"], o["invoiceId"]))


ROUTES += [
    ("POST", r"api/v2/payments/sberbank/pay-by-card", h_sber_pay_by_card, True),
    ("POST", r"api/v2/payments/sberbank/pay-by-saved-card", h_sber_saved_card, True),
    ("POST", r"api/v2/payments/sberbank/pay-by-sberbank-online", h_sber_online, True),
    ("POST", r"api/v2/payments/sberbank/invoices/(\d+)/pay/new-card", h_sber_invoice_new_card, True),
    ("POST", r"api/v2/payments/sberbank/invoices/(\d+)/pay/saved-card", h_sber_invoice_saved_card, True),
    ("POST", r"api/v2/payments/sberbank/invoices/(\d+)/pay/google-pay", h_sber_invoice_google_pay, True),
    ("GET", r"sberbank/payment/(\d+)", h_sber_page, False),
]
