/*
 * Loads cached rating questions for an event from Realm and delegates network fetching and sending
 * to EventRatingNetworkRepository, which reports back through the same view contract. realm is
 * assigned only in onStart, so onStart must run before loadQuestions or getQuestionsFromCache, and
 * onFinish closes that instance.
 */
package br.com.norrorex.makaduevento.ui.screen.eventRating

import br.com.norrorex.makaduevento.data.model.backendDTO.response.eventRating.EventRatingQuestionDTOLocal
import br.com.norrorex.makaduevento.data.repository.eventRating.EventRatingNetworkRepository

import io.realm.Realm

class EventRatingPresenter(val eventRatingViewContract: EventRatingViewContract) : EventRatingPresenterContract {

    lateinit var realm: Realm

    /**
     * Method responsible to get the questions from cache and update the view
     * Also requests the questions from the network, telling it whether the cache was empty
     */
    override fun loadQuestions(eventId: String) {
        // Get all the questions from cache
        val questionsList = getQuestionsFromCache(eventId)

        // If the cache is not empty, show the questions
        val isFromNetwork = questionsList.isEmpty()
        // With an empty cache nothing is shown yet, and true is passed to the repository as
        // isFromNetwork; with cached questions they appear at once and false is passed.
        if (!isFromNetwork) eventRatingViewContract.setItems(questionsList)

        // Get questions provided by the network
        EventRatingNetworkRepository(eventRatingViewContract.returnContext())
                .getEventRating(eventId,
                        isFromNetwork,
                        eventRatingViewContract)
    }

    /**
     * Method responsible to send the answers to backend server
     */
    override fun sendAnswer(eventId: String,
                            answers: MutableList<EventRatingQuestionDTOLocal>) {
        EventRatingNetworkRepository(eventRatingViewContract.returnContext())
                .sendRating(eventId, answers, eventRatingViewContract)
    }

    /**
     * Method responsible to return all loaded event approval questions define for the current event
     * from the local cache
     */
    fun getQuestionsFromCache(eventId: String): MutableList<EventRatingQuestionDTOLocal> =
            realm.where(EventRatingQuestionDTOLocal::class.java)
                    .equalTo("eventId", eventId)
                    .findAll()

    override fun onStart() {
        realm = Realm.getDefaultInstance()
    }

    override fun onFinish() {
        // Change listeners are removed before the instance is closed.
        realm.removeAllChangeListeners()
        realm.close()
    }
}
