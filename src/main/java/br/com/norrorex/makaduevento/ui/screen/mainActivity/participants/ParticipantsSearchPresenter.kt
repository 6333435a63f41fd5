/*
 * Queries the view's Realm for UserLocal records matching the event and passes every match to
 * view.showList.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.participants

import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal

class ParticipantsSearchPresenter(private val view: ParticipantsSearchContract.View) : ParticipantsSearchContract.Presenter {

    override fun loadCache(eventId: String) {
        val filter = hashMapOf<String, String>()
        filter["eventId"] = eventId

        var cacheList = view
                .realm
                .where(UserLocal::class.java)

        // Each map entry is chained as an equality condition, so added entries narrow the result
        // further.
        filter.forEach {
            cacheList = cacheList.equalTo(it.key, it.value)
        }

        view.showList(cacheList.findAll().toMutableList())
    }
}
