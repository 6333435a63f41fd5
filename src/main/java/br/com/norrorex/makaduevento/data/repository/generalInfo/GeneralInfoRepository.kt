/*
 * Reads the cached general-info entries for one event and type from Realm, sorted by their order
 * field, and returns them at once while also starting a network refresh. loadGeneralInfo filters
 * on eventId and generalInfoTypeId. It then calls loadFromNetwork, asking for a locked screen only
 * when the cache had nothing to show. loadFromNetwork picks the event or institution endpoint from
 * the cached white-label typeId. It hands the view contract on to GeneralInfoRepositoryNetwork,
 * whose success consumer later pushes fresh items to the screen.
 */
package br.com.norrorex.makaduevento.data.repository.generalInfo

import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_ENTITY
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_EVENT
import br.com.norrorex.makaduevento.data.model.localStorage.GeneralInfoDTOLocal
import br.com.norrorex.makaduevento.data.repository.generalInfo.generalInfo.GeneralInfoRepositoryNetwork
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo.GeneralInfoViewContract
import br.com.norrorex.makaduevento.utils.getCacheWhiteLabel

import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort

class GeneralInfoRepository(
    val rootView: ViewGroup,
    val context: Context,
    val eventId: String

) {

    fun loadGeneralInfo(realm: Realm, generalInfoType: String, generalInfoViewContract: GeneralInfoViewContract): List<GeneralInfoDTOLocal> {

        val innerQueryMap = HashMap<String, String>()

        innerQueryMap["eventId"] = eventId
        innerQueryMap["generalInfoTypeId"] = generalInfoType

        var query: RealmQuery<GeneralInfoDTOLocal> = realm.where(GeneralInfoDTOLocal::class.java)


        // Each map entry adds one equalTo to the chain, so both conditions must match.
        for ((field, value) in innerQueryMap) {
            query = query.equalTo(field, value)
        }

        // Sorted ascending by order, the same ordering the network success handler applies before
        // showing items.
        val itens = query.sort("order", Sort.ASCENDING).findAll().toMutableList()

        // Worked case: with an empty cache, lockScreen is true; with three cached items, it is
        // false and the refresh runs behind the cached list already returned.
        loadFromNetwork(itens.isEmpty(), generalInfoType, generalInfoViewContract)

        return itens

    }

    fun loadFromNetwork(
        lockScreen: Boolean,
        generalInfoType: String,
        generalInfoViewContract: GeneralInfoViewContract
    ) {

        // typeId 1 loads by event; typeId 2 loads by event when one is selected, otherwise by institution
        getCacheWhiteLabel(context)?.let {

            // If getCacheWhiteLabel returns null, or typeId matches neither constant, no request
            // is made.
            when (it.typeId) {
                TYPE_EVENT -> GeneralInfoRepositoryNetwork(rootView, context).loadEventGeneralInfo(
                    eventId,
                    generalInfoType,
                    lockScreen,
                    generalInfoViewContract
                )
                // An empty string from getSelectedEventId counts as no selection. The event branch
                // still requests this repository's eventId, not the selected id.
                TYPE_ENTITY -> if (getSelectedEventId(context) != "") {
                    GeneralInfoRepositoryNetwork(rootView, context).loadEventGeneralInfo(
                        eventId,
                        generalInfoType,
                        lockScreen,
                        generalInfoViewContract
                    )
                } else {
                    GeneralInfoRepositoryNetwork(rootView, context).loadInstitutionGeneralInfo(
                        it.institution!!.id,
                        generalInfoType,
                        lockScreen,
                        generalInfoViewContract
                    )
                }
            }
        }


    }

}
