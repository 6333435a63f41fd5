/*
 * Shows one content category of an event: the general or favorites lists, or a single media type
 * (video, slides or posters). The fragment and its presenter work as a pair. onCreate builds and
 * starts the presenter. onActivityCreated creates the three list adapters, then setSubTabs asks
 * the presenter to load content for the event and category. When setScreenData receives a list of
 * ContentLocal, it picks a featured slide and a featured video and splits the whole list by media
 * type into the adapters. Row and header clicks either toggle likes through the presenter or open
 * MediaViewerActivity with the item's id.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentCategory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.data.repository.content.contentOwnerId
import br.com.norrorex.makaduevento.ui.custom.components.slideViewer.SlideViewerFragment
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.ui.custom.interfaces.OnRowClick
import br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentCategory.posterAdapter.ContentPosterAdapter
import br.com.norrorex.makaduevento.ui.screen.mainActivity.content.contentCategory.slidesAdapter.ContentSlidesAdapter
import br.com.norrorex.makaduevento.ui.screen.mediaViewer.MediaViewerActivity
import br.com.norrorex.makaduevento.ui.screen.talkDetail.ContentAdapter.TalkDetailContentAdapter
import br.com.norrorex.makaduevento.utils.getEmptyGUID
import br.com.norrorex.makaduevento.utils.defaultContext
import br.com.norrorex.makaduevento.utils.handleLike
import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.setDecorator
import br.com.norrorex.makaduevento.utils.setDecoratorVertical
import br.com.norrorex.makaduevento.utils.show
import br.com.norrorex.makaduevento.utils.snack
import br.com.norrorex.makaduevento.utils.MEDIA_TYPE_POSTER
import br.com.norrorex.makaduevento.utils.MEDIA_TYPE_SLIDES
import br.com.norrorex.makaduevento.utils.MEDIA_TYPE_VIDEO

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Clicks reach callOnclick because this fragment is passed as the click listener, through
 * ClickTracked.
 */
class ContentCategoryFragment : BaseFragment(), ContentCategoryViewContract, ClickTracked {

    /**
     * The three adapters are assigned in onActivityCreated. Reading them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var posterAdapter: ContentPosterAdapter
    lateinit var videoAdapter: TalkDetailContentAdapter
    lateinit var slidesAdapter: ContentSlidesAdapter
    /**
     * Assigned through setPresenter during onCreate.
     */
    lateinit var contentCategoryPresenter: ContentCategoryPresenterContract
    /**
     * Required by ClickTracked and obtained in onCreate.
     */
    override lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * The first featured video of the last list shown. When it is null, the featured image is
     * hidden and tapping it shows the default error snackbar.
     */
    var featuredVideo: ContentLocal? = null
    /**
     * The full record the presenter returns for the featured slide's id. The like button on the
     * shared include reads and toggles this, not featuredSlide.
     */
    var mainSlideContent: ContentLocal? = null
    /**
     * The first item of the last list that is both featured and of the slides media type.
     */
    var featuredSlide: ContentLocal? = null

    /**
     * Both are filled from the arguments in onCreateView. The name also forms returnTag.
     */
    var contentCategoryName: String = ""
    var contentCategoryId: String = ""

    companion object {
        /**
         * Arguments are set only when a bundle is given. onCreateView reads "contentCategory" and
         * "contentId" with arguments!!, so callers must pass a bundle holding both keys.
         */
        fun getInstance(bundle: Bundle? = null): ContentCategoryFragment {
            val fragment = ContentCategoryFragment()
            if (bundle != null) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    /**
     * Inflates without attaching to the container, since the fragment system attaches the returned
     * view, and stores the result through setRootView.
     */
    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        val view = inflater.inflate(R.layout.fragment_content_category, container, false)
        setRootView(view)
    }

    /**
     * The presenter is created and started before any view exists. Only later callbacks may touch
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPresenter(ContentCategoryPresenter(this))
        contentCategoryPresenter.onStart()
        firebaseAnalytics = FirebaseAnalytics.getInstance(returnContext())
    }

    /**
     * The two argument keys must be present. A missing bundle throws at arguments!!.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setView(inflater, container)
        contentCategoryName = arguments!!.getString("contentCategory")
        contentCategoryId = arguments!!.getString("contentId")
        return rootView
    }

    /**
     * Works only after onCreateView, because it looks inside the fragment's view. Its result is
     * the snackbar anchor.
     */
    override fun getRootView(): ViewGroup = view!!.findViewById<FrameLayout>(R.id.fl_content_category_root)


    /**
     * The adapters are built before setSubTabs because a load can reach setScreenData, which calls
     * setData on all three. A missing category falls back to "N/A" and a missing id to empty.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setVideosAdapter()
        setSlidesAdapter()
        setPosterAdapter()
        val category = arguments?.getString("contentCategory", "N/A") ?: ""
        val categoryId = arguments?.getString("contentId", "") ?: ""
        setSubTabs(category, categoryId)
    }


    /**
     * Does nothing once the fragment is detached. An empty id, or the empty GUID in any letter
     * case, means a named tab: only the general and favorites tab names call the two-argument
     * load, and any other name loads nothing. Any other id must be one of the three media type
     * ids, which call the three-argument load; unknown ids load nothing. In every attached case,
     * the click listeners are attached after the branch.
     */
    override fun setSubTabs(category: String, categoryId: String) {
        if (!isAdded) return
        val eventId = contentOwnerId(returnContext())
        when {
            // For example, categoryId "" with category equal to the general tab string calls
            // load(eventId, category).
            categoryId.isEmpty() or categoryId.equals(getEmptyGUID(), ignoreCase = true) -> {
                when (category) {
                    getString(R.string.str_general_tab) -> {
                        contentCategoryPresenter.load(eventId, category)
                    }
                    getString(R.string.str_favorites_tab) -> {
                        contentCategoryPresenter.load(eventId, category)
                    }
                }
            }
            else -> {
                // Media type ids: video, slide, poster
                when (categoryId) {
                    MEDIA_TYPE_VIDEO -> {
                        contentCategoryPresenter.load(eventId, category, categoryId)
                    }

                    MEDIA_TYPE_SLIDES -> {
                        contentCategoryPresenter.load(eventId, category, categoryId)
                    }

                    MEDIA_TYPE_POSTER -> {
                        contentCategoryPresenter.load(eventId, category, categoryId)
                    }

                }
            }
        }

        // Both views route to callOnclick. The featured video's like include gets its listener
        // only in setScreenData.
        view!!.findViewById<ImageView>(R.id.iv_featured_video).setOnClickListener(this)
        view!!.findViewById<View>(R.id.inc_share_like_content_fragment).setOnClickListener(this)

    }

    /**
     * Dispatches on the clicked view's id. A null view matches no branch.
     */
    override fun callOnclick(v: View?) {
        when (v?.id) {
            R.id.iv_featured_video -> {
                // Plays the featured video by id, or shows the default error message when none was
                // found.
                if (featuredVideo != null) {
                    contentCategoryPresenter.playFeaturedVideo(featuredVideo!!.id)
                } else {
                    getRootView().snack(getString(R.string.str_message_error_default))
                }

            }

            R.id.inc_share_like_content_fragment -> {
                val includeView = view!!.findViewById<View>(R.id.inc_share_like_content_fragment)
                // The icon is flipped first, to the negation of the current favorited flag, so it
                // changes before the presenter toggles the record. With no mainSlideContent it is
                // drawn as not liked and nothing is toggled.
                val view = includeView.findViewById<ImageView>(R.id.cus_iv_like)
                view.handleLike(
                    isRealized = mainSlideContent?.favorited?.not() ?: false,
                    context = returnContext(),
                    favoriteDrawableId = R.drawable.ic_heart_white
                )
                // The presenter is asked to toggle only when a main slide record exists.
                if (mainSlideContent != null) {
                    contentCategoryPresenter.toggleLikedContent(mainSlideContent!!)
                }
            }

            // Same flow as the slide's like button, applied to featuredVideo.
            R.id.inc_share_like_featured_video -> {
                val includeView = view!!.findViewById<View>(R.id.inc_share_like_featured_video)
                val view = includeView.findViewById<ImageView>(R.id.cus_iv_like)
                view.handleLike(
                    isRealized = featuredVideo?.favorited?.not() ?: false,
                    context = returnContext(),
                    favoriteDrawableId = R.drawable.ic_heart_white
                )
                if (featuredVideo != null) {
                    contentCategoryPresenter.toggleLikedContent(featuredVideo!!)
                }
            }
        }
    }


    /**
     * Rebuilds the whole screen from one list. Featured items also stay in the per-type lists
     * below, so a featured slide or video appears both in its header and in its list.
     */
    override fun setScreenData(cache: List<ContentLocal>) {
        // Only the first item that is featured and of the slides type is used. Later featured
        // slides are ignored.
        featuredSlide =
            cache.firstOrNull {
                it.featured and
                    (it.mediaType.id == MEDIA_TYPE_SLIDES)
            }
        if (featuredSlide != null) {
            view!!.findViewById<LinearLayout>(R.id.ll_featured_slide).show()
            view!!.findViewById<TextView>(R.id.tv_featured_slide_speaker_name).text = featuredSlide?.speaker?.name ?: ""
            view!!.findViewById<TextView>(R.id.tv_featured_description).text = featuredSlide?.description
            // The SlideViewerFragment is told the content is a root when the featured slide has no
            // children.
            inflateFeaturedContentFragment(featuredSlide!!.id, featuredSlide!!.children.isEmpty())
            // The presenter's record replaces the speaker name set just above. Its child count
            // forms the page text, so 12 children give "12 slides".
            mainSlideContent = contentCategoryPresenter.loadContent(featuredSlide!!.id)

            view!!.findViewById<TextView>(R.id.tv_featured_slide_speaker_name).text = mainSlideContent?.speaker?.name
            view!!.findViewById<TextView>(R.id.tv_featured_slide_pages_amount).text = "${mainSlideContent?.children?.size} slides"
            // The like icon shows the record's favorited state. It is hidden when no record came
            // back.
            if (mainSlideContent != null) {
                val includeView = view!!.findViewById<View>(R.id.inc_share_like_content_fragment)
                val view = includeView.findViewById<ImageView>(R.id.cus_iv_like)
                view.handleLike(
                    isRealized = mainSlideContent?.favorited!!,
                    context = returnContext(),
                    favoriteDrawableId = R.drawable.ic_heart_white
                )
            } else {
                val includeView = view!!.findViewById<View>(R.id.inc_share_like_content_fragment)
                val view = includeView.findViewById<ImageView>(R.id.cus_iv_like)
                view.hide()
            }
        } else {
            // Without a featured slide the whole featured block is hidden. The slide viewer and
            // mainSlideContent are left as they were.
            view!!.findViewById<LinearLayout>(R.id.ll_featured_slide).hide()
        }
        // Featured Video
        featuredVideo =
            cache.firstOrNull { (it.featured) and (it.mediaType.id == MEDIA_TYPE_VIDEO) }
        // Same choice as for slides: the first item that is featured and of the video type.
        if (featuredVideo == null) {
            view!!.findViewById<ImageView>(R.id.iv_featured_video).hide()
        } else {
            view!!.findViewById<ImageView>(R.id.iv_featured_video).show()
            // Registered here, so the featured video's like click works only once a featured video
            // has been shown.
            view!!.findViewById<View>(R.id.inc_share_like_featured_video).setOnClickListener(this)
            if (featuredVideo != null) {
                val includeView = view!!.findViewById<View>(R.id.inc_share_like_featured_video)
                val view = includeView.findViewById<ImageView>(R.id.cus_iv_like)
                view.handleLike(
                    isRealized = featuredVideo?.favorited!!,
                    context = returnContext(),
                    favoriteDrawableId = R.drawable.ic_heart_white
                )
            } else {
                val includeView = view!!.findViewById<View>(R.id.inc_share_like_featured_video)
                val view = includeView.findViewById<ImageView>(R.id.cus_iv_like)
                view.hide()
            }
            // Missing description or speaker fall back to empty text.
            view!!.findViewById<TextView>(R.id.tv_video_featured_description).text = featuredVideo?.description ?: ""
            view!!.findViewById<TextView>(R.id.tv_featured_video_speaker_name).text = featuredVideo?.speaker?.name ?: ""
        }

        // Slides
        cache
            .filter { it.mediaType.id == MEDIA_TYPE_SLIDES }
            .toMutableList()
            .also {
                // An empty list hides the section header. It is still passed to the adapter so
                // that rows from a previous list are cleared.
                if (it.isNullOrEmpty()) {
                    view!!.findViewById<TextView>(R.id.tv_presentation_header).hide()
                    slidesAdapter.setData(it)
                } else {
                    view!!.findViewById<TextView>(R.id.tv_presentation_header).show()
                    slidesAdapter.setData(it)
                }
            }

        // Videos
        cache
            .filter { it.mediaType.id == MEDIA_TYPE_VIDEO }
            .toMutableList()
            .also {
                // Video section: the header is shown only when at least one video exists, and the
                // adapter always gets the new list.
                if (it.isNullOrEmpty()) {
                    view!!.findViewById<LinearLayout>(R.id.ll_video_header).hide()
                    videoAdapter.setData(it)
                } else {
                    view!!.findViewById<LinearLayout>(R.id.ll_video_header).show()
                    videoAdapter.setData(it)
                }
            }

        // Images/Posters
        cache
            .filter { it.mediaType.id == MEDIA_TYPE_POSTER }
            .toMutableList()
            .also {
                // Poster section follows the same rule as slides and videos.
                if (it.isNullOrEmpty()) {
                    view!!.findViewById<LinearLayout>(R.id.ll_content_poster_header).hide()
                    posterAdapter.setData(it)
                } else {
                    view!!.findViewById<LinearLayout>(R.id.ll_content_poster_header).show()
                    posterAdapter.setData(it)
                }
            }

    }

    /**
     * Starts empty until setScreenData supplies data. The callbacks read posterAdapter only when a
     * row is clicked, so building them before the assignment finishes works.
     */
    fun setPosterAdapter() {
        posterAdapter = ContentPosterAdapter(
            mutableListOf(),
            onLikePosterClick(),
            returnContext(),
            onPosterClick()
        )
        // A 1-unit divider drawable separates rows. Nested scrolling is off so the list does not
        // scroll on its own inside its parent.
        view!!.findViewById<RecyclerView>(R.id.rv_poster).adapter = posterAdapter
        view!!.findViewById<RecyclerView>(R.id.rv_poster).setDecorator(
            returnContext(),
            R.drawable.shape_line_horizontal_white,
            1
        )
        view!!.findViewById<RecyclerView>(R.id.rv_poster).isNestedScrollingEnabled = false
        view!!.findViewById<RecyclerView>(R.id.rv_poster).layoutManager =
            LinearLayoutManager(returnContext(), LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Same setup as the poster list, but for slides.
     */
    fun setSlidesAdapter() {
        slidesAdapter = ContentSlidesAdapter(
            mutableListOf(),
            onLikeSlideClick(),
            returnContext(),
            onSlideClick()
        )
        view!!.findViewById<RecyclerView>(R.id.rv_slides_content).adapter = slidesAdapter
        view!!.findViewById<RecyclerView>(R.id.rv_slides_content).isNestedScrollingEnabled = false
        view!!.findViewById<RecyclerView>(R.id.rv_slides_content).setDecorator(
            returnContext(),
            R.drawable.shape_line_horizontal_white,
            1
        )
        view!!.findViewById<RecyclerView>(R.id.rv_slides_content).layoutManager =
            LinearLayoutManager(returnContext(), LinearLayoutManager.VERTICAL, false)
    }

    /**
     * The video adapter's constructor takes its callbacks before the context. Its divider uses
     * setDecoratorVertical instead of setDecorator.
     */
    fun setVideosAdapter() {
        videoAdapter =
            TalkDetailContentAdapter(mutableListOf(), onLikeVideoClick(), onVideoClick(), returnContext())
        view!!.findViewById<RecyclerView>(R.id.rv_video_list).adapter = videoAdapter
        view!!.findViewById<RecyclerView>(R.id.rv_video_list).isNestedScrollingEnabled = false
        view!!.findViewById<RecyclerView>(R.id.rv_video_list).setDecoratorVertical(
            returnContext(),
            R.drawable.shape_line_horizontal_white
        )
        view!!.findViewById<RecyclerView>(R.id.rv_video_list).layoutManager =
            LinearLayoutManager(returnContext(), LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Replaces any previous slide viewer in the featured container, so repeated calls keep only
     * one. commitAllowingStateLoss lets the commit run even after state is saved, at the cost of
     * that change not being restored.
     */
    override fun inflateFeaturedContentFragment(contentId: String, contentRoot: Boolean) {
        val bundle = Bundle()
        bundle.putString("contentId", contentId)
        bundle.putBoolean("contentRoot", contentRoot)
        val slideViewFragment: Fragment = SlideViewerFragment.getInstance(bundle)
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.fl_featured_slide_container_content,
                slideViewFragment,
                "frag_slide_view_component"
            )
            .commitAllowingStateLoss()
    }


    /**
     * Toggles the like on the row's item through the presenter, then rebinds only that row so its
     * icon redraws.
     */
    fun onLikeVideoClick() = object : OnRowClick {
        override fun onPositionClicked(position: Int) {
            videoAdapter.getItemAt(position).apply {
                contentCategoryPresenter.toggleLikedContent(this)
                videoAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Slide rows use the same like-toggle flow.
     */
    fun onLikeSlideClick() = object : OnRowClick {
        override fun onPositionClicked(position: Int) {
            slidesAdapter.getItemAt(position).apply {
                contentCategoryPresenter.toggleLikedContent(this)
                slidesAdapter.notifyItemChanged(position)

            }
        }
    }

    /**
     * Opens MediaViewerActivity with the row item's id under "contentId". Inside apply, id refers
     * to the item.
     */
    fun onVideoClick(): OnRowClick =
        object : OnRowClick {
            override fun onPositionClicked(position: Int) {
                videoAdapter.getItemAt(position).apply {
                    val mediaViewerStartIntent = Intent(returnContext(), MediaViewerActivity::class.java)
                    mediaViewerStartIntent.putExtra("contentId", id)
                    startActivity(mediaViewerStartIntent)
                }
            }
        }

    /**
     * Slide rows open the same viewer with their own id.
     */
    fun onSlideClick(): OnRowClick =
        object : OnRowClick {
            override fun onPositionClicked(position: Int) {
                slidesAdapter.getItemAt(position).apply {
                    val mediaViewerStartIntent = Intent(returnContext(), MediaViewerActivity::class.java)
                    mediaViewerStartIntent.putExtra("contentId", id)
                    startActivity(mediaViewerStartIntent)
                }
            }
        }

    /**
     * Poster rows open the same viewer as well.
     */
    fun onPosterClick(): OnRowClick =
        object : OnRowClick {
            override fun onPositionClicked(position: Int) {
                posterAdapter.getItemAt(position).apply {
                    val mediaViewerStartIntent = Intent(returnContext(), MediaViewerActivity::class.java)
                    mediaViewerStartIntent.putExtra("contentId", id)
                    startActivity(mediaViewerStartIntent)
                }
            }
        }

    /**
     * Poster rows use the same like-toggle flow.
     */
    fun onLikePosterClick() = object : OnRowClick {
        override fun onPositionClicked(position: Int) {
            posterAdapter.getItemAt(position).apply {
                contentCategoryPresenter.toggleLikedContent(this)
                posterAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Every context use in this fragment goes through defaultContext.
     */
    override fun returnContext(): Context = defaultContext()

    /**
     * Called from onCreate. Every other presenter use depends on it having run.
     */
    override fun setPresenter(presenter: ContentCategoryPresenterContract) {
        contentCategoryPresenter = presenter
    }

    /**
     * Read live from the arguments, falling back to "N/A" when the key or bundle is missing.
     */
    val title: String get() = arguments?.getString("contentCategory", "N/A") ?: "N/A"

    /**
     * The category name is appended so that each category's fragment gets its own tag.
     */
    override fun returnTag(): String {
        return "frag_content_category_view$contentCategoryName"
    }

    /**
     * Pairs the presenter's onFinish with the onStart called in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        contentCategoryPresenter.onFinish()
    }
}
