/*
 * Shows a one-to-one chat with the user whose id comes in the intent extra "userIdChat". Messages
 * are listed in a RecyclerView, and new ones are typed in an included input row. onCreate must
 * create the presenter and call its onStart before triggerReload, because loading queries the
 * presenter's Realm. The presenter pushes lists into setData, which refreshes the adapter, asks
 * the presenter to mark received messages as seen and scrolls to the last item. Clicks pass
 * through ClickTracked, which runs callOnclick and then logs analytics. onDestroy lets the
 * presenter drop its listeners and close the store.
 */
package br.com.norrorex.makaduevento.ui.screen.chat

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.backendDTO.response.chat.ChatMessageDTOLocal
import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.screen.chat.adapter.ChatAdapter
import br.com.norrorex.makaduevento.utils.getUser
import br.com.norrorex.makaduevento.utils.hideKeyboard
import br.com.norrorex.makaduevento.utils.loadImage
import br.com.norrorex.makaduevento.utils.snack
import com.google.firebase.analytics.FirebaseAnalytics
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_chat.*

class ChatActivity : BaseActivity(), ChatViewContract, ClickTracked {

    // Id of the chat partner; while it is null, loading, marking as seen and sending are all
    // skipped.
    var userChatTarget: String? = null
    override lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)

        setSupportActionBar(tb_chat_list)

        setActionBarBackArrow()

        setPresenter(ChatPresenter(this))

        // Opens the presenter's Realm; this must come before triggerReload, which queries it.
        chatPresenter.onStart()

        // The adapter must exist before triggerReload, because loadMessages calls setData at once
        // and setData uses chatAdapter.
        setUpAdapter()

        // Must be set before any tap, since ClickTracked.onClick reads it after callOnclick.
        firebaseAnalytics = FirebaseAnalytics.getInstance(returnContext())

        val userName = intent.getStringExtra("userNameChat")
        supportActionBar?.title = userName
        // Read before triggerReload so that the first load targets this partner.
        userChatTarget = intent.getStringExtra("userIdChat")

        setUpBottomNewMessage()

        chatPresenter.loadImageUserMessage()
        triggerReload()
    }

    //region SETUPS

    private fun setUpBottomNewMessage() {

        // If there is no stored user, the picture path falls back to an empty string;
        // loadImageUserMessage loads the image again from the profile repository.
        val user = getUser(returnContext().getUserToken())

        // The activity is the listener, so taps on the send icon reach ClickTracked.onClick and
        // then callOnclick.
        inc_new_message.findViewById<ImageView>(R.id.iv_post_question_talk_detail).setOnClickListener(this)
        inc_new_message.findViewById<EditText>(R.id.et_post_to_forum).hint = getString(R.string.str_hint_send_message)
        loadImage(
            user?.profilePicture ?: "",
            inc_new_message.findViewById<CircleImageView>(R.id.civ_user_image_post),
            returnContext()
        )

    }

    fun setUpAdapter() {
        // Starts empty; setData replaces the items on each load and on each change in the store.
        chatAdapter = ChatAdapter(arrayListOf())

        rv_chat_messages_list.layoutManager =
            LinearLayoutManager(returnContext(), LinearLayoutManager.VERTICAL, false)

        rv_chat_messages_list.adapter = chatAdapter
    }

    //endregion

    //region InterfacePresenters
    lateinit var chatPresenter: ChatPresenterContract

    override fun setPresenter(presenter: ChatPresenterContract) {
        chatPresenter = presenter
    }
    //endregion

    //region InterfaceView

    override fun setData(list: List<ChatMessageDTOLocal>) {

        // Called with the cached snapshot from loadMessages and again with live results whenever
        // the Realm query changes.
        chatAdapter.setItems(list)

        if (userChatTarget != null) {
            chatPresenter.seeMessages(userChatTarget!!, list)
            // With 5 messages this scrolls to index 4, the last row.
            rv_chat_messages_list.scrollToPosition(chatAdapter.itemCount - 1)
        }

    }

    override fun returnContext(): Context = this

    override fun triggerReload() {
        // Besides reloading, this hides the keyboard and empties the input field, so any call
        // discards unsent text.
        if (userChatTarget != null) chatPresenter.loadMessages(userChatTarget!!)
        hideKeyboard(inc_new_message.findViewById<EditText>(R.id.et_post_to_forum), returnContext())
        inc_new_message.findViewById<EditText>(R.id.et_post_to_forum).text.clear()
    }

    override fun showSendingMessageError() {
        snack(getRoot(), getString(R.string.str_message_error_default))
    }

    // Root view used for snackbars and handed to the profile repository.
    override fun getRoot(): ViewGroup {
        return cl_chat_message_root
    }

    override fun scrollBottom() {
        rv_chat_messages_list.scrollToPosition(chatAdapter.itemCount - 1)
    }

    override fun fillNewQuestionImage(profilePicture: String) {
        loadImage(
            profilePicture,
            inc_new_message.findViewById<CircleImageView>(R.id.civ_user_image_post),
            returnContext()
        )
    }
    //endregion

    //region InterfaceAdapter
    lateinit var chatAdapter: ChatAdapter

    //endregion

    //region BaseActivity
    override fun activityName(): String = this::class.java.simpleName

    override fun hasBackButton(): Boolean = true
    //endregion

    //region ClickTracked
    override fun callOnclick(v: View?) {
        // Only the send icon is handled; other ids do nothing here, though ClickTracked still logs
        // them.
        when (v?.id) {
            br.com.norrorex.makaduevento.sbc.R.id.iv_post_question_talk_detail -> {
                // Blank input, including whitespace only, shows a required-field snackbar instead
                // of sending.
                if (inc_new_message.findViewById<EditText>(R.id.et_post_to_forum).text.isNotBlank()) {

                    val message = inc_new_message.findViewById<EditText>(R.id.et_post_to_forum).text.toString()

                    // Without a known partner the tap sends nothing; only the analytics event is
                    // logged.
                    if (userChatTarget != null)
                        chatPresenter.sendMessage(
                            message,
                            userChatTarget!!,
                            returnContext().getUserToken()
                        )

                } else
                    snack(getRoot(), getString(R.string.str_message_required_field))
            }
        }
    }
    //endregion

    override fun onDestroy() {
        super.onDestroy()
        // The guard avoids an uninitialized-lateinit exception if the presenter was never set;
        // onFinish removes the Realm listeners and closes the Realm.
        if (this::chatPresenter.isInitialized) chatPresenter.onFinish()
    }
}
