/*
 * Pairs a view that owns the open Realm and displays user lists with a presenter that loads an
 * event's cached users into it.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.participants

import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal

import io.realm.Realm

interface ParticipantsSearchContract {

    interface View {
        var realm: Realm

        fun showList(list: MutableList<UserLocal>)
    }

    interface Presenter {
        fun loadCache(eventId: String)
    }
}
