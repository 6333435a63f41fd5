// Stand-in for the app's backend (see BackendStandIn.kt): accounts and profiles.
// Collections: "users" (UserResponseDTO fields), "passwords" ({id: user id, password: the SHA-256 hex the app sends}),
// "socialLogins" ({userId, socialNetworkType, remoteId}: the accounts a user signed in with), "passwordResets"
// ({email, userId, date}: the password recoveries asked for) and "media" (pictures, shared with SocialArea.kt:
// {contentType, data (base64)}, served at /media/{id}).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Base64

private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
private val PROFILE_FIELDS = listOf("name", "surname", "phoneNumber", "email", "enterpriseInstitution", "jobTitle",
    "description", "profilePictureUrl")
private val NETWORK_NAMES = mapOf(1 to "Facebook", 2 to "Google")

fun Routes.userRoutes() {
    // the app sends the e-mail as typed here
    get("users/exists/{email}") { userByEmail(param("email")) != null }
    post("users/login") {
        val login = json().asJsonObject
        val user = userByEmail(login.string("email")) ?: return@post null
        // a wrong password is answered with no user (the app shows its "password incorrect" message)
        if (store.find("passwords", user.string("id"))?.string("password") != login.string("password")) null else profile(user)
    }
    post("users") {
        val form = json().asJsonObject
        val email = form.string("email")?.trim()?.lowercase() ?: ""
        if (!EMAIL.matches(email) || form.string("password").isNullOrEmpty()) return@post Reply.badRequest
        if (userByEmail(email) != null) return@post Reply(409)
        val user = JsonObject()
        PROFILE_FIELDS.forEach { user.addProperty(it, form.string(it) ?: "") }
        user.addProperty("email", email)
        store.upsert("users", user)
        store.upsert("passwords", JsonObject().apply {
            addProperty("id", user.string("id"))
            addProperty("password", form.string("password"))
        })
        profile(user)
    }
    post("users/socialLogin") {
        val account = json().asJsonObject
        val type = account.get("socialNetworkType")?.asInt ?: 0
        val remoteId = account.string("id")
        if (remoteId.isNullOrEmpty() || type !in NETWORK_NAMES) return@post Reply.badRequest
        val link = store.filter("socialLogins") { it.string("remoteId") == remoteId && it.get("socialNetworkType")?.asInt == type }
            .firstOrNull()
        // the account signed in before, or a user with its e-mail, or a new user
        val user = store.find("users", link?.string("userId"))
            ?: account.string("email")?.takeIf { it.isNotBlank() }?.let { userByEmail(it) }
            ?: store.upsert("users", JsonObject().apply {
                PROFILE_FIELDS.forEach { addProperty(it, "") }
                addProperty("name", account.string("name") ?: "")
                addProperty("email", account.string("email")?.trim()?.lowercase() ?: "")
                addProperty("profilePictureUrl", account.string("profilePictureUrl") ?: "")
            })
        if (link == null) store.upsert("socialLogins", JsonObject().apply {
            addProperty("userId", user.string("id"))
            addProperty("socialNetworkType", type)
            addProperty("remoteId", remoteId)
        })
        profile(user)
    }
    post("users/forgotpassword") {
        val email = json().asJsonObject.string("email") ?: ""
        val user = userByEmail(email)
        store.upsert("passwordResets", JsonObject().apply {
            addProperty("email", email)
            addProperty("userId", user?.string("id"))
            addProperty("date", DataStore.date())
        })
        user != null
    }
    get("users/{id}") { store.find("users", param("id"))?.let { profile(it) } ?: Reply.notFound }
    put("users/{id}") {
        val user = currentUser() ?: return@put Reply.unauthorized
        // only one's own profile can be changed
        if (user.string("id") != param("id")) return@put Reply(403)
        val form = json().asJsonObject
        val email = form.string("email")?.trim()?.lowercase() ?: ""
        if (!EMAIL.matches(email)) return@put Reply.badRequest
        if (userByEmail(email).let { it != null && it.string("id") != user.string("id") }) return@put Reply(409)
        PROFILE_FIELDS.forEach { field -> form.string(field)?.let { user.addProperty(field, it) } }
        user.addProperty("email", email)
        user.string("id")
    }
    post("users/profilePicture") {
        val user = currentUser() ?: return@post Reply.unauthorized
        val file = parts()["file"] ?: return@post Reply.badRequest
        val media = store.upsert("media", JsonObject().apply {
            addProperty("contentType", file.contentType ?: "image/*")
            addProperty("data", Base64.getEncoder().encodeToString(file.body))
        })
        val url = "http://${header("Host")}/media/${media.string("id")}"
        user.addProperty("profilePictureUrl", url)
        url
    }
}

/** The user with the e-mail (not case sensitive, surrounding blanks ignored), or null. */
private fun Call.userByEmail(email: String?): JsonObject? {
    val wanted = email?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    return store.filter("users") { it.string("email")?.equals(wanted, true) == true }.firstOrNull()
}

/** The user as the app reads it (UserResponseDTO): every text field present, the networks it signed in with. */
private fun Call.profile(user: JsonObject): JsonObject = user.deepCopy().apply {
    PROFILE_FIELDS.forEach { if (string(it) == null) addProperty(it, "") }
    if (get("verified")?.isJsonPrimitive != true) addProperty("verified", false)
    if (get("qntyUnreadMessages")?.isJsonPrimitive != true) addProperty("qntyUnreadMessages", 0)
    add("socialNetwork", JsonArray().apply {
        store.filter("socialLogins") { it.string("userId") == user.string("id") }.forEach { link ->
            val type = link.get("socialNetworkType").asInt
            add(JsonObject().apply {
                addProperty("id", type.toString())
                addProperty("name", NETWORK_NAMES[type])
            })
        }
    })
    if (get("roles")?.isJsonArray != true) add("roles", JsonArray())
}
