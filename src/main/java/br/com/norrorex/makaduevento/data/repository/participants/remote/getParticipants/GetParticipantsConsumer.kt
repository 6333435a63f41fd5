/*
 * Turns a participant response into UserLocal rows: it totals unread messages for the view's
 * notification count, shows the list, then writes it to the default Realm.
 * ParticipantsRepositoryNetwork observes on the main thread, so this transaction runs there too.
 */
package br.com.norrorex.makaduevento.data.repository.participants.remote.getParticipants

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserResponseDTO
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.mainActivity.participants.ParticipantsViewContract

import io.realm.Realm

class GetParticipantsConsumer<T : DefaultWrapperGET<List<UserResponseDTO>>> (
    val eventId: String,
    val viewContract: ParticipantsViewContract,
    progressDialog: ProgressDialog,
    lockScreen : Boolean = false,
    resMessage: Int = R.string.str_message_loading_default
) : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage)
{
    override fun onAccept(t: T) {

        // The context comes from the dialog handed in by the repository, since the consumer keeps
        // no context of its own.
        val context = progressDialog.context
        val selectedEvent = getSelectedEventId(context)
        val listToUpdate = t.response.map { user -> UserLocal(user, selectedEvent) }

        // Sums qntyUnreadMessages starting at zero: participants with 2, 0 and 3 unread give 5,
        // and an empty list gives 0.
        val countUnreadMessages = t.response.fold(0, { count, participant -> count + participant.qntyUnreadMessages})
        viewContract.setMessagesNotificationCount(countUnreadMessages)
        viewContract.setItems(listToUpdate)

        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { realmUpdate -> realmUpdate.insertOrUpdate(listToUpdate) }
        // The instance opened above is released once the transaction has finished.
        realm.close()
    }
}
