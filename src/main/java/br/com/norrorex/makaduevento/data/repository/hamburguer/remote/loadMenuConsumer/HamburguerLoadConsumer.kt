/*
 * Syncs Realm with a successful menu response for one event id. Stored rows whose ids are missing
 * from the response are deleted. Response items whose ids are not yet stored are inserted, and
 * items that are already stored are left unchanged. All writes happen in one transaction, and the
 * view contract receives the response list only when the id's query finds no rows afterwards.
 */
package br.com.norrorex.makaduevento.data.repository.hamburguer.remote.loadMenuConsumer

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.HamburguerItemDTO
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.NorrorexConsumer
import br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer.HamburguerViewContract
import br.com.norrorex.makaduevento.utils.getHamburguer
import br.com.norrorex.makaduevento.utils.notIn

import io.realm.Realm

class HamburguerLoadConsumer<T : DefaultWrapperGET<ArrayList<HamburguerItemDTO>>>(
        val eventId: String,
        val viewContract: HamburguerViewContract,
        progressDialog: ProgressDialog,
        lockScreen: Boolean = false,
        resMessage: Int = R.string.str_message_loading_default)
    : NorrorexConsumer<T>(progressDialog, lockScreen, resMessage) {
    override fun onAccept(t: T) {
        val realm = Realm.getDefaultInstance()
        val query = realm
                .getHamburguer(eventId)
        val insertOrUpdateList = t
                .response
                .map { HamburguerLocal(it, eventId) }

        // These ids drive both the notIn delete filter and the insert check below.
        val insertOrUpdateListId = insertOrUpdateList.map { it.id }

        //Filtra itens para deletar i.e itens que estão no banco local mas não estão na lista de inserção
        val itensToDelete = query
                .notIn("id", insertOrUpdateListId.toTypedArray())
                .findAll()

        // The stored ids are read before the transaction, so they reflect the state before the
        // sync. For example, with {a,b} stored and {b,c} received, a is deleted, c is inserted and
        // b is left as it was.
        val storedIds = realm.getHamburguer(eventId).findAll().map { it.id }
        val itensToInsertId = mutableListOf<String>()
        for (id in insertOrUpdateListId) {
            //verifica se o id já está no banco local para inserir
            if (!storedIds.contains(id)) {
                itensToInsertId.add(id)
            }
        }

        realm.executeTransaction { instance ->
            if (itensToDelete.size > 0) {
                itensToDelete.deleteAllFromRealm()
            }

            if (itensToInsertId.size > 0) {
                instance.insertOrUpdate(insertOrUpdateList.filter { itensToInsertId.contains(it.id) })
            }

            //Atualiza view contract quando a consulta não retorna itens
            if (query.findAll().isEmpty()) {
                viewContract.setAdapterContent(insertOrUpdateList.toMutableList())
            }
        }

        // The instance is closed only after the transaction has committed.
        realm.close()
    }
}
