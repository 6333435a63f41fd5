/*
 * Shared constants with no behaviour of their own: bundle keys, Facebook request field names, date
 * patterns, integer type codes, fixed identifier strings, shared-preference names, fragment tags
 * and analytics names. Most are const val, so their values are inlined where they are used. Three
 * plain val properties also get accessor functions, and those functions carry @JvmName so they
 * don't clash with the properties' own generated getters.
 */
package br.com.norrorex.makaduevento.utils

/**
 * A value put under one of these keys is found only by the exact same text, so writers and readers
 * must use the same constant.
 */
const val keyEventId = "eventId"
const val keyUserId = "userId"
const val keyContentId = "contentId"
const val keyPaperId = "paperId"
const val keyTalkId = "talkId"
const val keyPaperCategory = "paperCategory"
const val keyPaperSubCategory = "paperSubCategory"
const val keyCurrentInteractiveGroup = "currentInteractiveGroup"
const val keyCurrentEvaluationSet = "currentEvaluationSet"
const val keyGeneralInfoType = "generalInfoType"
const val keyContentCategory = "contentCategory"
const val keyTalkCategory = "talkCategory"
const val keyTalkSubCategory = "talkSubCategory"
const val keySpeakerId = "speakerId"
const val keySponsorId = "sponsorId"
const val keyOpenOnSchedule = "openOnSchedule"
const val keyDiscussionId = "discussionId"
const val keyDiscussionType = "discussionType"
const val keyUserNameChat = "userNameChat"
const val keyUserIdChat = "userIdChat"
const val keyOpenMyContent = "openMyContent"
const val keyPostId = "postId"
const val keyPostMediaUrl = "postMediaUrl"
const val keyPostBody = "postBody"
const val keyWebViewURL = "webViewUrl"
const val keyContentUrl = "contentUrl"
const val keyContentIsRoot = "contentRoot"
const val keyOpenCamera = "keyOpenCamera"
const val keyRunningInteractive = "runningInteractive"
const val keyCarouselId = "carouselId"
const val facebookParameterId = "id"
const val facebookParameterName = "name"
const val facebookParameterEmail = "email"
const val facebookParameterPicture = "picture"
const val facebookParameterPublicProfile = "public_profile"
const val facebookParameterFields = "fields"
/**
 * This can be const because every part is const; it evaluates to "id, name, email, picture".
 */
const val facebookBundle = facebookParameterId + ", " + facebookParameterName + ", " +
        facebookParameterEmail + ", " + facebookParameterPicture
val supportUserId = "6f3452e9-2b81-4e4a-b9ea-1a48a83fb50d"
/**
 * The property supportUserId already compiles to a JVM getter named getSupportUserId(), so this
 * function needs another JVM name to avoid a signature clash.
 */
@JvmName("supportUserIdValue")
fun getSupportUserId() = supportUserId

//discussion types
const val discussionTalk = 1
/**
 * Discussion type codes 1 and 2 are distinct, so a single Int can tell the two kinds apart.
 */
const val discussionPaper = 2

//string formats
const val RETROFIT_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
/**
 * In SimpleDateFormat pattern syntax, RETROFIT_DATE_FORMAT above is year-first with a quoted
 * literal T and no zone, this one is day-first with slashes and a 24-hour HH, and HASH_DATE_FORMAT
 * below gives eight digits with no separators.
 */
const val firebaseDateFormat = "dd/MM/yyyy HH:mm:ss"
const val HASH_DATE_FORMAT = "ddMMyyyy"

//carrousser Types
const val carrousselLibraryType = 1
/**
 * Carousel type codes run from 1 through 6, one per kind, with no duplicates.
 */
const val carrousselTalkType = 2
const val carrousselInteractiveGroupType = 3
const val carrousselSpeakerType = 4
const val carrousselGenericType = 5
const val carrousselSponsorType = 6

//hamburguer menu Types
const val HAMB_EVENT_MAP = "15cd14d3-ad00-49c8-8677-a7a6b683a916"
/**
 * Menu entry identifiers are opaque strings compared by exact text, and each value differs from
 * the others.
 */
const val HAMB_FAQ = "09b2110b-78dc-4be5-82f9-da57f1847540"
const val HAMB_ACCREDITATION = "41500fdf-811d-4005-9c24-055db3a365fb"
const val HAMB_LOGOUT = "cba48594-6931-4a75-93d5-db53f8a3d2ec"
const val HAMB_REGULATION = "eabb3b0b-4e22-4305-97aa-f9362e56afac"
const val HAMB_GENERAL_INFO = "3650deb5-a1e1-4d76-a7ed-cd76d238e67d"
const val HAMB_ENTITY = "d1c9f94c-8c6f-4ace-9a79-f926f41fee3c"
const val HAMB_SPONSORS = "6dbe62d3-8f59-4dd6-b680-a706b4b0dd73"
const val HAMB_SUPPORT = "f575d2a2-b47a-4ddf-9c1c-5ec3879a87f6"
const val HAMB_ALTER_EVENT = "3d7c4fdd-b55c-40e0-a2db-77ef663ac779"
const val HAMB_PAPERS = "454e98e9-3646-492e-95fd-733d26ab010e"
const val HAMB_PARTICIPANTS = "2f13765d-f774-4a0e-98db-a4dd9a67db63"
const val HAMB_SCHEDULE = "b6a66e0c-5e83-4d09-a79f-3a0bab8573a1"
const val HAMB_SPEAKERS = "fc8dccfa-13eb-4d27-8c96-9eaf2546005a"
const val HAMB_TIMELINE = "54f6b34a-b7ad-4a7c-a92a-aba53138fbe6"
const val HAMB_CONTENT = "869f24b9-413f-4f98-9fcb-1c68aa7fd32e"

/**
 * Identifiers for general-information kinds, opaque strings like the menu ones.
 */
const val GENERAL_INFO_MAP = "e1c65555-5f70-411a-85dd-ca885ca0ab0f"
const val GENERAL_INFO_FAQ = "684f2716-09c2-4086-8274-33cd1a620309"
const val GENERAL_INFO_REGULATION = "5f4ca956-73bc-44c4-a3a5-f5ceecdc3f0b"
const val GENERAL_INFO_DEFAULT = "21a8d7bf-697f-459c-ab9d-2424a13aedbe"

//SharedPrefs
const val NORROREX_SHARED_PREFERENCES = "M_SP_PVT_KEY5be41184-50fb-4df6-a4cd-4e428a7a1314release"
/**
 * These are the preference file name and key names; changing any of these texts leaves data saved
 * under the old name unread.
 */
const val NORROREX_SP_LOGGED_USER_TOKEN = "M_SP_LOGGED_USER5be41184-50fb-4df6-a4cd-4e428a7a1314release"
const val NORROREX_SP_EVENT_SELECTED_ID = "M_SP_EVENT_SELECTED_ID5be41184-50fb-4df6-a4cd-4e428a7a1314release"
const val HUB_CAROUSEL = "carouselHub"
const val HUB_CAROUSEL_SUBSCRIBE_JOIN_EVENT_METHOD = "onJoinEventCarousel"
const val HUB_CAROUSEL_SUBSCRIBE_NOTIFY_EVENT_METHOD = "onNotifyEventCarousel"
const val HUB_CAROUSEL_INVOKE_JOIN_EVENT_METHOD = "joinEventCarousel"

/**
 * The request codes 9999, 4444, 9998 and 9997 are all different, so a handler comparing an
 * incoming code can tell which request it answers.
 */
val requestGoogleSignIn = 9999
const val POST_REPORT_UNAPROPRIATE = "27a963e7-5fa7-4893-ad01-91c4fe3ded8e"
val NEW_POST_FOR_RESULT = 4444
/**
 * Media type identifiers, opaque strings compared by exact value.
 */
const val MEDIA_TYPE_VIDEO = "1cdad4f6-c170-4a4e-9674-f8c3382bddef"
const val MEDIA_TYPE_SLIDES = "a8b1cd34-0df7-42f1-a674-0d68fb6b45ae"
const val MEDIA_TYPE_POSTER = "a0e5ea72-57f5-4441-8a6c-6c6580b0f041"

val emptyGUID: String = "00000000-0000-0000-0000-000000000000"
/**
 * Renamed for the same reason as supportUserIdValue, because the emptyGUID property already owns
 * the JVM getter getEmptyGUID().
 */
@JvmName("emptyGUIDValue")
fun getEmptyGUID() = emptyGUID
const val intentBundleParamOriginScreen = "ParamOriginScreen"

val requestMakeQuestionShortcut = 9998
val requestListTalksHappeningNow = 9997
/**
 * The same getter clash applies here, since requestListTalksHappeningNow already compiles to
 * getRequestListTalksHappeningNow().
 */
@JvmName("requestListTalksHappeningNowValue")
fun getRequestListTalksHappeningNow() = requestListTalksHappeningNow

/**
 * Identifiers for text, numerical and choice question types, matched by exact string.
 */
const val questionTypeText = "e94b8da8-9e67-4738-8d88-eb769942150d"
const val questionTypeNumerical = "a9df7e03-50b9-4a8d-9f9e-8971ad546412"
const val questionTypeChoice = "9b953f5b-7e77-446d-8856-88cbf9dedf12"

/**
 * Fragment tag strings; each is distinct, so a lookup by tag finds only the fragment added under
 * it.
 */
const val FRAG_NAVIGATION_VIEW = "frag_navigation_view"
const val FRAG_GENERAL_INFO_VIEW = "frag_general_info_view"
const val FRAG_CONTENT_VIEW = "frag_content_view"
const val FRAG_FLOATING_BUTTON_MENU_VIEW = "frag_floating_button_menu_view"
const val FRAG_TIMELINE_VIEW = "frag_timeline_view"
const val FRAG_SPEAKERS_VIEW = "frag_speakers_view"
const val FRAG_CONTENT_CATEGORY_VIEW = "frag_content_category_view"
const val FRAG_PAPERS_VIEW = "frag_papers_view"
const val FRAG_NOTIFICATION_VIEW = "frag_notification_view"
const val FRAG_PARTICIPANTS_VIEW = "frag_participants_view"
const val FRAG_ACCREDITAION_VIEW = "frag_accreditation_view"
const val FRAG_SCHEDULE_VIEW = "frag_schedule_view"
const val FRAG_SEARCH_SCREEN = "frag_search_screen"
const val FRAG_TALK_LIST_VIEW = "frag_talk_list_view"
const val FRAG_DISCUSSION_FORUM_COMPONENT = "frag_discussion_forum_component"
const val FRAG_VIDEO_VIEWER_VIEW = "frag_video_viewer_view"
const val FRAG_SLIDE_VIEWER_COMPONENT = "frag_slide_view_component"

//firebaseAnalytics

const val firebaseBundleParamClickedDate = "M_clicked_date"
/**
 * Analytics parameter and event names share the M_ prefix.
 */
const val firebaseBundleParamButtonName = "M_button_name"
const val firebaseEventButtonClick = "M_button_click"
