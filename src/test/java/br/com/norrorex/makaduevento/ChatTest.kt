/*
 * Drives the participants list, the participant search and the one-to-one chat screens against a
 * seeded backend, then checks what the screens show and what ends up in backend.store. Each test
 * first calls start, which seeds follows and messages through startBackend and then adds users
 * through upsert. The user and message helpers only build JSON strings for that seed.
 * openParticipants, send and conversation are the shared steps: the first opens the drawer entry
 * and returns the list, the second types and taps send, and the third renders the chat adapter's
 * items as "> " or "< " lines. The app acts as u1: its messages count as sent, and the unread
 * count covers messages addressed to it.
 */
package br.com.norrorex.makaduevento

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.TextView
import br.com.norrorex.makaduevento.ui.screen.chat.ChatActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer.hambuguerAdapter.HambuguerAdapter
import br.com.norrorex.makaduevento.ui.screen.mainActivity.participants.ParticipantsFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.participants.ParticipantsSearchActivity
import br.com.norrorex.makaduevento.utils.FRAG_PARTICIPANTS_VIEW
import br.com.norrorex.makaduevento.utils.HAMB_PARTICIPANTS
import br.com.norrorex.makaduevento.utils.HAMB_SUPPORT
import br.com.norrorex.makaduevento.utils.supportUserId
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Participants of an event and the one-to-one chats, the support chat among them. */
class ChatTest : EventInfoTestBase() {

    /**
     * Builds one user's JSON; the e-mail is derived from the id, so every user gets a distinct one
     * without a separate argument.
     */
    private fun user(id: String, name: String, surname: String, job: String) =
        """{"id":"$id","name":"$name","surname":"$surname","email":"$id@exemplo.com.br","jobTitle":"$job"}"""

    /**
     * Every message starts with seen false, so the chat test can see the flag flip only for the
     * messages the screen marks.
     */
    private fun message(id: String, from: String, to: String, body: String, date: String) =
        """{"id":"$id","userSenderId":"$from","userReceiverId":"$to","messageBody":"$body","dateCreated":"$date","seen":false}"""

    /** Carla and Bruno follow e1 (Ana does once she enters it), Diego follows e2; Bruno and Carla wrote to Ana. */
    private fun start() {
        // Only u2 and u3 follow e1, so e1's participants list holds two people, while u4 follows
        // e2 and must stay out. Of the three messages, m1 and m3 are addressed to u1 and m2 is
        // sent by u1.
        startBackend(appData(""""follows":[{"id":"f2","userId":"u2","eventId":"e1"},{"id":"f3","userId":"u3","eventId":"e1"},
            {"id":"f4","userId":"u4","eventId":"e2"}],
            "messages":[${message("m1", "u2", "u1", "Olá Ana", "2026-12-18T09:00:00")},
            ${message("m2", "u1", "u2", "Oi Bruno", "2026-12-18T09:05:00")},
            ${message("m3", "u3", "u1", "Bom dia", "2026-12-18T10:00:00")}]"""))
        // Users are added after startBackend, through upsert on backend.store; the support user
        // has an empty surname and job title and follows no event.
        listOf(user("u2", "Bruno", "Lima", "Enfermeiro"), user("u3", "Carla", "Dias", "Médica"),
            user("u4", "Diego", "Rocha", "Pediatra"), user(supportUserId, "Suporte", "", "")).forEach {
            backend.store.upsert("users", JsonParser.parseString(it).asJsonObject)
        }
    }

    private fun openParticipants(main: MainActivity): RecyclerView {
        openDrawerEntry(main, HAMB_PARTICIPANTS)
        val participants = main.supportFragmentManager.findFragmentByTag(FRAG_PARTICIPANTS_VIEW) as ParticipantsFragment
        // Two is the number of e1 followers seeded in start; waiting for it keeps the later row
        // lookups from reading an unfilled adapter.
        waitUntil { participants.participantsAdapter.itemCount == 2 }
        return participants.view!!.findViewById(R.id.rv_participants)
    }

    /** The conversation as shown: "> text" for the user's own messages, "< text" for the others'. */
    private fun conversation(chat: ChatActivity) = chat.chatAdapter.items.map { (if (it.sentByMe) "> " else "< ") + it.messageBody }

    private fun send(chat: ChatActivity, text: String) {
        // The text is set before the click, so the send action finds it in the field.
        chat.findViewById<EditText>(R.id.et_post_to_forum).setText(text)
        chat.findViewById<View>(R.id.iv_post_question_talk_detail).performClick()
    }

    @Test
    fun participantsOfTheEventOpenAChatAndTheSearch() {
        start()
        val main = openMain()
        val list = openParticipants(main)
        // Rows come as u2 then u3, so position 1 below is u3.
        assertEquals(listOf("Bruno Lima", "Carla Dias"), texts(list, R.id.tv_participant_name))
        assertEquals(listOf("Enfermeiro", "Médica"), texts(list, R.id.tv_participant_job_title))

        // the unread messages show on the drawer entry
        val menu = main.findViewById<RecyclerView>(R.id.rv_navigation)
        // The drawer position is looked up by item id rather than fixed, so the test does not
        // depend on the order of drawer entries.
        val entry = (0 until menu.adapter!!.itemCount).first { (menu.adapter as HambuguerAdapter).getItemAt(it).id == HAMB_PARTICIPANTS }
        // Worked count: m1 and m3 are unseen and addressed to u1, giving 2; m2 was sent by u1 and
        // does not count.
        waitUntil { row(menu, entry).findViewById<TextView>(R.id.tv_hamburguer_count).text.toString() == "2" }

        row(list, 1).performClick()
        val chat = nextStarted()!!
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // The extras carry the participant's id and only the first name, not the full name shown
        // in the row.
        assertEquals("u3", chat.getStringExtra("userIdChat"))
        assertEquals("Carla", chat.getStringExtra("userNameChat"))

        main.findViewById<Toolbar>(R.id.t_timeline).menu.performIdentifierAction(R.id.action_search, 0)
        val search = follow() as ParticipantsSearchActivity
        val results = search.findViewById<RecyclerView>(R.id.rv_speaker_search)
        // The lower-case query matches the stored surname, so the search ignores case; u2's row is
        // filtered out.
        search.findViewById<View>(R.id.msv_speaker_search).first(EditText::class.java)!!.setText("dias")
        assertEquals(listOf("Carla Dias"), texts(results, R.id.tv_participant_name))
        // The chat icon of a search row starts the same chat as tapping a participant row.
        row(results, 0).findViewById<View>(R.id.iv_chat_participant_row_item).performClick()
        assertEquals("u3", nextStarted()!!.getStringExtra("userIdChat"))
    }

    @Test
    fun chatShowsTheConversationMarksItSeenAndSends() {
        start()
        val list = openParticipants(openMain())
        row(list, 0).performClick()
        // The intent recorded by nextStarted is launched for real, so the chat screen loads its
        // data.
        val chat = launch(ChatActivity::class.java, nextStarted()!!)
        assertEquals("Bruno", chat.supportActionBar!!.title)
        // Only m1 and m2 are between u1 and u2, and m3 belongs to another chat. m1 comes from u2,
        // hence "<", and m2 from u1, hence ">".
        waitUntil { conversation(chat) == listOf("< Olá Ana", "> Oi Bruno") }
        // Opening the chat marks the message received from u2 as seen, while m3, from a chat that
        // was not opened, keeps seen false.
        waitUntil { backend.store.find("messages", "m1")!!.get("seen").asBoolean }
        assertTrue(!backend.store.find("messages", "m3")!!.get("seen").asBoolean)

        send(chat, "Tudo bem?")
        // The new message is appended after the existing ones.
        waitUntil { conversation(chat) == listOf("< Olá Ana", "> Oi Bruno", "> Tudo bem?") }
        // The input field is emptied after a successful send.
        assertEquals("", chat.findViewById<EditText>(R.id.et_post_to_forum).text.toString())
        // Exactly one stored message matches, so one click stores one message, from u1 to u2.
        assertEquals(1, backend.store.filter("messages") { it.get("messageBody").asString == "Tudo bem?" &&
            it.get("userSenderId").asString == "u1" && it.get("userReceiverId").asString == "u2" }.size)
    }

    @Test
    fun supportChatFromTheDrawerAndTheSendingErrors() {
        start()
        val main = openMain()
        openDrawerEntry(main, HAMB_SUPPORT)
        val chat = launch(ChatActivity::class.java, nextStarted()!!)
        // The title comes from a string resource, not from the support user's stored name.
        assertEquals(app.getString(R.string.str_name_user_support), chat.supportActionBar!!.title)
        send(chat, "Não consigo ver meu certificado")
        // No seeded message involves the support user, so the conversation holds only the message
        // just sent.
        waitUntil { conversation(chat) == listOf("> Não consigo ver meu certificado") }
        assertEquals(supportUserId, backend.store.all("messages").last().get("userReceiverId").asString)

        // a blank message is not sent; a message to a user that no longer exists fails
        send(chat, "   ")
        // A message of only spaces counts as blank and is refused with the required-field message.
        waitUntil { shows(chat, app.getString(R.string.str_message_required_field)) }
        // Removing the support user makes the next send fail.
        backend.store.remove("users") { it.get("id").asString == supportUserId }
        send(chat, "Alguém aí?")
        waitUntil { shows(chat, app.getString(R.string.str_message_error_default)) }
        // Neither refused message is added to the conversation.
        assertEquals(listOf("> Não consigo ver meu certificado"), conversation(chat))
        // Worked count: three seeded messages plus the one that went through give 4; the blank and
        // the failed sends store nothing.
        assertEquals(4, backend.store.all("messages").size)
    }
}
