/*
 * Reads the selected event's talks from the local Realm cache, starts a network load through
 * TalkRepository and then passes the cached talks to the view.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule

import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal
import br.com.norrorex.makaduevento.data.repository.talks.TalkRepository
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId

import io.realm.Realm

class SchedulePresenter(val viewContract : ScheduleViewContract) : SchedulePresenterContract {
    override fun onStart() {
        loadItems(false)
    }

    override fun loadItems(lockScreen: Boolean) {
        // local cache
        val talkList : List<ScheduleTalkLocal> = loadLocalCache()

        // network call
        TalkRepository(viewContract.root, viewContract.returnContext())
                .loadFromNetwork(viewContract,
                        // lock screen if forced or empty cache
                        if (lockScreen) true else talkList.isEmpty())

        viewContract.setItems(talkList)
    }

    override fun onFinish() {
    }

    fun loadLocalCache(): List<ScheduleTalkLocal> {
        val talkList = Realm
                .getDefaultInstance()
                .where<ScheduleTalkLocal>(ScheduleTalkLocal::class.java)
                .equalTo("eventId", getSelectedEventId(viewContract.returnContext()))
                .findAll().toMutableList()

        return talkList
    }
}
