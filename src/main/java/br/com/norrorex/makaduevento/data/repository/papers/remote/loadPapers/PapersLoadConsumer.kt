/*
 * Turns the server's list of paper categories into the locally cached paper list for an event.
 * onAccept keeps only the category named "Geral" and flattens its subcategories into their papers.
 * It replaces the Realm cache with those papers, then passes them to the PaperViewContract and
 * stops the swipe-refresh indicator. Every other category in the response is ignored.
 */
package br.com.norrorex.makaduevento.data.repository.papers.remote.loadPapers

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperCategoryDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.PaperViewContract
import br.com.norrorex.makaduevento.utils.notIn

import io.realm.Realm

/**
 * Consumidor do retorno do backend, da lista de papers encontrados.
 *
 * Esse consumidor obtem a lista de paperCategories, filtra apenas a categoria "Geral" e armazena localmente.
 */
class PapersLoadConsumer<T : DefaultWrapperGET<ArrayList<PaperCategoryDTO>>>(
    val eventId: String,
    val viewContract: PaperViewContract,
    progress: ProgressDialog,
    lockScreen: Boolean = false,
    resMessage: Int = R.string.str_message_loading_default
) : NorrorexConsumer<T>(progress, lockScreen, resMessage) {

    override fun onAccept(t: T) {
        val realm = Realm.getDefaultInstance()
        // Collects the ids of every paper under "Geral", which mark the cached rows to keep; for
        // example, two subcategories holding papers a, b and c give [a, b, c].
        val papersIds = t.response
                .filter { paperCategory -> paperCategory.category == "Geral" }
                .flatMap { paperCategory -> paperCategory.subCategories }
                .flatMap { subCategory -> subCategory.papers }
                .map { paper -> paper.id }

        val paperLocal = t.response
                .filter { paperCategory -> paperCategory.category == "Geral" }
                .flatMap { paperCategory -> paperCategory.subCategories }
                .flatMap { subCategory -> subCategory.papers }
                .map { paper -> PaperLocal(paper, eventId)}
                .toMutableList()

        // Matches every cached PaperLocal whose id is not in that list; the query runs only inside
        // the transaction below.
        val dbOldPapers = realm.where(PaperLocal::class.java)
                .notIn("id", papersIds.toTypedArray())

        realm.executeTransaction {
            dbOldPapers.findAll().deleteAllFromRealm()
            it.insertOrUpdate(paperLocal)
        }


        viewContract.setItens(paperLocal)
        viewContract.clearSwipeRefresh()
        realm.close()

    }
}
