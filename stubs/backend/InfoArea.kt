// Stand-in for the app's backend (see BackendStandIn.kt): sponsors, general-information pages and accreditation.
// Collections: "sponsors" (SponsorDTOLocal fields plus "ownerId": the event or institution they sponsor),
// "generalInfos" (GeneralInfoDTOLocal fields; "eventId" is the event or institution whose page holds the item) and
// "subscriptions" ({eventId, email, accreditationContent}: who is registered for an event, with the content of
// their entry QR code).
package backend

fun Routes.infoRoutes() {
    get("events/{id}/sponsors") { sponsors(param("id")) }
    get("institutions/{id}/sponsors") { sponsors(param("id")) }
    get("sponsors/{sponsor_id}") { store.find("sponsors", param("sponsor_id"))?.let { sponsor(it) } ?: Reply.notFound }
    get("events/{id}/general_infos/{type}") { generalInfos(param("id"), param("type")) }
    get("institutions/{id}/general_infos/{type}") { generalInfos(param("id"), param("type")) }
    get("events/{id}/hasSubscription/{email}") { accreditationContent(param("id"), param("email")) }
}

private fun Call.sponsors(ownerId: String) = store.filter("sponsors") { it.string("ownerId") == ownerId }.map { sponsor(it) }

private fun sponsor(stored: com.google.gson.JsonObject) = stored.deepCopy().apply {
    addProperty("eventId", string("ownerId"))
    remove("ownerId")
}

private fun Call.generalInfos(ownerId: String, type: String) =
    store.filter("generalInfos") { it.string("eventId") == ownerId && it.string("generalInfoTypeId") == type }

/** The entry QR code content of [email] for the event, or "" when that e-mail is not registered for it. */
fun Call.accreditationContent(eventId: String?, email: String?): String =
    store.filter("subscriptions") { it.string("eventId") == eventId && it.string("email").equals(email, ignoreCase = true) }
        .firstOrNull()?.string("accreditationContent") ?: ""
