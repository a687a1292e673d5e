/*
 * Builds and caches the two Retrofit proxies for the event's web API and declares every call they
 * can make. getServices(false) returns the proxy for the path-based endpoint and getServices(true)
 * the one for the action endpoint. Each proxy is built on its first request and reused after that.
 * Every method is synchronous, so it blocks its thread and belongs off the main thread.
 */
package com.obmebex.app.api;

import com.google.gson.GsonBuilder;
import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.R;
import com.obmebex.app.api.payloads.*;

import org.json.JSONArray;

import java.util.List;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Query;

/**
 * The event's web API. The plain endpoint takes REST-like paths; the action endpoint takes every call as
 * a form post naming its action. Both base URLs are settings (string resources).
 */
public class SinnapseApi {

    /**
     * One slot per endpoint: index 0 holds the plain endpoint's proxy, index 1 the action
     * endpoint's; a slot stays null until the first getServices call for it.
     */
    private static final Services[] SERVICES = new Services[2];

    /**
     * Synchronized on the class, so two threads asking for the same endpoint at once build its
     * proxy only once. Example: getServices(true) maps to slot 1; the first call reads
     * R.string.api_action_url, builds the adapter and stores the proxy, and every later call
     * returns that same object.
     */
    public static synchronized Services getServices(boolean action) {
        int i = action ? 1 : 0;
        if (SERVICES[i] == null) {
            // The base URL is read once from the application's resources and stays fixed in the
            // proxy. Gson writes dates in request bodies with the given pattern and tries it first
            // when reading dates from replies.
            SERVICES[i] = new RestAdapter.Builder()
                    .setEndpoint(ObmebexApplication_.getInstance().getString(action ? R.string.api_action_url : R.string.api_url))
                    .setConverter(new GsonConverter(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))
                    .build().create(Services.class);
        }
        return SERVICES[i];
    }

    public interface Services {
        /**
         * Most reads take the event number as the event query parameter, and paged lists also take
         * a page number.
         */
        @GET("/categories")
        GeneralCategoriesPayLoad fetchCategories(@Query("page") int page);

        @GET("/talks")
        VenuesPayload fetchTalksByCategory(@Query("event") int event, @Query("category") String categoryId);

        @GET("/sessions")
        VenuesPayload fetchSessions(@Query("event") int event);

        @GET("/session")
        SessionDetailsPayload fetchSessionDetails(@Query("id") int id);

        @GET("/speakers")
        SpeakersPayload fetchSpeakers(@Query("event") int event, @Query("page") int page);

        @GET("/speaker")
        SpeakerDetailsPayload fetchSpeakerDetails(@Query("id") int id);

        @GET("/sponsors")
        SponsorsPayload fetchSponsors(@Query("event") int event, @Query("page") int page);

        @GET("/exhibitors")
        SponsorsPayload fetchExhibitors(@Query("event") int event, @Query("page") int page);

        /**
         * Same path as fetchExhibitors; this form only adds the category query parameter, sent as
         * the given string.
         */
        @GET("/exhibitors")
        SponsorsPayload fetchFilteredExhibitors(@Query("event") int event, @Query("category") String category, @Query("page") int page);

        @GET("/business-categories")
        BusinessCategoriesPayload fetchBussinessCategories(@Query("event") int event);

        @GET("/exhibitor")
        ExhibitorPayload fetchExhibitorDetails(@Query("id") int id);

        @GET("/summaries")
        SummariesPayload fetchSummary(@Query("event") int event, @Query("page") int page);

        @GET("/summary")
        SummaryPayload fetchSummaryDetails(@Query("id") int id);

        /**
         * The three sign-in calls and signUp all answer with AuthenticationResponsePayload, so
         * callers read success, token, user and error the same way for each.
         */
        @POST("/login/email")
        AuthenticationResponsePayload loginViaEmail(@Query("event") int event, @Body EmailLoginPayload payload);

        @POST("/login/facebook")
        AuthenticationResponsePayload loginViaFacebook(@Query("event") int event, @Body FacebookLoginPayload payload);

        @POST("/login/linkedin")
        AuthenticationResponsePayload loginViaLinkedin(@Query("event") int event, @Body LinkedinLoginPayload payload);

        @POST("/password")
        ResultWithMessagePayload requestNewPassword(@Query("event") int event, @Body RequestNewPasswordPayload payload);

        @POST("/users")
        AuthenticationResponsePayload signUp(@Query("event") int event, @Body RegisterUserPayload payload);

        @GET("/positions")
        PositionsPayload fetchPositions(@Query("event") int event);

        /**
         * Every call from here down sends the session token in a token header.
         */
        @PUT("/position")
        AuthenticationResponsePayload updatePosition(@Header("token") String token, @Query("event") int event, @Body UserUpdatePositionPayload payload);

        @PUT("/profile")
        AuthenticationResponsePayload updateProfile(@Header("token") String token, @Query("event") int event, @Body EditUserPayload payload);

        @GET("/persons")
        PersonsPayload fetchPersons(@Header("token") String token, @Query("event") int event, @Query("page") int page);

        /**
         * Same path as fetchPersons; categories goes out as one string query value, however many
         * categories it names.
         */
        @GET("/persons")
        PersonsPayload fetchPersonsFiltered(@Header("token") String token, @Query("event") int event, @Query("categories") String categories, @Query("page") int page);

        @GET("/person")
        PersonDetailsPayload fetchPersonDetails(@Header("token") String token, @Query("event") int event, @Query("id") int id);

        @GET("/invitations")
        PersonsPayload fetchInvitations(@Header("token") String token, @Query("event") int event, @Query("page") int page);

        @POST("/invitations/deny")
        ResultWithMessagePayload denyInvitation(@Header("token") String token, @Query("event") int event, @Body InvitationActionPayload payload);

        @GET("/friends")
        PersonsPayload fetchFriends(@Header("token") String token, @Query("event") int event, @Query("page") int page);

        /**
         * The reply here is a bare JSON array, so the return type is a list rather than a wrapper
         * payload, and the call is keyed by user id, not by event.
         */
        @GET("/chats")
        List<ChatTokenPayload> fetchChatsToken(@Header("token") String token, @Query("user") int userId);

        @GET("/messages")
        MessagesPayload fetchChatHistory(@Header("token") String token, @Query("event") int event, @Query("chat") String chatId, @Query("page") int page);

        @POST("/messages")
        ResultWithMessagePayload sendMessage(@Header("token") String token, @Query("event") int event, @Body UserSendMessagePayload payload);

        @GET("/coupom")
        CoupomPayload fetchGetCode(@Header("token") String token, @Query("event") int event, @Query("eventId") int eventId, @Query("category") String category, @Query("type") String type);

        @GET("/score")
        ScorePayload fetchGetScore(@Header("token") String token, @Query("event") int event, @Query("model") String model);

        @POST("/score")
        ScorePayload fetchAddScore(@Header("token") String token, @Query("event") int event, @Query("scene") int sceneId, @Query("model") String model, @Body AddScorePayload payload);

        @GET("/search")
        SearchPayload search(@Header("token") String token, @Query("event") int event, @Query("q") String query);

        /**
         * From here on every call is a form post to the root path, and the caller passes the
         * operation name in the action field. The reply type is fixed by the method, so the action
         * sent has to answer with that shape.
         */
        @FormUrlEncoded @POST("/")
        BeaconsPayload fetchBeacons(@Header("token") String token, @Field("action") String action, @Field("event") int event);

        @FormUrlEncoded @POST("/")
        ResultWithMessagePayload sendPush(@Header("token") String token, @Field("event") int event, @Field("action") String action, @Field("user") String userId, @Field("sender") String senderId, @Field("actor") String actorId, @Field("message") String message);

        @FormUrlEncoded @POST("/")
        ResultWithMessagePayload sendToken(@Header("token") String token, @Field("event") int event, @Field("action") String action, @Field("project") String projectId, @Field("push_token") String pushToken);

        @FormUrlEncoded @POST("/")
        SurveyListPayload fetchGetSurvey(@Header("token") String token, @Field("action") String action, @Field("page") int page, @Field("event") int event);

        /**
         * answers is a JSONArray, so the field value sent is its toString() text, a JSON array
         * literal.
         */
        @FormUrlEncoded @POST("/")
        SendAnswerPayload fetchSendSurveyAnswer(@Header("token") String token, @Field("action") String action, @Field("survey") int surveyId, @Field("hour") String hour, @Field("answers") JSONArray answers);

        @FormUrlEncoded @POST("/")
        CheckCodePayload checkCode(@Header("token") String token, @Field("action") String action, @Field("event") int event, @Field("eventId") int eventId, @Field("checksum") String checkSum, @Field("code") String code);

        @FormUrlEncoded @POST("/")
        RestrictedAccessTextPayload getRestrictedAccessText(@Header("token") String token, @Field("action") String action, @Field("event") int event);

        @FormUrlEncoded @POST("/")
        RestrictedAccessCheckPayload checkRestrictedAccess(@Header("token") String token, @Field("action") String action, @Field("eventId") int eventId, @Field("event") int event, @Field("type") String typeAccess);

        /**
         * myId goes out as the user field and hisId as the friend field.
         */
        @FormUrlEncoded @POST("/")
        ResultWithMessagePayload requestFriendship(@Header("token") String token, @Field("action") String action, @Field("event") int event, @Field("user") int myId, @Field("friend") int hisId, @Field("message") String message);

        @FormUrlEncoded @POST("/")
        ResultWithMessagePayload acceptInvitation(@Header("token") String token, @Field("action") String action, @Field("event") int event, @Field("invitation") String invitationId);

        /**
         * rating is sent as a plain integer form field, with the user id beside the talk id.
         */
        @FormUrlEncoded @POST("/")
        RatingPayload ratingSession(@Header("token") String token, @Field("action") String action, @Field("talk") int idSession, @Field("user") int userId, @Field("rating") int rating);

        /**
         * Reads back one user's rating of a talk; a reply without a rating field gives 0.
         */
        @FormUrlEncoded @POST("/")
        GetRatingPayload getRatingSession(@Header("token") String token, @Field("action") String action, @Field("user") int userId, @Field("talk") int idSession);

        @FormUrlEncoded @POST("/")
        RatingPayload ratingSummary(@Header("token") String token, @Field("action") String action, @Field("summary") int idSummary, @Field("user") int userId, @Field("rating") int rating);

        @FormUrlEncoded @POST("/")
        GetRatingPayload getRatingSummary(@Header("token") String token, @Field("action") String action, @Field("user") int userId, @Field("summary") int idSummary);
    }
}
