/*
 * Serves talk data to screens by reading from the Realm cache and starting network loads through
 * TalkRepositoryNetwork. Each network call builds a fresh TalkRepositoryNetwork with the stored
 * view group and context. Cache reads open a Realm instance and close it before returning.
 */
package br.com.norrorex.makaduevento.data.repository.talks

import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail.TalkDetailLocal
import br.com.norrorex.makaduevento.data.repository.talks.remote.TalkRepositoryNetwork
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.screen.mainActivity.schedule.ScheduleViewContract
import br.com.norrorex.makaduevento.ui.screen.talkDetail.TalkDetailViewContract

import io.realm.Realm

class TalkRepository(val viewGroup : ViewGroup, val context: Context) {

    /**
     * Read once at construction, so like, unlike, loadDiscussion and makeQuestion keep this id.
     * loadFromNetwork, loadAllFromCache and loadTalkDetail read the selected event again on each
     * call.
     */
    var eventId : String = getSelectedEventId(context)

    fun loadFromNetwork(viewContract : ScheduleViewContract, lockScreen : Boolean) {
        TalkRepositoryNetwork(eventId = getSelectedEventId(context),
                viewGroup = this.viewGroup, context = this.context)
                .loadFromNetwork(viewContract, lockScreen)
    }

    fun loadAllFromCache() : MutableList<ScheduleTalkLocal> {
        val realm = Realm.getDefaultInstance()
        // Filtered by the currently selected event, so talks from other events in the cache are
        // left out.
        val result = realm.where(ScheduleTalkLocal::class.java)
                .equalTo("eventId", getSelectedEventId(context))
                .findAll()
                .let { realm.copyFromRealm(it) }
        realm.close()
        return result
    }

    /**
     * Starts a network load whether or not a cached detail exists, and immediately returns the
     * cached detail or null.
     */
    fun loadTalkDetail(talkId: String, viewContract: TalkDetailViewContract) : TalkDetailLocal? {
        val realm = Realm.getDefaultInstance()
        val localTalkDetail = realm.where (TalkDetailLocal::class.java)
                                   .equalTo ("id", talkId)
                                   .findFirst ()
        // the network request is told whether a cached detail is missing
        TalkRepositoryNetwork (getSelectedEventId(context), this.viewGroup, context)
                .loadTalkDetail(talkId, (localTalkDetail==null) , viewContract)
        realm.close()
        return localTalkDetail
    }

    fun like(talkId: String) {
        TalkRepositoryNetwork(eventId = this.eventId, viewGroup = this.viewGroup, context = this.context).like(talkId = talkId)
    }

    fun unlike(talkId: String) {
        TalkRepositoryNetwork(eventId = this.eventId, viewGroup = this.viewGroup, context= this.context).unlike(talkId = talkId)
    }

    fun loadDiscussion(discussionId: String) : MutableList<PostLocal> {
        val realm = Realm.getDefaultInstance()
        val result = realm.where(PostLocal::class.java)
                .equalTo("discussionId", discussionId)
                .findAll().toMutableList()
        // Starts a network load of the same discussion after the cached posts have been read, so
        // the returned list holds only what was cached at that point.
        TalkRepositoryNetwork(eventId = this.eventId, viewGroup = this.viewGroup, context = this.context).loadDiscussion(discussionId, false)
        realm.close()
        return result
    }

    /**
     * The question is sent with lockScreen set to true, unlike the other network calls here.
     */
    fun makeQuestion(talkId: String, question: String, talkDetailViewContract : TalkDetailViewContract) {
        TalkRepositoryNetwork(eventId = this.eventId, viewGroup = this.viewGroup, context = this.context)
                .makeQuestion(talkId = talkId, question = question,
                              talkDetailViewContract = talkDetailViewContract,
                              lockScreen = true)
    }

}
