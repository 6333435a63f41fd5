/*
 * Drives the side menu: it gives the view the menu items stored in Realm for the selected event,
 * keeps that list live through a change listener, and fills in the user and event header data. It
 * also turns a tapped item id into a fragment to show or a direct action such as logout, support
 * chat or restarting the event flow. One Realm instance, opened at construction, is shared by
 * every method, and onFinish closes it, after which nothing that touches realm can be called.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer

import android.content.Intent
import android.os.Bundle

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_EVENT
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal
import br.com.norrorex.makaduevento.data.repository.hamburguer.HamburguerRepository
import br.com.norrorex.makaduevento.data.repository.user.profile.UserProfileRepository
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.services.providers.getUserToken
import br.com.norrorex.makaduevento.services.providers.updateSelectedEvent
import br.com.norrorex.makaduevento.ui.screen.chat.ChatActivity
import br.com.norrorex.makaduevento.ui.screen.eventList.EventListActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.MainActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.accreditation.AccreditationFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.content.ContentFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo.GeneralInfoFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.papers.PaperFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.participants.ParticipantsFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.ScheduleFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.speakers.SpeakersFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.sponsors.SponsorFragment
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineFragment
import br.com.norrorex.makaduevento.ui.screen.userProfile.UserProfileActivity
import br.com.norrorex.makaduevento.utils.getSupportUserId
import br.com.norrorex.makaduevento.utils.getHamburguer
import br.com.norrorex.makaduevento.utils.toast
import br.com.norrorex.makaduevento.utils.getCacheWhiteLabel
import br.com.norrorex.makaduevento.utils.logout
import br.com.norrorex.makaduevento.utils.GENERAL_INFO_DEFAULT
import br.com.norrorex.makaduevento.utils.GENERAL_INFO_FAQ
import br.com.norrorex.makaduevento.utils.GENERAL_INFO_MAP
import br.com.norrorex.makaduevento.utils.GENERAL_INFO_REGULATION
import br.com.norrorex.makaduevento.utils.HAMB_ACCREDITATION
import br.com.norrorex.makaduevento.utils.HAMB_ALTER_EVENT
import br.com.norrorex.makaduevento.utils.HAMB_CONTENT
import br.com.norrorex.makaduevento.utils.HAMB_ENTITY
import br.com.norrorex.makaduevento.utils.HAMB_EVENT_MAP
import br.com.norrorex.makaduevento.utils.HAMB_FAQ
import br.com.norrorex.makaduevento.utils.HAMB_GENERAL_INFO
import br.com.norrorex.makaduevento.utils.HAMB_LOGOUT
import br.com.norrorex.makaduevento.utils.HAMB_PAPERS
import br.com.norrorex.makaduevento.utils.HAMB_PARTICIPANTS
import br.com.norrorex.makaduevento.utils.HAMB_REGULATION
import br.com.norrorex.makaduevento.utils.HAMB_SCHEDULE
import br.com.norrorex.makaduevento.utils.HAMB_SPEAKERS
import br.com.norrorex.makaduevento.utils.HAMB_SPONSORS
import br.com.norrorex.makaduevento.utils.HAMB_SUPPORT
import br.com.norrorex.makaduevento.utils.HAMB_TIMELINE

import io.realm.Realm
import io.realm.RealmResults

class HamburguerPresenter(val view: HamburguerViewContract): HamburguerPresenterContract {

    /**
     * Opened when the presenter is built, so the presenter must stay on that thread, since Realm
     * instances are thread-confined; it is closed only in onFinish.
     */
    override var realm: Realm = Realm.getDefaultInstance()


    override fun onStart() {
        // loadMenu both registers the live listener and returns the first list, so the adapter is
        // filled now and updated later by the listener.
        view.setAdapterContent(loadMenu())
        // A null user leaves the header as it is.
        val user = UserProfileRepository(view.root, view.returnContext()).getUser()
        user?.let { view.setUserHamburguerInformation(it) }

    }

    override fun onFinish() {
        // Listeners are removed before closing so none stays attached to a closed instance.
        realm.removeAllChangeListeners()
        realm.close()
    }

    override fun openProfile() {
        val intent = Intent(view.returnContext(), UserProfileActivity::class.java)
        // The extra named userId carries the value returned by getUserToken.
        intent.putExtra("userId", getUserToken(view.returnContext()))
        view.returnContext().startActivity(intent)
    }

    /**
     * Inicializa a consulta para pegar os items locais (realm)
     * de menu hamburguer e popular a view
     */
    override fun loadMenu(): List<HamburguerLocal>{
        // Each call adds one more change listener, and onFinish drops all of them together.
        subscribeOnLocalStorage()
        return HamburguerRepository(view).loadAndUpdateCache(view.returnContext())
    }

    override fun refreshMenu(){
        // Reloads through the repository without adding a listener and pushes the result straight
        // to the view.
        view.setAdapterContent(HamburguerRepository(view).loadAndUpdateCache(view.returnContext()))
    }

    override fun removeSupportNotifications(hamburguerItem: HamburguerLocal) {
        // Realm allows changes to a managed object only inside a write transaction, so the item
        // must belong to this presenter's realm; after commit the subscribed listener fires and
        // redraws the menu with the cleared count.
        realm.executeTransaction {
            hamburguerItem.notificationCount = 0
        }
    }

    override fun setEventSelectedName() {
        val eventLocal =
                realm.where(EventDTOLocal::class.java)
                        .equalTo("id", getSelectedEventId(view.returnContext()))
                        .findFirst()
        // If no stored event has the selected id, the view is not updated.
        eventLocal?.let { view.handleEventData(it) }
    }

    override fun subscribeOnLocalStorage() {
        // The selected event id is read once here, so the listener keeps following this event's
        // items even if the selection changes later.
        val liveHamburguer: RealmResults<HamburguerLocal> =
                realm.getHamburguer(getSelectedEventId(view.returnContext())).findAll()
        // Realm calls this whenever the matching items change, and the live results are copied
        // into a list before they go to the adapter.
        liveHamburguer.addChangeListener { it -> view.setAdapterContent(it.toMutableList()) }
    }

    /**
     * Maps a menu item id to the fragment to show; the logout, support, alter-event and entity ids
     * run their action here and fall through to return null, as any unknown id does, so null means
     * there is nothing to show.
     */
    override fun getFragmentBy(hamburguerId: String): BaseFragment? {
        when (hamburguerId) {

            HAMB_SCHEDULE ->
            {return ScheduleFragment.getInstance()}

            HAMB_GENERAL_INFO -> {
                // The default, FAQ, map and regulation entries share GeneralInfoFragment and
                // differ only by the generalInfoType argument.
                val args = Bundle()
                args.putString("generalInfoType", GENERAL_INFO_DEFAULT)
                return GeneralInfoFragment.getInstance(args)
            }

            HAMB_SPONSORS ->
            {return SponsorFragment.getInstance()}

            HAMB_SPEAKERS ->
            {return SpeakersFragment.getInstance()}

            HAMB_PARTICIPANTS ->
            {return ParticipantsFragment.getInstance()}

            HAMB_FAQ -> {
                val args = Bundle()
                args.putString("generalInfoType", GENERAL_INFO_FAQ)
                return GeneralInfoFragment.getInstance(args)
            }

            HAMB_PAPERS ->
            {return PaperFragment.getInstance()}

            HAMB_LOGOUT -> {
                logout(view.returnContext())
            }

            HAMB_TIMELINE ->
            {return TimelineFragment.getInstance()}

            HAMB_SUPPORT -> {
                val intent = Intent(view.returnContext(), ChatActivity::class.java)
                intent.putExtra("userNameChat", view.returnContext().getString(R.string.str_name_user_support))
                // Opens the chat with the support user id and a localized display name.
                intent.putExtra("userIdChat", getSupportUserId())
                view.returnContext().startActivity(intent)
            }

            HAMB_ACCREDITATION ->
            {return AccreditationFragment.getInstance()}
            HAMB_CONTENT ->
            {return ContentFragment.getInstance()}
            HAMB_EVENT_MAP -> {
                val args = Bundle()
                args.putString("generalInfoType", GENERAL_INFO_MAP)
                return GeneralInfoFragment.getInstance(args)
            }

            HAMB_REGULATION -> {
                val args = Bundle()
                args.putString("generalInfoType", GENERAL_INFO_REGULATION)
                return GeneralInfoFragment.getInstance(args)
            }

            HAMB_ALTER_EVENT -> {
                val intent = Intent(view.returnContext(), EventListActivity::class.java)
                // NEW_TASK with CLEAR_TASK throws away the current task, so Back cannot return to
                // this menu after changing event.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                view.returnContext().startActivity(intent)
            }

            HAMB_ENTITY -> {
                val whiteLabel = getCacheWhiteLabel(view.returnContext())

                // A null cached white label has no typeId, so it takes the else branch.
                if (whiteLabel?.typeId == TYPE_EVENT){
                    toast(view.returnContext(), view.returnContext().getString(R.string.hamb_no_entity))
                }else {
                    // The selected event id is set to an empty string before MainActivity restarts
                    // in a fresh task.
                    updateSelectedEvent(view.returnContext(), "")
                    val intent = Intent(view.returnContext(), MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    view.returnContext().startActivity(intent)
                }
            }

        }

        return null
    }
}
