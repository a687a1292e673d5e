/*
 * Robolectric tests of the app's screens, run against the local test server with a seeded account
 * signed in before each one. Each test drives a fresh menu activity through Start's helpers,
 * either clicking a section row and reading the rows of the screen it opens, or filling the
 * sign-in form of a fresh launcher.
 */
package com.obmebex.app;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.chatDispatcher.events.UnsubscribeToChannelAction;
import com.obmebex.app.internal.explore.ExploreFragment;
import com.obmebex.app.internal.navigationMenu.MenuActivity_;
import com.obmebex.app.repositories.production.ProductionLoginRepository;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.obmebex.app.Start.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private MenuActivity_ menu;

    /**
     * The sign-in must come before the menu is built, so that the menu starts with the stored user
     * and token already in place.
     */
    @Before
    public void signInAna() throws Exception {
        TestServer.start();
        new ProductionLoginRepository().loginViaEmail("ana@fispal.example", "senha123");
        menu = Robolectric.buildActivity(MenuActivity_.class).setup().get();
    }

    /**
     * getNextStartedActivity gives the next intent this activity started, so the test passes only
     * when the finish led to that class.
     */
    private void assertOpened(Activity activity, Class<?> next) {
        assertTrue(activity.isFinishing());
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInShowsTheErrorOrOpensTheMenu() throws Exception {
        // While signed in, the launcher forwards straight to the menu; after the preferences are
        // cleared, the next launcher stays on the sign-in form.
        assertOpened(launcher(), MenuActivity_.class);
        new UserPrefs_(menu).edit().clear().apply();
        Activity launcher = launcher();
        // An empty password shows the required-fields error and leaves the launcher open; the
        // right password then forwards it.
        signIn(launcher, "ana@fispal.example", "");
        assertEquals("Preencha os campos obrigatórios", launcher.<TextView>findViewById(R.id.error).getText().toString());
        assertFalse(launcher.isFinishing());
        signIn(launcher, "ana@fispal.example", "senha123");
        assertOpened(launcher, MenuActivity_.class);
    }

    @Test
    public void menuListsTheSectionsAndShowsExplore() {
        ListView sections = menu.findViewById(R.id.sections);
        assertEquals(asList("Explore", "Usuários", "Mensagens", "Perfil", "Compartilhar", "Sair"), items(sections));
        // Each of the six rows must carry a left compound drawable as its icon.
        for (int i = 0; i < 6; i++) {
            assertNotNull(((TextView) sections.getAdapter().getView(i, null, null)).getCompoundDrawables()[0]);
        }
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ExploreFragment);
    }

    @Test
    public void exploreListsTheTalks() throws Exception {
        assertEquals(asList("Auditório 1: Automação na indústria de alimentos", "Auditório 2: Embalagens sustentáveis",
                "Auditório 1: Refrigeração: dias de inovação"), open(menu, 0));
    }

    @Test
    public void usersListsTheOthers() throws Exception {
        assertEquals("Bruno Lima - Sinnapse Labs", open(menu, 1).get(0));
    }

    @Test
    public void messagesListTheChats() throws Exception {
        assertTrue(open(menu, 2).contains("Bruno Lima"));
    }

    @Test
    public void profileShowsTheUser() throws Exception {
        assertEquals(asList("Ana Souza", "ana@fispal.example", "Sem cargo"), open(menu, 3));
    }

    @Test
    public void shareStartsTheChooserAndStays() {
        choose(menu, 4);
        // Sharing wraps the share intent in a chooser, read back through EXTRA_INTENT, and the
        // menu is not finished.
        Intent share = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.obmebex.fispalTec18"));
        assertFalse(menu.isFinishing());
    }

    @Test
    public void signOutClearsTheUserAndOpensTheSignInForm() {
        // A one-element array, because the anonymous subscriber cannot assign a captured local
        // int.
        int[] posted = {0};
        // The count is read right after the click, so sign-out must post exactly one
        // UnsubscribeToChannelAction on the application's bus before choose returns.
        ObmebexApplication_.getInstance().EVENT_DISPATCHER.register(new Object() {
            @Subscribe
            public void on(UnsubscribeToChannelAction action) {
                posted[0]++;
            }
        });
        choose(menu, 5);
        assertEquals("", new UserPrefs_(menu).token().get());
        assertEquals(1, posted[0]);
        assertOpened(menu, LaunchChooserActivity.class);
        assertNotNull(launcher().findViewById(R.id.email));
    }
}
