/*
 * Serves the search screen's talks from the default Realm, which onStart opens and onFinish
 * closes.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.search

import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal

import io.realm.Realm

class ScheduleSearchPresenter(val viewContract: ScheduleSearchViewContract) :
        ScheduleSearchPresenterContract {

    /**
     * Assigned only in onStart, so calling loadAllFromCache before onStart throws.
     */
    lateinit var realm: Realm

    override fun loadAllFromCache(eventId: String): MutableList<ScheduleTalkLocal> {
        return realm.where(ScheduleTalkLocal::class.java).equalTo("eventId", eventId).findAll()
                .toMutableList()
    }

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        realm.close()
    }
}
