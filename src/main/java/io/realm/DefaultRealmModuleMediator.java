package io.realm;

import android.util.JsonReader;

import br.com.norrorex.makaduevento.data.model.backendDTO.response.MediaDTOLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.chat.ChatItemDTOLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.chat.ChatMessageDTOLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.comment.CommentDTOLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.MediaTypeDTOLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.eventRating.EventRatingQuestionDTOLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.notification.NotificationDTOLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.AuthorDTOLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.InstitutionDTOLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PaperLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.PresenterDTOLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SimpleSpeakerDTOLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDTOLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerDetailDTOLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SpeakerEvent;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor.SponsorDTOLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail.RatingAnswersDTOLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail.RatingDTOLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.talkDetail.TalkDetailLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.RoleDTOLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.SocialNetworkDTOLocal;
import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal;
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal;
import br.com.norrorex.makaduevento.data.model.localStorage.GeneralInfoDTOLocal;
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal;
import br.com.norrorex.makaduevento.data.model.localStorage.NextTalkLocal;
import br.com.norrorex.makaduevento.data.model.localStorage.TimelineLocal;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(30);
        modelClasses.add(MediaDTOLocal.class);
        modelClasses.add(SpeakerDetailDTOLocal.class);
        modelClasses.add(SimpleSpeakerDTOLocal.class);
        modelClasses.add(SpeakerEvent.class);
        modelClasses.add(SpeakerDTOLocal.class);
        modelClasses.add(ChatMessageDTOLocal.class);
        modelClasses.add(ChatItemDTOLocal.class);
        modelClasses.add(PaperLocal.class);
        modelClasses.add(PresenterDTOLocal.class);
        modelClasses.add(AuthorDTOLocal.class);
        modelClasses.add(InstitutionDTOLocal.class);
        modelClasses.add(NotificationDTOLocal.class);
        modelClasses.add(CommentDTOLocal.class);
        modelClasses.add(MediaTypeDTOLocal.class);
        modelClasses.add(ContentLocal.class);
        modelClasses.add(UserLocal.class);
        modelClasses.add(SocialNetworkDTOLocal.class);
        modelClasses.add(RoleDTOLocal.class);
        modelClasses.add(PostLocal.class);
        modelClasses.add(EventRatingQuestionDTOLocal.class);
        modelClasses.add(SponsorDTOLocal.class);
        modelClasses.add(ScheduleTalkLocal.class);
        modelClasses.add(RatingAnswersDTOLocal.class);
        modelClasses.add(RatingDTOLocal.class);
        modelClasses.add(TalkDetailLocal.class);
        modelClasses.add(GeneralInfoDTOLocal.class);
        modelClasses.add(HamburguerLocal.class);
        modelClasses.add(TimelineLocal.class);
        modelClasses.add(NextTalkLocal.class);
        modelClasses.add(EventDTOLocal.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(30);
        infoMap.put(MediaDTOLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_MediaDTOLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SpeakerDetailDTOLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDetailDTOLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SimpleSpeakerDTOLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SimpleSpeakerDTOLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SpeakerEvent.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerEventRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SpeakerDTOLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDTOLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ChatMessageDTOLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatMessageDTOLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ChatItemDTOLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatItemDTOLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PaperLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PaperLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PresenterDTOLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PresenterDTOLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AuthorDTOLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_AuthorDTOLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(InstitutionDTOLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_InstitutionDTOLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NotificationDTOLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_notification_NotificationDTOLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CommentDTOLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_comment_CommentDTOLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MediaTypeDTOLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_content_MediaTypeDTOLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ContentLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_content_ContentLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_user_UserLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SocialNetworkDTOLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_user_SocialNetworkDTOLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RoleDTOLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_user_RoleDTOLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PostLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_discussionForum_PostLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(EventRatingQuestionDTOLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_eventRating_EventRatingQuestionDTOLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SponsorDTOLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_sponsor_SponsorDTOLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ScheduleTalkLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_ScheduleTalkLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RatingAnswersDTOLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingAnswersDTOLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(RatingDTOLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingDTOLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TalkDetailLocal.class, br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_TalkDetailLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GeneralInfoDTOLocal.class, br_com_norrorex_makaduevento_data_model_localStorage_GeneralInfoDTOLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(HamburguerLocal.class, br_com_norrorex_makaduevento_data_model_localStorage_HamburguerLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TimelineLocal.class, br_com_norrorex_makaduevento_data_model_localStorage_TimelineLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(NextTalkLocal.class, br_com_norrorex_makaduevento_data_model_localStorage_NextTalkLocalRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(EventDTOLocal.class, br_com_norrorex_makaduevento_data_model_localStorage_EventDTOLocalRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        if (clazz.equals(MediaDTOLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_MediaDTOLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SpeakerDetailDTOLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDetailDTOLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SimpleSpeakerDTOLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SimpleSpeakerDTOLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SpeakerEvent.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerEventRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SpeakerDTOLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDTOLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ChatMessageDTOLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatMessageDTOLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ChatItemDTOLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatItemDTOLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PaperLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PaperLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PresenterDTOLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PresenterDTOLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(AuthorDTOLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_AuthorDTOLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(InstitutionDTOLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_InstitutionDTOLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(NotificationDTOLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_notification_NotificationDTOLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(CommentDTOLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_comment_CommentDTOLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MediaTypeDTOLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_content_MediaTypeDTOLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ContentLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_content_ContentLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UserLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_user_UserLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SocialNetworkDTOLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_user_SocialNetworkDTOLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(RoleDTOLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_user_RoleDTOLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PostLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_discussionForum_PostLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(EventRatingQuestionDTOLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_eventRating_EventRatingQuestionDTOLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SponsorDTOLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_sponsor_SponsorDTOLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ScheduleTalkLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_ScheduleTalkLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(RatingAnswersDTOLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingAnswersDTOLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(RatingDTOLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingDTOLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(TalkDetailLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_TalkDetailLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(GeneralInfoDTOLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_localStorage_GeneralInfoDTOLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(HamburguerLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_localStorage_HamburguerLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(TimelineLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_localStorage_TimelineLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(NextTalkLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_localStorage_NextTalkLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(EventDTOLocal.class)) {
            return br_com_norrorex_makaduevento_data_model_localStorage_EventDTOLocalRealmProxy.createColumnInfo(schemaInfo);
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(MediaDTOLocal.class)) {
            return "MediaDTOLocal";
        }
        if (clazz.equals(SpeakerDetailDTOLocal.class)) {
            return "SpeakerDetailDTOLocal";
        }
        if (clazz.equals(SimpleSpeakerDTOLocal.class)) {
            return "SimpleSpeakerDTOLocal";
        }
        if (clazz.equals(SpeakerEvent.class)) {
            return "SpeakerEvent";
        }
        if (clazz.equals(SpeakerDTOLocal.class)) {
            return "SpeakerDTOLocal";
        }
        if (clazz.equals(ChatMessageDTOLocal.class)) {
            return "ChatMessageDTOLocal";
        }
        if (clazz.equals(ChatItemDTOLocal.class)) {
            return "ChatItemDTOLocal";
        }
        if (clazz.equals(PaperLocal.class)) {
            return "PaperLocal";
        }
        if (clazz.equals(PresenterDTOLocal.class)) {
            return "PresenterDTOLocal";
        }
        if (clazz.equals(AuthorDTOLocal.class)) {
            return "AuthorDTOLocal";
        }
        if (clazz.equals(InstitutionDTOLocal.class)) {
            return "InstitutionDTOLocal";
        }
        if (clazz.equals(NotificationDTOLocal.class)) {
            return "NotificationDTOLocal";
        }
        if (clazz.equals(CommentDTOLocal.class)) {
            return "CommentDTOLocal";
        }
        if (clazz.equals(MediaTypeDTOLocal.class)) {
            return "MediaTypeDTOLocal";
        }
        if (clazz.equals(ContentLocal.class)) {
            return "ContentLocal";
        }
        if (clazz.equals(UserLocal.class)) {
            return "UserLocal";
        }
        if (clazz.equals(SocialNetworkDTOLocal.class)) {
            return "SocialNetworkDTOLocal";
        }
        if (clazz.equals(RoleDTOLocal.class)) {
            return "RoleDTOLocal";
        }
        if (clazz.equals(PostLocal.class)) {
            return "PostLocal";
        }
        if (clazz.equals(EventRatingQuestionDTOLocal.class)) {
            return "EventRatingQuestionDTOLocal";
        }
        if (clazz.equals(SponsorDTOLocal.class)) {
            return "SponsorDTOLocal";
        }
        if (clazz.equals(ScheduleTalkLocal.class)) {
            return "ScheduleTalkLocal";
        }
        if (clazz.equals(RatingAnswersDTOLocal.class)) {
            return "RatingAnswersDTOLocal";
        }
        if (clazz.equals(RatingDTOLocal.class)) {
            return "RatingDTOLocal";
        }
        if (clazz.equals(TalkDetailLocal.class)) {
            return "TalkDetailLocal";
        }
        if (clazz.equals(GeneralInfoDTOLocal.class)) {
            return "GeneralInfoDTOLocal";
        }
        if (clazz.equals(HamburguerLocal.class)) {
            return "HamburguerLocal";
        }
        if (clazz.equals(TimelineLocal.class)) {
            return "TimelineLocal";
        }
        if (clazz.equals(NextTalkLocal.class)) {
            return "NextTalkLocal";
        }
        if (clazz.equals(EventDTOLocal.class)) {
            return "EventDTOLocal";
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(MediaDTOLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_MediaDTOLocalRealmProxy());
            }
            if (clazz.equals(SpeakerDetailDTOLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDetailDTOLocalRealmProxy());
            }
            if (clazz.equals(SimpleSpeakerDTOLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SimpleSpeakerDTOLocalRealmProxy());
            }
            if (clazz.equals(SpeakerEvent.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerEventRealmProxy());
            }
            if (clazz.equals(SpeakerDTOLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDTOLocalRealmProxy());
            }
            if (clazz.equals(ChatMessageDTOLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatMessageDTOLocalRealmProxy());
            }
            if (clazz.equals(ChatItemDTOLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatItemDTOLocalRealmProxy());
            }
            if (clazz.equals(PaperLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PaperLocalRealmProxy());
            }
            if (clazz.equals(PresenterDTOLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PresenterDTOLocalRealmProxy());
            }
            if (clazz.equals(AuthorDTOLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_AuthorDTOLocalRealmProxy());
            }
            if (clazz.equals(InstitutionDTOLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_InstitutionDTOLocalRealmProxy());
            }
            if (clazz.equals(NotificationDTOLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_notification_NotificationDTOLocalRealmProxy());
            }
            if (clazz.equals(CommentDTOLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_comment_CommentDTOLocalRealmProxy());
            }
            if (clazz.equals(MediaTypeDTOLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_content_MediaTypeDTOLocalRealmProxy());
            }
            if (clazz.equals(ContentLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_content_ContentLocalRealmProxy());
            }
            if (clazz.equals(UserLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_user_UserLocalRealmProxy());
            }
            if (clazz.equals(SocialNetworkDTOLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_user_SocialNetworkDTOLocalRealmProxy());
            }
            if (clazz.equals(RoleDTOLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_user_RoleDTOLocalRealmProxy());
            }
            if (clazz.equals(PostLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_discussionForum_PostLocalRealmProxy());
            }
            if (clazz.equals(EventRatingQuestionDTOLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_eventRating_EventRatingQuestionDTOLocalRealmProxy());
            }
            if (clazz.equals(SponsorDTOLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_sponsor_SponsorDTOLocalRealmProxy());
            }
            if (clazz.equals(ScheduleTalkLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_ScheduleTalkLocalRealmProxy());
            }
            if (clazz.equals(RatingAnswersDTOLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingAnswersDTOLocalRealmProxy());
            }
            if (clazz.equals(RatingDTOLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingDTOLocalRealmProxy());
            }
            if (clazz.equals(TalkDetailLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_TalkDetailLocalRealmProxy());
            }
            if (clazz.equals(GeneralInfoDTOLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_localStorage_GeneralInfoDTOLocalRealmProxy());
            }
            if (clazz.equals(HamburguerLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_localStorage_HamburguerLocalRealmProxy());
            }
            if (clazz.equals(TimelineLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_localStorage_TimelineLocalRealmProxy());
            }
            if (clazz.equals(NextTalkLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_localStorage_NextTalkLocalRealmProxy());
            }
            if (clazz.equals(EventDTOLocal.class)) {
                return clazz.cast(new br_com_norrorex_makaduevento_data_model_localStorage_EventDTOLocalRealmProxy());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(MediaDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_MediaDTOLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_MediaDTOLocalRealmProxy.MediaDTOLocalColumnInfo) realm.getSchema().getColumnInfo(MediaDTOLocal.class), (MediaDTOLocal) obj, update, cache, flags));
        }
        if (clazz.equals(SpeakerDetailDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDetailDTOLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDetailDTOLocalRealmProxy.SpeakerDetailDTOLocalColumnInfo) realm.getSchema().getColumnInfo(SpeakerDetailDTOLocal.class), (SpeakerDetailDTOLocal) obj, update, cache, flags));
        }
        if (clazz.equals(SimpleSpeakerDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SimpleSpeakerDTOLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SimpleSpeakerDTOLocalRealmProxy.SimpleSpeakerDTOLocalColumnInfo) realm.getSchema().getColumnInfo(SimpleSpeakerDTOLocal.class), (SimpleSpeakerDTOLocal) obj, update, cache, flags));
        }
        if (clazz.equals(SpeakerEvent.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerEventRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerEventRealmProxy.SpeakerEventColumnInfo) realm.getSchema().getColumnInfo(SpeakerEvent.class), (SpeakerEvent) obj, update, cache, flags));
        }
        if (clazz.equals(SpeakerDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDTOLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDTOLocalRealmProxy.SpeakerDTOLocalColumnInfo) realm.getSchema().getColumnInfo(SpeakerDTOLocal.class), (SpeakerDTOLocal) obj, update, cache, flags));
        }
        if (clazz.equals(ChatMessageDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatMessageDTOLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatMessageDTOLocalRealmProxy.ChatMessageDTOLocalColumnInfo) realm.getSchema().getColumnInfo(ChatMessageDTOLocal.class), (ChatMessageDTOLocal) obj, update, cache, flags));
        }
        if (clazz.equals(ChatItemDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatItemDTOLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatItemDTOLocalRealmProxy.ChatItemDTOLocalColumnInfo) realm.getSchema().getColumnInfo(ChatItemDTOLocal.class), (ChatItemDTOLocal) obj, update, cache, flags));
        }
        if (clazz.equals(PaperLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PaperLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PaperLocalRealmProxy.PaperLocalColumnInfo) realm.getSchema().getColumnInfo(PaperLocal.class), (PaperLocal) obj, update, cache, flags));
        }
        if (clazz.equals(PresenterDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PresenterDTOLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PresenterDTOLocalRealmProxy.PresenterDTOLocalColumnInfo) realm.getSchema().getColumnInfo(PresenterDTOLocal.class), (PresenterDTOLocal) obj, update, cache, flags));
        }
        if (clazz.equals(AuthorDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_AuthorDTOLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_AuthorDTOLocalRealmProxy.AuthorDTOLocalColumnInfo) realm.getSchema().getColumnInfo(AuthorDTOLocal.class), (AuthorDTOLocal) obj, update, cache, flags));
        }
        if (clazz.equals(InstitutionDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_InstitutionDTOLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_InstitutionDTOLocalRealmProxy.InstitutionDTOLocalColumnInfo) realm.getSchema().getColumnInfo(InstitutionDTOLocal.class), (InstitutionDTOLocal) obj, update, cache, flags));
        }
        if (clazz.equals(NotificationDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_notification_NotificationDTOLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_notification_NotificationDTOLocalRealmProxy.NotificationDTOLocalColumnInfo) realm.getSchema().getColumnInfo(NotificationDTOLocal.class), (NotificationDTOLocal) obj, update, cache, flags));
        }
        if (clazz.equals(CommentDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_comment_CommentDTOLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_comment_CommentDTOLocalRealmProxy.CommentDTOLocalColumnInfo) realm.getSchema().getColumnInfo(CommentDTOLocal.class), (CommentDTOLocal) obj, update, cache, flags));
        }
        if (clazz.equals(MediaTypeDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_content_MediaTypeDTOLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_content_MediaTypeDTOLocalRealmProxy.MediaTypeDTOLocalColumnInfo) realm.getSchema().getColumnInfo(MediaTypeDTOLocal.class), (MediaTypeDTOLocal) obj, update, cache, flags));
        }
        if (clazz.equals(ContentLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_content_ContentLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_content_ContentLocalRealmProxy.ContentLocalColumnInfo) realm.getSchema().getColumnInfo(ContentLocal.class), (ContentLocal) obj, update, cache, flags));
        }
        if (clazz.equals(UserLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_user_UserLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_user_UserLocalRealmProxy.UserLocalColumnInfo) realm.getSchema().getColumnInfo(UserLocal.class), (UserLocal) obj, update, cache, flags));
        }
        if (clazz.equals(SocialNetworkDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_user_SocialNetworkDTOLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_user_SocialNetworkDTOLocalRealmProxy.SocialNetworkDTOLocalColumnInfo) realm.getSchema().getColumnInfo(SocialNetworkDTOLocal.class), (SocialNetworkDTOLocal) obj, update, cache, flags));
        }
        if (clazz.equals(RoleDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_user_RoleDTOLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_user_RoleDTOLocalRealmProxy.RoleDTOLocalColumnInfo) realm.getSchema().getColumnInfo(RoleDTOLocal.class), (RoleDTOLocal) obj, update, cache, flags));
        }
        if (clazz.equals(PostLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_discussionForum_PostLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_discussionForum_PostLocalRealmProxy.PostLocalColumnInfo) realm.getSchema().getColumnInfo(PostLocal.class), (PostLocal) obj, update, cache, flags));
        }
        if (clazz.equals(EventRatingQuestionDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_eventRating_EventRatingQuestionDTOLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_eventRating_EventRatingQuestionDTOLocalRealmProxy.EventRatingQuestionDTOLocalColumnInfo) realm.getSchema().getColumnInfo(EventRatingQuestionDTOLocal.class), (EventRatingQuestionDTOLocal) obj, update, cache, flags));
        }
        if (clazz.equals(SponsorDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_sponsor_SponsorDTOLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_sponsor_SponsorDTOLocalRealmProxy.SponsorDTOLocalColumnInfo) realm.getSchema().getColumnInfo(SponsorDTOLocal.class), (SponsorDTOLocal) obj, update, cache, flags));
        }
        if (clazz.equals(ScheduleTalkLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_ScheduleTalkLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_ScheduleTalkLocalRealmProxy.ScheduleTalkLocalColumnInfo) realm.getSchema().getColumnInfo(ScheduleTalkLocal.class), (ScheduleTalkLocal) obj, update, cache, flags));
        }
        if (clazz.equals(RatingAnswersDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingAnswersDTOLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingAnswersDTOLocalRealmProxy.RatingAnswersDTOLocalColumnInfo) realm.getSchema().getColumnInfo(RatingAnswersDTOLocal.class), (RatingAnswersDTOLocal) obj, update, cache, flags));
        }
        if (clazz.equals(RatingDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingDTOLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingDTOLocalRealmProxy.RatingDTOLocalColumnInfo) realm.getSchema().getColumnInfo(RatingDTOLocal.class), (RatingDTOLocal) obj, update, cache, flags));
        }
        if (clazz.equals(TalkDetailLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_TalkDetailLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_TalkDetailLocalRealmProxy.TalkDetailLocalColumnInfo) realm.getSchema().getColumnInfo(TalkDetailLocal.class), (TalkDetailLocal) obj, update, cache, flags));
        }
        if (clazz.equals(GeneralInfoDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_localStorage_GeneralInfoDTOLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_localStorage_GeneralInfoDTOLocalRealmProxy.GeneralInfoDTOLocalColumnInfo) realm.getSchema().getColumnInfo(GeneralInfoDTOLocal.class), (GeneralInfoDTOLocal) obj, update, cache, flags));
        }
        if (clazz.equals(HamburguerLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_localStorage_HamburguerLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_localStorage_HamburguerLocalRealmProxy.HamburguerLocalColumnInfo) realm.getSchema().getColumnInfo(HamburguerLocal.class), (HamburguerLocal) obj, update, cache, flags));
        }
        if (clazz.equals(TimelineLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_localStorage_TimelineLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_localStorage_TimelineLocalRealmProxy.TimelineLocalColumnInfo) realm.getSchema().getColumnInfo(TimelineLocal.class), (TimelineLocal) obj, update, cache, flags));
        }
        if (clazz.equals(NextTalkLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_localStorage_NextTalkLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_localStorage_NextTalkLocalRealmProxy.NextTalkLocalColumnInfo) realm.getSchema().getColumnInfo(NextTalkLocal.class), (NextTalkLocal) obj, update, cache, flags));
        }
        if (clazz.equals(EventDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_localStorage_EventDTOLocalRealmProxy.copyOrUpdate(realm, (br_com_norrorex_makaduevento_data_model_localStorage_EventDTOLocalRealmProxy.EventDTOLocalColumnInfo) realm.getSchema().getColumnInfo(EventDTOLocal.class), (EventDTOLocal) obj, update, cache, flags));
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(MediaDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_MediaDTOLocalRealmProxy.insert(realm, (MediaDTOLocal) object, cache);
        } else if (clazz.equals(SpeakerDetailDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDetailDTOLocalRealmProxy.insert(realm, (SpeakerDetailDTOLocal) object, cache);
        } else if (clazz.equals(SimpleSpeakerDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SimpleSpeakerDTOLocalRealmProxy.insert(realm, (SimpleSpeakerDTOLocal) object, cache);
        } else if (clazz.equals(SpeakerEvent.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerEventRealmProxy.insert(realm, (SpeakerEvent) object, cache);
        } else if (clazz.equals(SpeakerDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDTOLocalRealmProxy.insert(realm, (SpeakerDTOLocal) object, cache);
        } else if (clazz.equals(ChatMessageDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatMessageDTOLocalRealmProxy.insert(realm, (ChatMessageDTOLocal) object, cache);
        } else if (clazz.equals(ChatItemDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatItemDTOLocalRealmProxy.insert(realm, (ChatItemDTOLocal) object, cache);
        } else if (clazz.equals(PaperLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PaperLocalRealmProxy.insert(realm, (PaperLocal) object, cache);
        } else if (clazz.equals(PresenterDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PresenterDTOLocalRealmProxy.insert(realm, (PresenterDTOLocal) object, cache);
        } else if (clazz.equals(AuthorDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_AuthorDTOLocalRealmProxy.insert(realm, (AuthorDTOLocal) object, cache);
        } else if (clazz.equals(InstitutionDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_InstitutionDTOLocalRealmProxy.insert(realm, (InstitutionDTOLocal) object, cache);
        } else if (clazz.equals(NotificationDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_notification_NotificationDTOLocalRealmProxy.insert(realm, (NotificationDTOLocal) object, cache);
        } else if (clazz.equals(CommentDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_comment_CommentDTOLocalRealmProxy.insert(realm, (CommentDTOLocal) object, cache);
        } else if (clazz.equals(MediaTypeDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_content_MediaTypeDTOLocalRealmProxy.insert(realm, (MediaTypeDTOLocal) object, cache);
        } else if (clazz.equals(ContentLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_content_ContentLocalRealmProxy.insert(realm, (ContentLocal) object, cache);
        } else if (clazz.equals(UserLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_user_UserLocalRealmProxy.insert(realm, (UserLocal) object, cache);
        } else if (clazz.equals(SocialNetworkDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_user_SocialNetworkDTOLocalRealmProxy.insert(realm, (SocialNetworkDTOLocal) object, cache);
        } else if (clazz.equals(RoleDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_user_RoleDTOLocalRealmProxy.insert(realm, (RoleDTOLocal) object, cache);
        } else if (clazz.equals(PostLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_discussionForum_PostLocalRealmProxy.insert(realm, (PostLocal) object, cache);
        } else if (clazz.equals(EventRatingQuestionDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_eventRating_EventRatingQuestionDTOLocalRealmProxy.insert(realm, (EventRatingQuestionDTOLocal) object, cache);
        } else if (clazz.equals(SponsorDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_sponsor_SponsorDTOLocalRealmProxy.insert(realm, (SponsorDTOLocal) object, cache);
        } else if (clazz.equals(ScheduleTalkLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_ScheduleTalkLocalRealmProxy.insert(realm, (ScheduleTalkLocal) object, cache);
        } else if (clazz.equals(RatingAnswersDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingAnswersDTOLocalRealmProxy.insert(realm, (RatingAnswersDTOLocal) object, cache);
        } else if (clazz.equals(RatingDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingDTOLocalRealmProxy.insert(realm, (RatingDTOLocal) object, cache);
        } else if (clazz.equals(TalkDetailLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_TalkDetailLocalRealmProxy.insert(realm, (TalkDetailLocal) object, cache);
        } else if (clazz.equals(GeneralInfoDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_localStorage_GeneralInfoDTOLocalRealmProxy.insert(realm, (GeneralInfoDTOLocal) object, cache);
        } else if (clazz.equals(HamburguerLocal.class)) {
            br_com_norrorex_makaduevento_data_model_localStorage_HamburguerLocalRealmProxy.insert(realm, (HamburguerLocal) object, cache);
        } else if (clazz.equals(TimelineLocal.class)) {
            br_com_norrorex_makaduevento_data_model_localStorage_TimelineLocalRealmProxy.insert(realm, (TimelineLocal) object, cache);
        } else if (clazz.equals(NextTalkLocal.class)) {
            br_com_norrorex_makaduevento_data_model_localStorage_NextTalkLocalRealmProxy.insert(realm, (NextTalkLocal) object, cache);
        } else if (clazz.equals(EventDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_localStorage_EventDTOLocalRealmProxy.insert(realm, (EventDTOLocal) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(MediaDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_MediaDTOLocalRealmProxy.insert(realm, (MediaDTOLocal) object, cache);
            } else if (clazz.equals(SpeakerDetailDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDetailDTOLocalRealmProxy.insert(realm, (SpeakerDetailDTOLocal) object, cache);
            } else if (clazz.equals(SimpleSpeakerDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SimpleSpeakerDTOLocalRealmProxy.insert(realm, (SimpleSpeakerDTOLocal) object, cache);
            } else if (clazz.equals(SpeakerEvent.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerEventRealmProxy.insert(realm, (SpeakerEvent) object, cache);
            } else if (clazz.equals(SpeakerDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDTOLocalRealmProxy.insert(realm, (SpeakerDTOLocal) object, cache);
            } else if (clazz.equals(ChatMessageDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatMessageDTOLocalRealmProxy.insert(realm, (ChatMessageDTOLocal) object, cache);
            } else if (clazz.equals(ChatItemDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatItemDTOLocalRealmProxy.insert(realm, (ChatItemDTOLocal) object, cache);
            } else if (clazz.equals(PaperLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PaperLocalRealmProxy.insert(realm, (PaperLocal) object, cache);
            } else if (clazz.equals(PresenterDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PresenterDTOLocalRealmProxy.insert(realm, (PresenterDTOLocal) object, cache);
            } else if (clazz.equals(AuthorDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_AuthorDTOLocalRealmProxy.insert(realm, (AuthorDTOLocal) object, cache);
            } else if (clazz.equals(InstitutionDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_InstitutionDTOLocalRealmProxy.insert(realm, (InstitutionDTOLocal) object, cache);
            } else if (clazz.equals(NotificationDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_notification_NotificationDTOLocalRealmProxy.insert(realm, (NotificationDTOLocal) object, cache);
            } else if (clazz.equals(CommentDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_comment_CommentDTOLocalRealmProxy.insert(realm, (CommentDTOLocal) object, cache);
            } else if (clazz.equals(MediaTypeDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_content_MediaTypeDTOLocalRealmProxy.insert(realm, (MediaTypeDTOLocal) object, cache);
            } else if (clazz.equals(ContentLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_content_ContentLocalRealmProxy.insert(realm, (ContentLocal) object, cache);
            } else if (clazz.equals(UserLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_user_UserLocalRealmProxy.insert(realm, (UserLocal) object, cache);
            } else if (clazz.equals(SocialNetworkDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_user_SocialNetworkDTOLocalRealmProxy.insert(realm, (SocialNetworkDTOLocal) object, cache);
            } else if (clazz.equals(RoleDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_user_RoleDTOLocalRealmProxy.insert(realm, (RoleDTOLocal) object, cache);
            } else if (clazz.equals(PostLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_discussionForum_PostLocalRealmProxy.insert(realm, (PostLocal) object, cache);
            } else if (clazz.equals(EventRatingQuestionDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_eventRating_EventRatingQuestionDTOLocalRealmProxy.insert(realm, (EventRatingQuestionDTOLocal) object, cache);
            } else if (clazz.equals(SponsorDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_sponsor_SponsorDTOLocalRealmProxy.insert(realm, (SponsorDTOLocal) object, cache);
            } else if (clazz.equals(ScheduleTalkLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_ScheduleTalkLocalRealmProxy.insert(realm, (ScheduleTalkLocal) object, cache);
            } else if (clazz.equals(RatingAnswersDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingAnswersDTOLocalRealmProxy.insert(realm, (RatingAnswersDTOLocal) object, cache);
            } else if (clazz.equals(RatingDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingDTOLocalRealmProxy.insert(realm, (RatingDTOLocal) object, cache);
            } else if (clazz.equals(TalkDetailLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_TalkDetailLocalRealmProxy.insert(realm, (TalkDetailLocal) object, cache);
            } else if (clazz.equals(GeneralInfoDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_localStorage_GeneralInfoDTOLocalRealmProxy.insert(realm, (GeneralInfoDTOLocal) object, cache);
            } else if (clazz.equals(HamburguerLocal.class)) {
                br_com_norrorex_makaduevento_data_model_localStorage_HamburguerLocalRealmProxy.insert(realm, (HamburguerLocal) object, cache);
            } else if (clazz.equals(TimelineLocal.class)) {
                br_com_norrorex_makaduevento_data_model_localStorage_TimelineLocalRealmProxy.insert(realm, (TimelineLocal) object, cache);
            } else if (clazz.equals(NextTalkLocal.class)) {
                br_com_norrorex_makaduevento_data_model_localStorage_NextTalkLocalRealmProxy.insert(realm, (NextTalkLocal) object, cache);
            } else if (clazz.equals(EventDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_localStorage_EventDTOLocalRealmProxy.insert(realm, (EventDTOLocal) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            if (iterator.hasNext()) {
                if (clazz.equals(MediaDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_MediaDTOLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SpeakerDetailDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDetailDTOLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SimpleSpeakerDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SimpleSpeakerDTOLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SpeakerEvent.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerEventRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SpeakerDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDTOLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChatMessageDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatMessageDTOLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChatItemDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatItemDTOLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PaperLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PaperLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PresenterDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PresenterDTOLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AuthorDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_AuthorDTOLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(InstitutionDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_InstitutionDTOLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NotificationDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_notification_NotificationDTOLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CommentDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_comment_CommentDTOLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MediaTypeDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_content_MediaTypeDTOLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ContentLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_content_ContentLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_user_UserLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SocialNetworkDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_user_SocialNetworkDTOLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RoleDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_user_RoleDTOLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PostLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_discussionForum_PostLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EventRatingQuestionDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_eventRating_EventRatingQuestionDTOLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SponsorDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_sponsor_SponsorDTOLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ScheduleTalkLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_ScheduleTalkLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RatingAnswersDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingAnswersDTOLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RatingDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingDTOLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TalkDetailLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_TalkDetailLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GeneralInfoDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_localStorage_GeneralInfoDTOLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(HamburguerLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_localStorage_HamburguerLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TimelineLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_localStorage_TimelineLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(NextTalkLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_localStorage_NextTalkLocalRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(EventDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_localStorage_EventDTOLocalRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        if (clazz.equals(MediaDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_MediaDTOLocalRealmProxy.insertOrUpdate(realm, (MediaDTOLocal) obj, cache);
        } else if (clazz.equals(SpeakerDetailDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDetailDTOLocalRealmProxy.insertOrUpdate(realm, (SpeakerDetailDTOLocal) obj, cache);
        } else if (clazz.equals(SimpleSpeakerDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SimpleSpeakerDTOLocalRealmProxy.insertOrUpdate(realm, (SimpleSpeakerDTOLocal) obj, cache);
        } else if (clazz.equals(SpeakerEvent.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerEventRealmProxy.insertOrUpdate(realm, (SpeakerEvent) obj, cache);
        } else if (clazz.equals(SpeakerDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDTOLocalRealmProxy.insertOrUpdate(realm, (SpeakerDTOLocal) obj, cache);
        } else if (clazz.equals(ChatMessageDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatMessageDTOLocalRealmProxy.insertOrUpdate(realm, (ChatMessageDTOLocal) obj, cache);
        } else if (clazz.equals(ChatItemDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatItemDTOLocalRealmProxy.insertOrUpdate(realm, (ChatItemDTOLocal) obj, cache);
        } else if (clazz.equals(PaperLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PaperLocalRealmProxy.insertOrUpdate(realm, (PaperLocal) obj, cache);
        } else if (clazz.equals(PresenterDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PresenterDTOLocalRealmProxy.insertOrUpdate(realm, (PresenterDTOLocal) obj, cache);
        } else if (clazz.equals(AuthorDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_AuthorDTOLocalRealmProxy.insertOrUpdate(realm, (AuthorDTOLocal) obj, cache);
        } else if (clazz.equals(InstitutionDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_InstitutionDTOLocalRealmProxy.insertOrUpdate(realm, (InstitutionDTOLocal) obj, cache);
        } else if (clazz.equals(NotificationDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_notification_NotificationDTOLocalRealmProxy.insertOrUpdate(realm, (NotificationDTOLocal) obj, cache);
        } else if (clazz.equals(CommentDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_comment_CommentDTOLocalRealmProxy.insertOrUpdate(realm, (CommentDTOLocal) obj, cache);
        } else if (clazz.equals(MediaTypeDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_content_MediaTypeDTOLocalRealmProxy.insertOrUpdate(realm, (MediaTypeDTOLocal) obj, cache);
        } else if (clazz.equals(ContentLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_content_ContentLocalRealmProxy.insertOrUpdate(realm, (ContentLocal) obj, cache);
        } else if (clazz.equals(UserLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_user_UserLocalRealmProxy.insertOrUpdate(realm, (UserLocal) obj, cache);
        } else if (clazz.equals(SocialNetworkDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_user_SocialNetworkDTOLocalRealmProxy.insertOrUpdate(realm, (SocialNetworkDTOLocal) obj, cache);
        } else if (clazz.equals(RoleDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_user_RoleDTOLocalRealmProxy.insertOrUpdate(realm, (RoleDTOLocal) obj, cache);
        } else if (clazz.equals(PostLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_discussionForum_PostLocalRealmProxy.insertOrUpdate(realm, (PostLocal) obj, cache);
        } else if (clazz.equals(EventRatingQuestionDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_eventRating_EventRatingQuestionDTOLocalRealmProxy.insertOrUpdate(realm, (EventRatingQuestionDTOLocal) obj, cache);
        } else if (clazz.equals(SponsorDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_sponsor_SponsorDTOLocalRealmProxy.insertOrUpdate(realm, (SponsorDTOLocal) obj, cache);
        } else if (clazz.equals(ScheduleTalkLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_ScheduleTalkLocalRealmProxy.insertOrUpdate(realm, (ScheduleTalkLocal) obj, cache);
        } else if (clazz.equals(RatingAnswersDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingAnswersDTOLocalRealmProxy.insertOrUpdate(realm, (RatingAnswersDTOLocal) obj, cache);
        } else if (clazz.equals(RatingDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingDTOLocalRealmProxy.insertOrUpdate(realm, (RatingDTOLocal) obj, cache);
        } else if (clazz.equals(TalkDetailLocal.class)) {
            br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_TalkDetailLocalRealmProxy.insertOrUpdate(realm, (TalkDetailLocal) obj, cache);
        } else if (clazz.equals(GeneralInfoDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_localStorage_GeneralInfoDTOLocalRealmProxy.insertOrUpdate(realm, (GeneralInfoDTOLocal) obj, cache);
        } else if (clazz.equals(HamburguerLocal.class)) {
            br_com_norrorex_makaduevento_data_model_localStorage_HamburguerLocalRealmProxy.insertOrUpdate(realm, (HamburguerLocal) obj, cache);
        } else if (clazz.equals(TimelineLocal.class)) {
            br_com_norrorex_makaduevento_data_model_localStorage_TimelineLocalRealmProxy.insertOrUpdate(realm, (TimelineLocal) obj, cache);
        } else if (clazz.equals(NextTalkLocal.class)) {
            br_com_norrorex_makaduevento_data_model_localStorage_NextTalkLocalRealmProxy.insertOrUpdate(realm, (NextTalkLocal) obj, cache);
        } else if (clazz.equals(EventDTOLocal.class)) {
            br_com_norrorex_makaduevento_data_model_localStorage_EventDTOLocalRealmProxy.insertOrUpdate(realm, (EventDTOLocal) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(MediaDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_MediaDTOLocalRealmProxy.insertOrUpdate(realm, (MediaDTOLocal) object, cache);
            } else if (clazz.equals(SpeakerDetailDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDetailDTOLocalRealmProxy.insertOrUpdate(realm, (SpeakerDetailDTOLocal) object, cache);
            } else if (clazz.equals(SimpleSpeakerDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SimpleSpeakerDTOLocalRealmProxy.insertOrUpdate(realm, (SimpleSpeakerDTOLocal) object, cache);
            } else if (clazz.equals(SpeakerEvent.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerEventRealmProxy.insertOrUpdate(realm, (SpeakerEvent) object, cache);
            } else if (clazz.equals(SpeakerDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDTOLocalRealmProxy.insertOrUpdate(realm, (SpeakerDTOLocal) object, cache);
            } else if (clazz.equals(ChatMessageDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatMessageDTOLocalRealmProxy.insertOrUpdate(realm, (ChatMessageDTOLocal) object, cache);
            } else if (clazz.equals(ChatItemDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatItemDTOLocalRealmProxy.insertOrUpdate(realm, (ChatItemDTOLocal) object, cache);
            } else if (clazz.equals(PaperLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PaperLocalRealmProxy.insertOrUpdate(realm, (PaperLocal) object, cache);
            } else if (clazz.equals(PresenterDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PresenterDTOLocalRealmProxy.insertOrUpdate(realm, (PresenterDTOLocal) object, cache);
            } else if (clazz.equals(AuthorDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_AuthorDTOLocalRealmProxy.insertOrUpdate(realm, (AuthorDTOLocal) object, cache);
            } else if (clazz.equals(InstitutionDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_InstitutionDTOLocalRealmProxy.insertOrUpdate(realm, (InstitutionDTOLocal) object, cache);
            } else if (clazz.equals(NotificationDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_notification_NotificationDTOLocalRealmProxy.insertOrUpdate(realm, (NotificationDTOLocal) object, cache);
            } else if (clazz.equals(CommentDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_comment_CommentDTOLocalRealmProxy.insertOrUpdate(realm, (CommentDTOLocal) object, cache);
            } else if (clazz.equals(MediaTypeDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_content_MediaTypeDTOLocalRealmProxy.insertOrUpdate(realm, (MediaTypeDTOLocal) object, cache);
            } else if (clazz.equals(ContentLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_content_ContentLocalRealmProxy.insertOrUpdate(realm, (ContentLocal) object, cache);
            } else if (clazz.equals(UserLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_user_UserLocalRealmProxy.insertOrUpdate(realm, (UserLocal) object, cache);
            } else if (clazz.equals(SocialNetworkDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_user_SocialNetworkDTOLocalRealmProxy.insertOrUpdate(realm, (SocialNetworkDTOLocal) object, cache);
            } else if (clazz.equals(RoleDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_user_RoleDTOLocalRealmProxy.insertOrUpdate(realm, (RoleDTOLocal) object, cache);
            } else if (clazz.equals(PostLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_discussionForum_PostLocalRealmProxy.insertOrUpdate(realm, (PostLocal) object, cache);
            } else if (clazz.equals(EventRatingQuestionDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_eventRating_EventRatingQuestionDTOLocalRealmProxy.insertOrUpdate(realm, (EventRatingQuestionDTOLocal) object, cache);
            } else if (clazz.equals(SponsorDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_sponsor_SponsorDTOLocalRealmProxy.insertOrUpdate(realm, (SponsorDTOLocal) object, cache);
            } else if (clazz.equals(ScheduleTalkLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_ScheduleTalkLocalRealmProxy.insertOrUpdate(realm, (ScheduleTalkLocal) object, cache);
            } else if (clazz.equals(RatingAnswersDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingAnswersDTOLocalRealmProxy.insertOrUpdate(realm, (RatingAnswersDTOLocal) object, cache);
            } else if (clazz.equals(RatingDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingDTOLocalRealmProxy.insertOrUpdate(realm, (RatingDTOLocal) object, cache);
            } else if (clazz.equals(TalkDetailLocal.class)) {
                br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_TalkDetailLocalRealmProxy.insertOrUpdate(realm, (TalkDetailLocal) object, cache);
            } else if (clazz.equals(GeneralInfoDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_localStorage_GeneralInfoDTOLocalRealmProxy.insertOrUpdate(realm, (GeneralInfoDTOLocal) object, cache);
            } else if (clazz.equals(HamburguerLocal.class)) {
                br_com_norrorex_makaduevento_data_model_localStorage_HamburguerLocalRealmProxy.insertOrUpdate(realm, (HamburguerLocal) object, cache);
            } else if (clazz.equals(TimelineLocal.class)) {
                br_com_norrorex_makaduevento_data_model_localStorage_TimelineLocalRealmProxy.insertOrUpdate(realm, (TimelineLocal) object, cache);
            } else if (clazz.equals(NextTalkLocal.class)) {
                br_com_norrorex_makaduevento_data_model_localStorage_NextTalkLocalRealmProxy.insertOrUpdate(realm, (NextTalkLocal) object, cache);
            } else if (clazz.equals(EventDTOLocal.class)) {
                br_com_norrorex_makaduevento_data_model_localStorage_EventDTOLocalRealmProxy.insertOrUpdate(realm, (EventDTOLocal) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            if (iterator.hasNext()) {
                if (clazz.equals(MediaDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_MediaDTOLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SpeakerDetailDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDetailDTOLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SimpleSpeakerDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SimpleSpeakerDTOLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SpeakerEvent.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerEventRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SpeakerDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDTOLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ChatMessageDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatMessageDTOLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ChatItemDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatItemDTOLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PaperLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PaperLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PresenterDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PresenterDTOLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AuthorDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_AuthorDTOLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(InstitutionDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_InstitutionDTOLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NotificationDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_notification_NotificationDTOLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CommentDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_comment_CommentDTOLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MediaTypeDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_content_MediaTypeDTOLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ContentLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_content_ContentLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_user_UserLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SocialNetworkDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_user_SocialNetworkDTOLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RoleDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_user_RoleDTOLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PostLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_discussionForum_PostLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EventRatingQuestionDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_eventRating_EventRatingQuestionDTOLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SponsorDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_sponsor_SponsorDTOLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ScheduleTalkLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_ScheduleTalkLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RatingAnswersDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingAnswersDTOLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(RatingDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingDTOLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TalkDetailLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_TalkDetailLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GeneralInfoDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_localStorage_GeneralInfoDTOLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(HamburguerLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_localStorage_HamburguerLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TimelineLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_localStorage_TimelineLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(NextTalkLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_localStorage_NextTalkLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(EventDTOLocal.class)) {
                    br_com_norrorex_makaduevento_data_model_localStorage_EventDTOLocalRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        checkClass(clazz);

        if (clazz.equals(MediaDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_MediaDTOLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(SpeakerDetailDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDetailDTOLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(SimpleSpeakerDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SimpleSpeakerDTOLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(SpeakerEvent.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerEventRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(SpeakerDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDTOLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ChatMessageDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatMessageDTOLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ChatItemDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatItemDTOLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(PaperLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PaperLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(PresenterDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PresenterDTOLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(AuthorDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_AuthorDTOLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(InstitutionDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_InstitutionDTOLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(NotificationDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_notification_NotificationDTOLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(CommentDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_comment_CommentDTOLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(MediaTypeDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_content_MediaTypeDTOLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ContentLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_content_ContentLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(UserLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_user_UserLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(SocialNetworkDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_user_SocialNetworkDTOLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(RoleDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_user_RoleDTOLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(PostLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_discussionForum_PostLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(EventRatingQuestionDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_eventRating_EventRatingQuestionDTOLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(SponsorDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_sponsor_SponsorDTOLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ScheduleTalkLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_ScheduleTalkLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(RatingAnswersDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingAnswersDTOLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(RatingDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingDTOLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(TalkDetailLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_TalkDetailLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(GeneralInfoDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_localStorage_GeneralInfoDTOLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(HamburguerLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_localStorage_HamburguerLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(TimelineLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_localStorage_TimelineLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(NextTalkLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_localStorage_NextTalkLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(EventDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_localStorage_EventDTOLocalRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        checkClass(clazz);

        if (clazz.equals(MediaDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_MediaDTOLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(SpeakerDetailDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDetailDTOLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(SimpleSpeakerDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SimpleSpeakerDTOLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(SpeakerEvent.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerEventRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(SpeakerDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDTOLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ChatMessageDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatMessageDTOLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ChatItemDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatItemDTOLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(PaperLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PaperLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(PresenterDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PresenterDTOLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(AuthorDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_AuthorDTOLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(InstitutionDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_InstitutionDTOLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(NotificationDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_notification_NotificationDTOLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(CommentDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_comment_CommentDTOLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(MediaTypeDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_content_MediaTypeDTOLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ContentLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_content_ContentLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(UserLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_user_UserLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(SocialNetworkDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_user_SocialNetworkDTOLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(RoleDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_user_RoleDTOLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(PostLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_discussionForum_PostLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(EventRatingQuestionDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_eventRating_EventRatingQuestionDTOLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(SponsorDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_sponsor_SponsorDTOLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ScheduleTalkLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_ScheduleTalkLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(RatingAnswersDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingAnswersDTOLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(RatingDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingDTOLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(TalkDetailLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_TalkDetailLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(GeneralInfoDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_localStorage_GeneralInfoDTOLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(HamburguerLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_localStorage_HamburguerLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(TimelineLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_localStorage_TimelineLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(NextTalkLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_localStorage_NextTalkLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(EventDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_localStorage_EventDTOLocalRealmProxy.createUsingJsonStream(realm, reader));
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // realmObject is a generated RealmProxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(MediaDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_MediaDTOLocalRealmProxy.createDetachedCopy((MediaDTOLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SpeakerDetailDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDetailDTOLocalRealmProxy.createDetachedCopy((SpeakerDetailDTOLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SimpleSpeakerDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SimpleSpeakerDTOLocalRealmProxy.createDetachedCopy((SimpleSpeakerDTOLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SpeakerEvent.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerEventRealmProxy.createDetachedCopy((SpeakerEvent) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SpeakerDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDTOLocalRealmProxy.createDetachedCopy((SpeakerDTOLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ChatMessageDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatMessageDTOLocalRealmProxy.createDetachedCopy((ChatMessageDTOLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ChatItemDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_chat_ChatItemDTOLocalRealmProxy.createDetachedCopy((ChatItemDTOLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PaperLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PaperLocalRealmProxy.createDetachedCopy((PaperLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PresenterDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PresenterDTOLocalRealmProxy.createDetachedCopy((PresenterDTOLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(AuthorDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_AuthorDTOLocalRealmProxy.createDetachedCopy((AuthorDTOLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(InstitutionDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_InstitutionDTOLocalRealmProxy.createDetachedCopy((InstitutionDTOLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(NotificationDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_notification_NotificationDTOLocalRealmProxy.createDetachedCopy((NotificationDTOLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(CommentDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_comment_CommentDTOLocalRealmProxy.createDetachedCopy((CommentDTOLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MediaTypeDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_content_MediaTypeDTOLocalRealmProxy.createDetachedCopy((MediaTypeDTOLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ContentLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_content_ContentLocalRealmProxy.createDetachedCopy((ContentLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_user_UserLocalRealmProxy.createDetachedCopy((UserLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SocialNetworkDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_user_SocialNetworkDTOLocalRealmProxy.createDetachedCopy((SocialNetworkDTOLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RoleDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_user_RoleDTOLocalRealmProxy.createDetachedCopy((RoleDTOLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PostLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_discussionForum_PostLocalRealmProxy.createDetachedCopy((PostLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(EventRatingQuestionDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_eventRating_EventRatingQuestionDTOLocalRealmProxy.createDetachedCopy((EventRatingQuestionDTOLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SponsorDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_sponsor_SponsorDTOLocalRealmProxy.createDetachedCopy((SponsorDTOLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ScheduleTalkLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_ScheduleTalkLocalRealmProxy.createDetachedCopy((ScheduleTalkLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RatingAnswersDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingAnswersDTOLocalRealmProxy.createDetachedCopy((RatingAnswersDTOLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RatingDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingDTOLocalRealmProxy.createDetachedCopy((RatingDTOLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(TalkDetailLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_TalkDetailLocalRealmProxy.createDetachedCopy((TalkDetailLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(GeneralInfoDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_localStorage_GeneralInfoDTOLocalRealmProxy.createDetachedCopy((GeneralInfoDTOLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(HamburguerLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_localStorage_HamburguerLocalRealmProxy.createDetachedCopy((HamburguerLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(TimelineLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_localStorage_TimelineLocalRealmProxy.createDetachedCopy((TimelineLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(NextTalkLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_localStorage_NextTalkLocalRealmProxy.createDetachedCopy((NextTalkLocal) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(EventDTOLocal.class)) {
            return clazz.cast(br_com_norrorex_makaduevento_data_model_localStorage_EventDTOLocalRealmProxy.createDetachedCopy((EventDTOLocal) realmObject, 0, maxDepth, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public boolean transformerApplied() {
        return true;
    }
}
