package br.com.norrorex.makaduevento.ui.screen.mainActivity.papers

import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.data.repository.papers.PaperRepository
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId

import io.realm.Realm

class PaperPresenter (val viewContract: PaperViewContract) : PaperPresenterContract{

    lateinit var realm: Realm

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        realm.removeAllChangeListeners()
        realm.close()
    }

    override fun loadPapers(eventId: String) {

        val receivePaperList = loadCachedPapers()

        PaperRepository().getPapersFromNetwork(eventId, viewContract, receivePaperList)
    }

    /**
     * Get papers from cache.
     * Loads the cached papers of the selected event and sends them to the view
     * @return True if the cache has no papers for the selected event
     */
    fun loadCachedPapers() : Boolean = realm.let {
        it.where(PaperLocal::class.java).equalTo("eventId", getSelectedEventId(viewContract.returnContext())).findAll().also {
            viewContract.setItens(it)
        }.isEmpty()
    }
}
