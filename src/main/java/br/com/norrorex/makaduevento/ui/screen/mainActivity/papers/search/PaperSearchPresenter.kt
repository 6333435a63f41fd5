/*
 * Gives the search screen access to cached papers in Realm. onStart opens the default Realm,
 * loadAllFromCache queries it, and onFinish closes it, so queries are only valid between those two
 * calls.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.search

import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.search.PaperSearchViewContract

import io.realm.Realm

class PaperSearchPresenter(val viewContract: PaperSearchViewContract) : PaperSearchPresenterContract  {
    @Suppress("LateinitUsage")
    lateinit var realm: Realm

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        realm.close()
    }

    /**
     * Returns every PaperLocal whose eventId equals the argument, in a new mutable list. An id
     * with no papers yields an empty list.
     */
    override fun loadAllFromCache(eventId: String) : MutableList<PaperLocal> {
        return realm.where(PaperLocal::class.java)
            .equalTo("eventId", eventId).findAll().toMutableList()
    }
}
