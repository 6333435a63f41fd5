/*
 * Drives one evaluation set of a paper. Answering and loading a set go to a fresh
 * PaperRepositoryNetwork built from the view's context, and the view contract is passed along with
 * each request. The screen header is filled from the local Realm cache. The Realm is opened in
 * onStart and closed in onFinish, so the cache methods may only run between those calls.
 */
package br.com.norrorex.makaduevento.ui.screen.paperEvaluation

import br.com.norrorex.makaduevento.data.model.backendDTO.request.PaperEvaluationAnswerDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.data.repository.papers.remote.PaperRepositoryNetwork
import io.realm.Realm

class PaperEvaluationSetPresenter(val viewContract: PaperEvaluationSetViewContract) : PaperEvaluationSetPresenterContract {

    /**
     * Reading it before onStart throws UninitializedPropertyAccessException.
     */
    lateinit var realm: Realm

    override fun answerSet(paperId: String, currentPaperSetId: String, answers: List<PaperEvaluationAnswerDTO>, isLastSet: Boolean) {
        PaperRepositoryNetwork(viewContract.returnContext()).answerSet(paperId, currentPaperSetId, answers, viewContract, isLastSet)
    }

    override fun loadSet(paperId: String, currentPaperSetId: String) {
        PaperRepositoryNetwork(viewContract.returnContext()).loadEvaluationSet(paperId, currentPaperSetId, viewContract)
    }

    override fun loadPaperFromCache(paperId: String): PaperLocal? {
        val map = HashMap<String, String>()
        map.put("id", paperId)
        var query = realm.where(PaperLocal::class.java)
        for ((key, value) in map) {
            query = query.equalTo(key, value)
        }
        return query.findFirst()
    }

    override fun setHeaderInfo(paperId: String?) {
        // A null id, or a paper missing from the cache, leaves the header untouched.
        paperId?.let {
            loadPaperFromCache(paperId)?.let {
                viewContract.fillScreenFields(it)
            }
        }
    }

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        realm.close()
    }
}
