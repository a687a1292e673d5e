/*
 * Drives every production repository over HTTP against the local SinnapseServer, checking both the
 * parsed results and what sign-in writes to UserPrefs. Preferences are cleared before each test,
 * while the server keeps its data for the whole run, so tests that need an account sign up a fresh
 * user under a random email. Tests with several users record each token so actAs can switch the
 * stored identity. The last two tests cover fallbacks: a token the server refuses, and the server
 * stopped, where each call returns an empty or default value, while sendMessage is expected to
 * throw RetrofitError.
 */
package com.obmebex.app.repositories.production;

import android.graphics.Bitmap;

import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.TestServer;
import com.obmebex.app.api.payloads.AuthenticationResponsePayload;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.internal.messages.UserMessage;
import com.obmebex.app.internal.search.SearchResult;
import com.obmebex.app.values.Answer;
import com.obmebex.app.values.Person;
import com.obmebex.app.values.Position;
import com.obmebex.app.values.Venue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import retrofit.RetrofitError;

import static org.junit.Assert.*;

/**
 * The web API jobs through the production repositories, against the Sinnapse stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductionRepositoriesTest {
    private final ProductionLoginRepository login = new ProductionLoginRepository();
    private final ProductionPeopleRepository people = new ProductionPeopleRepository();
    /**
     * Maps each signed-up user id to the token the server issued, so actAs can restore it later.
     */
    private final Map<Integer, String> tokens = new HashMap<>();
    private UserPrefs_ prefs;

    @Before
    public void startServer() throws Exception {
        TestServer.start();
        prefs = new UserPrefs_(ObmebexApplication_.getInstance());
        prefs.edit().clear().apply();
    }

    /** Signs up a new user, which signs them in, and returns the id. */
    private int signUp(String name) {
        AuthenticationResponsePayload payload = login.registerNewUser(UUID.randomUUID() + "@fispal.example", name, "segredo");
        // User ids are long in User but int in the people and chat calls, hence the casts.
        tokens.put((int) payload.getUser().id, payload.getToken());
        return (int) payload.getUser().id;
    }

    private void actAs(int id) {
        // Writes the user id and token in one edit so that the next repository call authenticates
        // as that user; the id must come from signUp in this test.
        prefs.edit().userId().put((long) id).token().put(tokens.get(id)).apply();
    }

    private List<String> names(List<Person> persons) {
        return persons.stream().map(Person::getName).collect(Collectors.toList());
    }

    @Test
    public void signUpThenSignInStoresTheUser() {
        String email = UUID.randomUUID() + "@fispal.example";
        long id = login.registerNewUser(email, "Dora Lins", "segredo").getUser().id;
        // Clearing between sign-up and sign-in shows that the values checked below are written by
        // loginViaEmail itself.
        prefs.edit().clear().apply();

        AuthenticationResponsePayload payload = login.loginViaEmail(email, "segredo");
        assertEquals(id, (long) prefs.userId().get());
        assertEquals(payload.getToken(), prefs.token().get());
        // A new user has not chosen a Position yet.
        assertFalse(prefs.hasPosition().get());
        assertTrue(prefs.userObject().get().contains("Dora Lins"));
        assertTrue(login.requestNewPassword(email));
        assertFalse(login.requestNewPassword("ninguem@fispal.example"));
    }

    @Test
    public void rejectedSignInsGiveTheServersErrorAndStoreNothing() {
        assertEquals("Usuário ou senha inválidos", login.loginViaEmail("ana@fispal.example", "errada").getError());
        // An empty password is reported by field name, not by the server's error text.
        assertArrayEquals(new String[]{"password"}, login.loginViaEmail("ana@fispal.example", "").getMissingFields());
        assertEquals("E-mail já cadastrado", login.registerNewUser("ana@fispal.example", "Ana", "x").getError());
        // None of the rejected calls may store a token, so the preference keeps its empty default.
        assertEquals("", prefs.token().get());
    }

    @Test
    public void socialSignInsFindTheirAccounts() {
        // A known Facebook token returns 1 and stores user id 1, another seeded token gives -1 and
        // an unknown one gives 0; LinkedIn answers only true or false.
        assertEquals(1, login.loginViaFacebook("fb-ana"));
        assertEquals(1L, (long) prefs.userId().get());
        assertEquals(-1, login.loginViaFacebook("fb-carla"));
        assertEquals(0, login.loginViaFacebook("fb-desconhecido"));
        assertTrue(login.loginViaLinkedin("li-bruno"));
        assertEquals(2L, (long) prefs.userId().get());
        assertFalse(login.loginViaLinkedin("li-desconhecido"));
    }

    @Test
    public void savingAPositionStoresItAndKeepsTheToken() {
        signUp("Edu");
        String token = prefs.token().get();
        // Index 1 of the loaded positions is the one named Expositor, whose name then appears in
        // the stored user JSON, and saving it must leave the token unchanged.
        assertTrue(login.savePosition(login.loadPositions().get(1)));
        assertTrue(prefs.hasPosition().get());
        assertTrue(prefs.userObject().get().contains("Expositor"));
        assertEquals(token, prefs.token().get());
    }

    @Test
    public void anAccessCodeOpensItsRestrictedArea() {
        signUp("Fabi");
        ProductionSummaryRepository summaries = new ProductionSummaryRepository();
        assertFalse(login.getRestrictedAccessText().getText().isEmpty());
        // The order matters: the check is false before any code, a wrong code gives false, and
        // only after the right code does the same check pass for event 70 and type vip.
        assertFalse(summaries.checkRestrictedAccess(70, "vip").isResult());
        assertFalse(login.checkCode(70, "", "ERRADO").isResult());
        assertTrue(login.checkCode(70, "", "VIP2018").isResult());
        assertTrue(summaries.checkRestrictedAccess(70, "vip").isResult());
    }

    @Test
    public void peopleAreListedFilteredByBusinessCategoriesAndDetailed() {
        login.loginViaEmail("ana@fispal.example", "senha123");
        // An empty category array lists everyone except the signed-in user, while categories 3 and
        // 12 together narrow the list to one person.
        List<String> all = names(people.fetchAll(new int[0], 1));
        assertTrue(all.containsAll(Arrays.asList("Bruno Lima", "Carla Dias")));
        assertFalse(all.contains("Ana Souza"));
        assertEquals(Arrays.asList("Bruno Lima"), names(people.fetchAll(new int[]{3, 12}, 1)));
        assertEquals("Frio Forte", people.fetchDetails(3).getCompany());
    }

    @Test
    public void anAcceptedInvitationMakesBothFriendsAndADeniedOneGoes() {
        int gil = signUp("Gil");
        int hugo = signUp("Hugo");
        int iara = signUp("Iara");
        // Two users invite a third, each under their own token; the invitee then sees both
        // invitations in the order they were sent.
        actAs(gil);
        assertTrue(people.requestFriendship(gil, hugo, "oi").isResult());
        actAs(iara);
        assertTrue(people.requestFriendship(iara, hugo, "olá").isResult());
        actAs(hugo);
        List<Person> invitations = people.fetchInvitations(1);
        assertEquals(Arrays.asList("Gil", "Iara"), names(invitations));
        // Accepting passes the String id and denying parses it to an int; afterwards no
        // invitations remain, and the friendship shows from both sides.
        assertTrue(people.acceptInvitation(invitations.get(0).getInvitationId()));
        assertTrue(people.denyInvitation(Integer.parseInt(invitations.get(1).getInvitationId())));
        assertTrue(people.fetchInvitations(1).isEmpty());
        assertEquals(Arrays.asList("Gil"), names(people.fetchFriends(1)));
        actAs(gil);
        assertEquals(Arrays.asList("Hugo"), names(people.fetchFriends(1)));
    }

    @Test
    public void editingTheProfileRewritesTheStoredUser() {
        int id = signUp("Jana");
        ProductionProfileRepository profile = new ProductionProfileRepository();
        // A null Bitmap keeps any photo out of the stored user; sending one stores a path built
        // from the user id, photos/<id>.png.
        assertTrue(profile.editProfile("Joana", "Prado", "j@fispal.example", "", 1, "", "Sinnapse Labs", "", "Recife", "PE", null));
        assertTrue(prefs.userObject().get().contains("\"name\":\"Joana\""));
        assertFalse(prefs.userObject().get().contains("photos/"));
        assertTrue(profile.editProfile("Joana", "Prado", "j@fispal.example", "", 1, "", "", "", "", "",
                Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
        assertTrue(prefs.userObject().get().contains("photos/" + id + ".png"));
    }

    @Test
    public void aSentMessageIsReadBackFromItsChat() {
        int kaio = signUp("Kaio");
        ProductionChatRepository chat = new ProductionChatRepository();
        // Deriving the chat id from the sender gives each run a chat that holds only this message;
        // receiver 1 is the seeded user whose name getChatsToken reports first.
        chat.sendMessage("1", "chat-" + kaio, kaio, "Tudo bem?");
        assertEquals("Ana Souza", chat.getChatsToken().get(0).getName());
        List<UserMessage> messages = chat.loadMessages("chat-" + kaio, 1);
        assertEquals(1, messages.size());
        assertEquals("Tudo bem?", messages.get(0).getMessage());
        // The sender id comes back as the String form of the int passed to sendMessage.
        assertEquals(String.valueOf(kaio), messages.get(0).getSenderId());
    }

    @Test
    public void theScheduleGivesDaysTalksDetailsAndVotes() {
        ProductionCategoriesRepository categories = new ProductionCategoriesRepository();
        assertEquals("16 de maio", categories.fetchCategories(1).getEventCategories()[1].getName());
        // Talks are fetched by a day's category id given as a String, and come back as venues in
        // order, each with its sessions.
        List<Venue> firstDay = categories.fetchTalksByCategory("1");
        assertEquals("Auditório 1", firstDay.get(0).getName());
        assertEquals("Automação na indústria de alimentos", firstDay.get(0).getSessions().get(0).getTitle());
        ProductionSessionRepository sessions = new ProductionSessionRepository();
        assertEquals(2, sessions.fetchAll().get(0).getSessions().size());
        assertEquals("Frio com menos energia", sessions.fetchDetails(3).getDescription());
        int lia = signUp("Lia");
        // A rating is stored per session and user, so reading it back for the same pair gives 4.
        assertTrue(sessions.ratingSession(3, lia, 4).isResult());
        assertEquals(4, sessions.getRating(3, lia).getRating());
    }

    @Test
    public void speakersAreListedAndDetailed() {
        ProductionSpeakerRepository speakers = new ProductionSpeakerRepository();
        assertEquals(2, speakers.fetchAll(1).size());
        assertEquals("Pesquisador em embalagens", speakers.fetchDetails(2).getDescription());
    }

    @Test
    public void sponsorsAndExhibitorsAreListedFilteredAndDetailed() {
        ProductionSponsorRepository sponsors = new ProductionSponsorRepository();
        ProductionExhibitorRepository exhibitors = new ProductionExhibitorRepository();
        assertEquals("Robótica Sul", sponsors.fetchAll(1).get(1).getName());
        assertEquals("São Paulo", sponsors.fetchDetails(1).getCity());
        assertEquals(3, exhibitors.fetchAll(1).size());
        // Filtering by category 12 leaves one of the three exhibitors.
        assertEquals("Robótica Sul", exhibitors.fetchFiltered("12", 1).get(0).getName());
        assertEquals(1, exhibitors.fetchFiltered("12", 1).size());
        assertEquals(3, exhibitors.fetchBussinessCategories().size());
        assertEquals("Câmaras frias", exhibitors.fetchDetails(2).getDescription());
    }

    @Test
    public void summariesAreListedDetailedAndVoted() {
        ProductionSummaryRepository summaries = new ProductionSummaryRepository();
        assertEquals(2, summaries.fetchAll(1).size());
        assertEquals("Rotulagem", summaries.fetchDetails(2).getTitle());
        int mel = signUp("Mel");
        // Abstract ratings are kept per abstract and user, like session ratings.
        assertTrue(summaries.ratingSummary(2, mel, 5).isResult());
        assertEquals(5, summaries.getRatingSummary(2, mel).getRating());
    }

    @Test
    public void beaconsAreListedForASignedInUser() {
        signUp("Nina");
        // Beacon listing needs a signed-in user, hence the sign-up first.
        assertEquals(2, new ProductionBeaconsRepository().fetchAll().size());
    }

    @Test
    public void aCouponCodeIsKeptForItsKind() {
        signUp("Otto");
        ProductionGetCoupomRepository coupons = new ProductionGetCoupomRepository();
        // The same request returns the same code, starting INGRESSO-70- for type ingresso and
        // event 70, while another type gets a different code.
        String code = coupons.fetchAll(70, "vip", "ingresso").getCode();
        assertTrue(code.startsWith("INGRESSO-70-"));
        assertEquals(code, coupons.fetchAll(70, "vip", "ingresso").getCode());
        assertNotEquals(code, coupons.fetchAll(70, "vip", "brinde").getCode());
    }

    @Test
    public void surveyAnswersAreCheckedAgainstTheirOptions() {
        signUp("Pia");
        ProductionGetSurveyRepository surveys = new ProductionGetSurveyRepository();
        List<Answer> answers = surveys.fetchAll(1).get(0).getAnswers();
        // Sending the survey's own options is accepted, while an Answer with id 9, which is not
        // among them, is rejected with the server's message.
        assertEquals("Resposta registrada", surveys.fetchSendAnswer(1, "10:00", answers));
        Answer unknown = new Answer();
        unknown.id = 9;
        assertEquals("Resposta inválida", surveys.fetchSendAnswer(1, "10:05", Arrays.asList(unknown)));
    }

    @Test
    public void scoresAddUpOncePerScene() {
        signUp("Rui");
        ProductionScoreRepository scores = new ProductionScoreRepository();
        // A second add for scene 1 does not count again, so 3 from scene 1 plus 2 from scene 2
        // gives 5, both from the add call and from fetchAll.
        scores.fetchAddScore(1, "robo", 3);
        scores.fetchAddScore(1, "robo", 3);
        assertEquals("5", scores.fetchAddScore(2, "robo", 2).getScore());
        assertEquals("5", scores.fetchAll("robo").getScore());
    }

    @Test
    public void searchFindsPeopleAndTalksHoldingTheWord() {
        signUp("Sara");
        // A lowercase query finds a name written with a capital, so matching ignores case in names
        // and in talk titles.
        SearchResult result = new ProductionSearchRepository().searchFor("dias");
        assertEquals(Arrays.asList("Carla Dias"), names(result.getPersons()));
        assertEquals("Refrigeração: dias de inovação", result.getSessions().get(0).getTitle());
    }

    @Test
    public void aRefusedTokenGivesEachCallsFallback() {
        // A token the server refuses, with user id 1 stored, gives each call its fallback: an
        // empty list, an error message, score 1, an empty coupon code or answer text, a null
        // search result and a false save.
        prefs.edit().token().put("recusado").userId().put(1L).apply();
        assertTrue(people.fetchAll(new int[]{3}, 1).isEmpty());
        assertEquals("Erro ao requisitar amizade, tente novamente", people.requestFriendship(1, 2, "oi").getMessage());
        assertTrue(new ProductionChatRepository().getChatsToken().isEmpty());
        assertThrows(RetrofitError.class, () -> new ProductionChatRepository().sendMessage("2", "1", 1, "oi"));
        assertEquals("1", new ProductionScoreRepository().fetchAll("robo").getScore());
        assertEquals("", new ProductionGetCoupomRepository().fetchAll(70, "vip", "ingresso").getCode());
        assertEquals("", new ProductionGetSurveyRepository().fetchSendAnswer(1, "", new ArrayList<Answer>()));
        assertNull(new ProductionSearchRepository().searchFor("dias"));
        assertFalse(login.savePosition(new Position()));
    }

    @Test
    public void withTheServerDownEachCallGivesItsFallback() throws Exception {
        // With the server stopped every call fails to connect; the finally starts it again so that
        // later tests have a server.
        TestServer.stop();
        try {
            AuthenticationResponsePayload failed = login.loginViaEmail("ana@fispal.example", "senha123");
            assertArrayEquals(new String[]{"email", "password"}, failed.getMissingFields());
            assertEquals(0, login.loginViaFacebook("fb-ana"));
            assertEquals("", login.registerNewUser("t@fispal.example", "T", "x").getError());
            assertNull(new ProductionCategoriesRepository().fetchCategories(1));
            assertTrue(new ProductionSessionRepository().fetchAll().isEmpty());
        } finally {
            TestServer.start();
        }
    }
}
