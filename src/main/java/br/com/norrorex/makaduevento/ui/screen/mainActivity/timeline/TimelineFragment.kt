/*
 * Shows an event or entity timeline: a vertical list of posts, paged ten at a time, and a
 * horizontal carousel above it. The presenter fetches the data and answers through the
 * view-contract callbacks, such as onTimelineItemReady, setCarouselItems and updateItem. While
 * started, the fragment is bound to ClientSignalR, and each hub notification reloads the event
 * carousel. Opening a post's comments stores its id and row index, and onResume reads them to
 * reload that one row. The carousel's scroll position is kept in the companion between pause and
 * resume.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TimelineDTO
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_ENTITY
import br.com.norrorex.makaduevento.data.model.backendDTO.response.TYPE_EVENT
import br.com.norrorex.makaduevento.data.model.backendDTO.response.WhiteLabel
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.websocket.CarouselItem
import br.com.norrorex.makaduevento.services.background.ClientSignalR
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.ui.custom.components.floatingButtonMenu.MenuFloatingButtonFragment
import br.com.norrorex.makaduevento.ui.custom.components.linearLayoutWrapper.WrapperLinearLayoutManager
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.commentList.CommentActivity
import br.com.norrorex.makaduevento.ui.screen.eventRating.EventRatingActivity
import br.com.norrorex.makaduevento.ui.screen.interactiveList.InteractiveVotingListActivity
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.carouselAdapter.CarouselAdapter
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.timelineAdapter.TimelineAdapter
import br.com.norrorex.makaduevento.ui.screen.mediaViewer.MediaViewerActivity
import br.com.norrorex.makaduevento.ui.screen.newPost.PostActivity
import br.com.norrorex.makaduevento.ui.screen.speakerDetail.SpeakerDetailActivity
import br.com.norrorex.makaduevento.ui.screen.sponsorDetail.SponsorDetailActivity
import br.com.norrorex.makaduevento.ui.screen.talkDetail.TalkDetailActivity
import br.com.norrorex.makaduevento.ui.screen.userProfile.UserProfileActivity
import br.com.norrorex.makaduevento.ui.screen.webView.WebViewActivity
import br.com.norrorex.makaduevento.utils.EndlessRecyclerViewScrollListener
import br.com.norrorex.makaduevento.utils.HUB_CAROUSEL_INVOKE_JOIN_EVENT_METHOD
import br.com.norrorex.makaduevento.utils.HUB_CAROUSEL_SUBSCRIBE_NOTIFY_EVENT_METHOD
import br.com.norrorex.makaduevento.utils.NEW_POST_FOR_RESULT
import br.com.norrorex.makaduevento.utils.carrousselGenericType
import br.com.norrorex.makaduevento.utils.carrousselInteractiveGroupType
import br.com.norrorex.makaduevento.utils.carrousselLibraryType
import br.com.norrorex.makaduevento.utils.carrousselSpeakerType
import br.com.norrorex.makaduevento.utils.carrousselSponsorType
import br.com.norrorex.makaduevento.utils.carrousselTalkType
import br.com.norrorex.makaduevento.utils.checkPermissionToPost
import br.com.norrorex.makaduevento.utils.defaultContext
import br.com.norrorex.makaduevento.utils.getCacheWhiteLabel
import br.com.norrorex.makaduevento.utils.hasValue
import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.loadImage
import br.com.norrorex.makaduevento.utils.logD
import br.com.norrorex.makaduevento.utils.setCount
import br.com.norrorex.makaduevento.utils.setDecorator
import br.com.norrorex.makaduevento.utils.show
import br.com.norrorex.makaduevento.utils.snack

import com.google.firebase.analytics.FirebaseAnalytics

import de.hdodenhof.circleimageview.CircleImageView

class TimelineFragment : BaseFragment(), ClickTracked, TimelineViewContract, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds a value only while the service is bound. It is cleared on disconnect and in onStop.
     */
    private var carrousselService: ClientSignalR? = null
    // The carousel hub tells of changes to the event's carousel, which is then loaded again
    private val carrousselConnection = object : ServiceConnection {
        // The hub calls wait inside whenStarted until the connection is up. The subscription is
        // made before the join, which sends the selected event id.
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            carrousselService = (binder as? ClientSignalR.LocalBinder)?.service
            carrousselService?.whenStarted {
                carrousselService?.subscribeEvent(HUB_CAROUSEL_SUBSCRIBE_NOTIFY_EVENT_METHOD) { presenter.loadCarouselEvent() }
                carrousselService?.sendMessage(HUB_CAROUSEL_INVOKE_JOIN_EVENT_METHOD, getSelectedEventId(returnContext()))
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            carrousselService = null
        }
    }
    /**
     * Assigned in onActivityCreated, so reading it before then throws.
     */
    override lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Assigned only in onCreateOptionsMenu from the menu icon. setNotificationCount checks
     * isInitialized before using it, because the menu may not exist yet.
     */
    internal lateinit var notificationCounter: LayerDrawable
    /**
     * Built lazily with activity!!, so the first access must come while the fragment is attached.
     */
    internal val presenter: TimelinePresenter by lazy { TimelinePresenter(activity!!, this) }
    /**
     * Created on first use by setupTimelineAdapter, which hands the adapter all the row handlers
     * below.
     */
    internal val timelineAdapter: TimelineAdapter by lazy { setupTimelineAdapter() }

    private val carouselAdapter: CarouselAdapter by lazy {
        CarouselAdapter(arrayListOf(), returnContext(), onCarrousselItemClicked())
    }
    /**
     * Only closeModal uses this instance, removing it from the child fragment manager.
     */
    private val buttonFragmentInstance: MenuFloatingButtonFragment by lazy(MenuFloatingButtonFragmentFactory)
    /**
     * An empty string here, or an index of -1 below, means no comment screen was opened and
     * onResume has nothing to reload.
     */
    var commentingPostId: String = ""
    var commentIndexPost = -1

    companion object {
        /**
         * With a null bundle, arguments are left unset.
         */
        fun getInstance(bundle: Bundle? = null): TimelineFragment {
            return TimelineFragment().apply { bundle?.let { arguments = it } }
        }

        /**
         * Stores the white label as a Serializable under the "WHITELABEL" key.
         */
        fun getInstance(whiteLabel: WhiteLabel) = TimelineFragment().apply {
            arguments = Bundle().apply { putSerializable("WHITELABEL", whiteLabel) }
        }

        // Scroll state of the carousel, kept across pause/resume
        var state: Parcelable? = null
        /**
         * Page size for every timeline fetch. For example, with 20 posts loaded the next request
         * is skip 20, take 10.
         */
        private const val stepSize = 10
    }

    override fun onClick(view: View?) {
        super.onClick(view)
    }

    /**
     * setHasOptionsMenu makes the framework call onCreateOptionsMenu, which sets up
     * notificationCounter. The view returned is the one setView stored in rootView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        return rootView
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        val view = inflater.inflate(R.layout.fragment_timeline, container, false)
        rootView = view
    }

    /**
     * The new-post box is shown only when checkPermissionToPost allows it. Both lists are set up
     * here, after the view exists, because every step looks up views through view!!.
     * initRecyclerView also starts the first timeline fetch.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (checkPermissionToPost(activity!!)) {

            view!!.findViewById<View>(R.id.nsv_new_post_talk_detail).show()
        } else {
            view!!.findViewById<View>(R.id.nsv_new_post_talk_detail).hide()
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        initRecyclerView()
        initCarouselRecyclerView()
        view!!.findViewById<View>(R.id.nsv_new_post_talk_detail).findViewById<TextView>(R.id.tv_post_text).setOnClickListener(this)
        view!!.findViewById<View>(R.id.nsv_new_post_talk_detail).findViewById<ImageView>(R.id.iv_post_media).setOnClickListener(this)
        view!!.findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_timeline).setOnRefreshListener(this)
        view!!.findViewById<Button>(R.id.btn_timeline_event_rating).setOnClickListener(this)
    }

    /**
     * TYPE_EVENT always shows the rating button. TYPE_ENTITY shows it only when an event is
     * selected. Any other type, or no cached white label, leaves its visibility unchanged.
     */
    override fun manageEvaluateButtonVisibility() {
        when (getCacheWhiteLabel(returnContext())?.typeId) {
            TYPE_EVENT -> view!!.findViewById<Button>(R.id.btn_timeline_event_rating).show()
            TYPE_ENTITY -> {
                if (getSelectedEventId(returnContext()).hasValue()) {
                    view!!.findViewById<Button>(R.id.btn_timeline_event_rating).show()
                } else {
                    view!!.findViewById<Button>(R.id.btn_timeline_event_rating).hide()
                }
            }
        }
    }

    /**
     * Turns on the refresh spinner and fetches from skip 0. onTimelineItemReady turns the spinner
     * off and replaces the list.
     */
    override fun refreshTimeline() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_timeline).isRefreshing = true
        loadTimeLine()
    }

    /**
     * When a comment screen was opened from a row, that row is reloaded once. The markers are then
     * reset so a later resume does not reload it again.
     */
    override fun onResume() {
        super.onResume()
        if (commentingPostId.isNotEmpty() && commentIndexPost > -1) {
            presenter.reloadItem(commentingPostId, commentIndexPost)
        }
        commentingPostId = ""
        commentIndexPost = -1
        // Restores the carousel position saved in onPause. The cast depends on the layout manager
        // set in initCarouselRecyclerView.
        state?.let {
            ((view!!.findViewById<RecyclerView>(R.id.rv_carousel).layoutManager) as
                    WrapperLinearLayoutManager).onRestoreInstanceState(state)
        }
        ("comment: $commentingPostId\n index: $commentIndexPost").logD()
    }

    /**
     * Saves the carousel layout manager's state into the companion field, which onResume reads
     * back.
     */
    override fun onPause() {
        super.onPause()
        state = ((view!!.findViewById<RecyclerView>(R.id.rv_carousel).layoutManager) as
                WrapperLinearLayoutManager).onSaveInstanceState()
    }

    /**
     * Picks which carousel to load. For TYPE_EVENT, or TYPE_ENTITY with a selected event id, it
     * loads the event carousel. For TYPE_ENTITY with an empty id, it loads the entity carousel for
     * the institution id, if there is one. With no cached white label, nothing is loaded.
     */
    override fun onStart() {
        super.onStart()
        presenter.onStart()
        val cacheWhiteLabel = getCacheWhiteLabel(context!!)
        when (cacheWhiteLabel?.typeId) {
            TYPE_EVENT -> presenter.loadCarouselEvent()
            TYPE_ENTITY -> {
                if (getSelectedEventId(context!!) != "") {
                    presenter.loadCarouselEvent()
                } else {
                    cacheWhiteLabel?.institution?.let { presenter.loadCarouselEntity(it.id) }
                }
            }
        }
        // BIND_AUTO_CREATE starts the service if needed. Every bind here is matched by the unbind
        // in onStop.
        activity!!.bindService(Intent(activity, ClientSignalR::class.java), carrousselConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Android does not call onServiceDisconnected on a normal unbind, so the reference is cleared
     * here by hand.
     */
    override fun onStop() {
        super.onStop()
        activity!!.unbindService(carrousselConnection)
        carrousselService = null
    }

    /**
     * The menu is cleared first so the notification item is not added twice. The badge starts at
     * "0".
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
        inflater.inflate(R.menu.notifications_timeline, menu)
        val menuNotification: MenuItem = menu.findItem(R.id.ic_timeline_notifications_group)
        this.notificationCounter = menuNotification.icon as LayerDrawable
        setCount(this.notificationCounter, "0", R.id.ic_notifications_group_count,
                returnContext())
    }

    override fun onRefresh() {
        refreshTimeline()
    }

    /**
     * Resets the badge to "0".
     */
    override fun updateNotificationCount() {
        setCount(this.notificationCounter, "0", R.id.ic_notifications_group_count,
                returnContext())
    }

    /**
     * Calls that arrive before the menu is inflated are dropped.
     */
    override fun setNotificationCount(count: Int) {
        if (::notificationCounter.isInitialized)
            setCount(this.notificationCounter, count.toString(), R.id.ic_notifications_group_count,
                    returnContext())
    }

    override fun returnContext() = defaultContext()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            NEW_POST_FOR_RESULT -> {
            }
        }
    }

    /**
     * Replaces the row at the stored index with the post the presenter reloaded after commenting.
     */
    override fun updateItem(postLocal: PostLocal, commentIndexPost: Int) {
        timelineAdapter.updateItemAt(postLocal, commentIndexPost)
    }

    /**
     * Loads the URL into the round avatar inside the new-post box.
     */
    override fun setProfilePicture(profilePictureUrl: String) {
        loadImage(profilePictureUrl, view!!.findViewById<View>(R.id.nsv_new_post_talk_detail)
                .findViewById<CircleImageView>(R.id.iv_current_user_profile_picture_new_post),
                returnContext())
    }

    /**
     * Caches the current list, which initRecyclerView shows at once on the next creation before
     * the network answers.
     */
    override fun onDestroy() {
        super.onDestroy()
        timelineAdapter.saveListOnCache()
        presenter.onFinish()
    }

    /**
     * Dispatches clicks from the listeners set in onActivityCreated. The post text and the media
     * icon both open the new-post screen.
     */
    override fun callOnclick(v: View?) {
        when (v?.id) {
            br.com.norrorex.makaduevento.sbc.R.id.tv_post_text -> startNewPostScreen()
            br.com.norrorex.makaduevento.sbc.R.id.iv_post_media -> startNewPostScreen()
            br.com.norrorex.makaduevento.sbc.R.id.btn_timeline_event_rating -> startActivity(Intent(returnContext(), EventRatingActivity::class.java))
        }
    }

    private fun startNewPostScreen() {
        startActivityForResult(Intent(activity, PostActivity::class.java),
                NEW_POST_FOR_RESULT)
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after the activity state has been
     * saved.
     */
    override fun closeModal() {
        this.childFragmentManager.beginTransaction().remove(this.buttonFragmentInstance)
                .commitAllowingStateLoss()
    }

    /**
     * Root layout used as the anchor for every snack message.
     */
    override fun getRootView(): ViewGroup = view!!.findViewById<FrameLayout>(R.id.fl_timeline_root)

    /**
     * Horizontal WrapperLinearLayoutManager. onPause and onResume cast to exactly this type.
     */
    private fun initCarouselRecyclerView() {
        with(view!!.findViewById<RecyclerView>(R.id.rv_carousel)) {
            layoutManager = WrapperLinearLayoutManager(returnContext(),
                    LinearLayoutManager.HORIZONTAL, false)
        }
        view!!.findViewById<RecyclerView>(R.id.rv_carousel).adapter = carouselAdapter
    }

    /**
     * Adds a separator decoration and a vertical layout. If the adapter's cache returns a list, it
     * is shown right away; if not, the spinner is shown instead. In both cases the first page is
     * fetched afterwards.
     */
    private fun initRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.rv_timeline).setDecorator(returnContext(),
                R.drawable.shape_timeline_separator, 1)
        with(view!!.findViewById<RecyclerView>(R.id.rv_timeline)) {
            layoutManager = WrapperLinearLayoutManager(returnContext(),
                    LinearLayoutManager.VERTICAL, false)
            adapter = timelineAdapter
        }
        timelineAdapter.getListFromCache()?.let {
            timelineAdapter.addItems(it)
        } ?: kotlin.run {
            view!!.findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_timeline)
                    .isRefreshing = true
        }
        loadTimeLine()
    }

    override fun getAdapterCount() = timelineAdapter.itemCount

    /**
     * Updates the row before the server replies. For example, a liked post with 5 likes sends
     * unlike, drops to 4, is marked not liked and is redrawn. The presenter request is sent first.
     */
    override fun likePostHandler() = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            val post = timelineAdapter.getPostAt(index)
            if (post.liked) {
                presenter.unlike(post.id)
                post.likeCount = post.likeCount - 1
                post.liked = false
            } else {
                presenter.like(post.id)
                post.likeCount = post.likeCount + 1
                post.liked = true
            }
            timelineAdapter.notifyItemChanged(index)
        }
    }

    /**
     * Opens the author's profile, passing the post's userId.
     */
    override fun onUserClick() = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            val post = timelineAdapter.getPostAt(index)
            startActivity(Intent(returnContext(), UserProfileActivity::class.java)
                    .putExtra("userId", post.userId))
        }
    }

    /**
     * The report handler gets this fragment as its view, so reportSentMessage and
     * reportNotSentMessage can answer.
     */
    private fun menuReportPost(): OnRowClick = ReportPostMenuClick(this)

    override fun reportSentMessage() {
        snack(getRootView(), getString(R.string.str_message_error_report_sent))
    }

    override fun reportNotSentMessage() {
        snack(getRootView(), getString(R.string.str_message_error_report_not_sent))
    }

    /**
     * Removes the row at the index that menuDeletePost passed to the presenter, then tells the
     * user.
     */
    override fun showMessagePostDeleted(index: Int) {
        timelineAdapter.removeAt(index)
        snack(getRootView(), getString(R.string.str_message_post_deleted))
    }

    override fun showMessagePostNotDeleted() {
        snack(getRootView(), getString(R.string.str_message_post_not_deleted))
    }

    /**
     * Reuses the new-post screen for editing. It passes id and text, plus the first media URL only
     * when the post has media.
     */
    private fun menuEditPost() = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            val post = timelineAdapter.getPostAt(index)
            startActivityForResult(Intent(returnContext(), PostActivity::class.java)
                    .putExtra("postId", post.id)
                    .putExtra("postBody", post.text)
                    .also {
                        if (post.medias.isNotEmpty())
                            it.putExtra("postMediaUrl", post.medias[0].url)
                    }, NEW_POST_FOR_RESULT)
        }
    }

    /**
     * Sends the row index along with the post, so the presenter can hand it back to
     * showMessagePostDeleted.
     */
    private fun menuDeletePost() = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            val post = timelineAdapter.getPostAt(index)
            presenter.deletePost(index, post, getSelectedEventId(returnContext()))
        }
    }

    /**
     * postId is always sent. contentId and contentUrl come from the first media, and only when the
     * post has any.
     */
    override fun onMediaClick() = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            val intent = Intent(returnContext(), MediaViewerActivity::class.java)
            val post = timelineAdapter.getPostAt(index)
            intent.putExtra("postId", post.id)
            if (post.medias.size > 0) intent.putExtra("contentId",
                    post.medias[0].id)
            if (post.medias.size > 0) intent.putExtra("contentUrl",
                    post.medias[0].url)
            startActivity(intent)
        }
    }

    /**
     * Stores the index and id for onResume, and saves a local copy of the post under the selected
     * event id. It then opens the comment screen for that post and discussion.
     */
    override fun commentPostHandler() = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            timelineAdapter.getPostAt(index).apply {
                commentIndexPost = index
                commentingPostId = id
                presenter.persistPost(PostLocal(this, getSelectedEventId(returnContext())))
                returnContext().startActivity(Intent(returnContext(), CommentActivity::class.java)
                        .putExtra("postId", this.id)
                        .putExtra("discussionId", getSelectedEventId(returnContext())))
            }
        }
    }

    /**
     * Turns off the spinner in both cases. skip 0 means a first page or a refresh: the scroll
     * listener is attached again so paging restarts, and the list is replaced. Any other skip
     * appends the page.
     */
    override fun onTimelineItemReady(timelineDTO: TimelineDTO, skip: Int) {
        view!!.findViewById<SwipeRefreshLayout>(R.id.srl_pull_to_refresh_timeline)?.isRefreshing = false
        if (skip == 0) {
            addEndlessListener()
            timelineAdapter.resetItems(timelineDTO)
        } else
            timelineAdapter.addItems(timelineDTO)
    }

    /**
     * Dispatches by carousel item type. Library items need at least one media, which is persisted
     * before the viewer opens. Generic items need a non-empty external link. Both show a warning
     * instead when they have none. Unknown types do nothing.
     */
    private fun onCarrousselItemClicked() = object : OnRowClick {
        override fun onPositionClicked(index: Int) {
            val item = carouselAdapter.getItemAt(index)
            when (item.type) {
                carrousselLibraryType -> {
                    if (item.medias.isNotEmpty()) {
                        presenter.persistContent(item.medias[0], getSelectedEventId(returnContext()))
                        startActivity(Intent(returnContext(), MediaViewerActivity::class.java)
                                .putExtra("contentId", item.medias[0].id))
                    } else snack(getRootView(), getString(R.string.str_message_warning_item_has_no_content))
                }
                carrousselTalkType -> returnContext().startActivity(Intent(returnContext(), TalkDetailActivity::class.java)
                        .putExtra("talkId", item.talk.id))
                carrousselInteractiveGroupType -> startActivity(Intent(returnContext(),
                        InteractiveVotingListActivity::class.java)
                        .putExtra("carouselId", item.id))
                carrousselSpeakerType -> startActivity(Intent(returnContext(), SpeakerDetailActivity::class.java)
                        .putExtra("speakerId", item.speaker.id))
                carrousselGenericType -> {
                    if (item.externalLink.length > 0) {
                        startActivity(Intent(returnContext(), WebViewActivity::class.java)
                                .putExtra("webViewUrl", item.externalLink))
                    } else {
                        snack(getRootView(), getString(R.string.str_message_warning_item_has_no_content))
                    }
                }
                carrousselSponsorType -> startActivity(Intent(returnContext(), SponsorDetailActivity::class.java)
                        .putExtra("sponsorId", item.id))
            }
        }
    }

    /**
     * Clears old listeners first so only one paging listener is active. The new listener also
     * starts its counts from zero.
     */
    private fun addEndlessListener() {
        view!!.findViewById<RecyclerView>(R.id.rv_timeline).clearOnScrollListeners()
        view!!.findViewById<RecyclerView>(R.id.rv_timeline).addOnScrollListener(object : EndlessRecyclerViewScrollListener(view!!.findViewById<RecyclerView>(R.id.rv_timeline).layoutManager as LinearLayoutManager) {
            // the rows counted include the next-talks row: the next page starts after the posts loaded
            override fun onLoadMore(page: Int, totalItemsCount: Int) = loadTimeLine(timelineAdapter.timeline.posts.size)
        })
    }

    override fun setCarouselItems(carouselItems: List<CarouselItem>) {
        carouselAdapter.setData(carouselItems)
    }

    override fun likeTalk(talkId: String) {
        presenter.likeTalk(talkId)
    }

    override fun unlikeTalk(talkId: String) {
        presenter.unlikeTalk(talkId)
    }

    /**
     * Passes the fragment to TimelineAdapter along with the click handlers.
     */
    private fun setupTimelineAdapter() = TimelineAdapter(activity!!, TimelineDTO(),
            likePostHandler(),
            commentPostHandler(),
            onMediaClick(),
            onUserClick(),
            menuReportPost(),
            menuEditPost(),
            menuDeletePost(),
            this)

    /**
     * Uses the same event-or-entity choice as onStart. Event items are used whenever an event is
     * selected; otherwise entity items. With no cached white label, nothing is fetched, so the
     * spinner stays on.
     */
    private fun loadTimeLine(skip: Int = 0) {
        when (getCacheWhiteLabel(context!!)?.typeId) {
            TYPE_EVENT -> presenter.getItensEvent(skip, stepSize)
            TYPE_ENTITY -> {
                if (getSelectedEventId(context!!) != "")
                    presenter.getItensEvent(skip, stepSize)
                else presenter.getItensEntity(skip, stepSize)
            }
        }

    }

    /**
     * Tag string returned by returnTag.
     */
    override fun returnTag(): String = "frag_timeline_view"
    /**
     * Left empty. The presenter comes from the lazy property above.
     */
    override fun setPresenter(presenter: TimelinePresenterContract) {}
}
