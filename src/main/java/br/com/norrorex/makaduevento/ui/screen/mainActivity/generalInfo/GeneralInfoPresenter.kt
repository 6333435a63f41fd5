package br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo

import br.com.norrorex.makaduevento.data.repository.generalInfo.GeneralInfoRepository
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId

import io.realm.Realm

/**
 * Presenter for the general info screen that owns a Realm instance for the fragment's lifetime,
 * opened in onStart and closed in onFinish. It loads items through GeneralInfoRepository for the
 * selected event and flips a row's expanded flag. It reads items through the view's adapter and
 * also pushes results into it.
 */
class GeneralInfoPresenter(val generalInfoViewContract: GeneralInfoViewContract) : GeneralInfoPresenterContract {

    lateinit var realm: Realm

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        realm.close()
    }

    override fun toggleItem(position: Int) {

        val localItens = generalInfoViewContract.adapter.items

        // An empty list makes the toggle a no-op; otherwise, for example, position 2 with expanded
        // false becomes true and only row 2 is rebound.
        if (localItens.isNotEmpty()) {
            val item = localItens[position]
            // The flag is written inside a Realm transaction because the item is a stored record.
            realm.executeTransaction {
                    item.expanded = !item.expanded
            }
            generalInfoViewContract.adapter.notifyItemChanged(position)
        }
    }

    override fun loadGeneralInfo(generalInfoType: String) {
        val eventId = getSelectedEventId(generalInfoViewContract.returnContext())
        // A new repository is built on each load with the view's root, its context and the
        // currently selected event id.
        val generalInfoRepository = GeneralInfoRepository(
                generalInfoViewContract.root,
                generalInfoViewContract.returnContext(),
                eventId
        )
        // The list returned by the repository is passed to adapter.setItens through also, which
        // replaces what is shown.
        generalInfoRepository.loadGeneralInfo(realm, generalInfoType, generalInfoViewContract)
                .also { generalInfoViewContract.adapter.setItens(it) }
    }
}
