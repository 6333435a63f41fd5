/*
 * Loads the hamburger menu for whichever id the cached white-label config points to: the selected
 * event id when the type is an event, or when it is an entity with an event selected, and
 * otherwise the entity's institution id. loadFromNetwork passes that id to
 * HamburguerRepositoryNetwork. loadFromCache reads the stored HamburguerLocal rows for the same id
 * from Realm. loadAndUpdateCache calls the two in that order.
 */
package br.com.norrorex.makaduevento.data.repository.hamburguer

import android.content.Context

import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_ENTITY
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_EVENT
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal
import br.com.norrorex.makaduevento.data.remote.repository.hamburguer.loadMenuConsumer.HamburguerRepositoryNetwork
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer.HamburguerViewContract
import br.com.norrorex.makaduevento.utils.getCacheWhiteLabel
import br.com.norrorex.makaduevento.utils.getHamburguer

import io.realm.Realm

class HamburguerRepository(val viewContract: HamburguerViewContract) {

    fun loadFromNetwork(context: Context) {
        getCacheWhiteLabel(context)?.let {
            when (it.typeId) {
                TYPE_EVENT -> {
                    HamburguerRepositoryNetwork(viewContract)
                            .loadEventMenu(viewContract.returnContext().getSelectedEventId())
                }
                TYPE_ENTITY -> {
                    // An empty selected event id means no event is chosen, so the entity falls
                    // back to its institution menu; if the institution is null, nothing is loaded.
                    if (context.getSelectedEventId() != "") {
                        HamburguerRepositoryNetwork(viewContract)
                                .loadEventMenu(viewContract.returnContext().getSelectedEventId())
                    } else {
                        it.institution?.let { institution ->
                            HamburguerRepositoryNetwork(viewContract)
                                    .loadInstitutionMenu(institution.id)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    fun loadFromCache(context: Context): MutableList<HamburguerLocal> {
        val realm = Realm.getDefaultInstance()

        // With no cached config, or with a type that is neither event nor entity, the id falls
        // back to an empty string.
        val id: String = getCacheWhiteLabel(context)?.let {
            when (it.typeId) {
                TYPE_EVENT -> {
                    viewContract.returnContext().getSelectedEventId()
                }
                TYPE_ENTITY -> {
                    if (context.getSelectedEventId() != "") {
                        viewContract.returnContext().getSelectedEventId()
                    } else {
                        // Unlike loadFromNetwork, which skips a null institution, this throws
                        // NullPointerException when an entity has no institution and no selected
                        // event.
                        it.institution!!.id
                    }
                }
                else -> ""
            }
        } ?: kotlin.run { "" }

        // copyFromRealm detaches the rows so they stay readable after close on the next line.
        val result = realm.copyFromRealm(realm.getHamburguer(id).findAll())
        realm.close()

        return result
    }

    fun loadAndUpdateCache(context: Context): MutableList<HamburguerLocal> {
        // The network request is issued first, and the cache is read afterwards.
        loadFromNetwork(context)
        return loadFromCache(context)
    }
}
