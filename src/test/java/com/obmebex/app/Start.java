/*
 * Runs the sign-in screen and the menu under Robolectric from a plain main method, printing what
 * they show, and supplies the helpers the screen tests reuse. The run test prints the form fields,
 * signs in when the email system property is set, and, once the launcher has finished, prints the
 * menu titles and the rows of the first four sections. All waiting polls a condition while
 * draining the main looper.
 */
package com.obmebex.app;

import android.app.Activity;
import android.support.v4.app.ListFragment;
import android.widget.ListView;
import android.widget.TextView;

import com.obmebex.app.internal.navigationMenu.MenuActivity_;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The start command (see README), with Robolectric as the host; the screen tests take its steps.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Runs this class through JUnitCore with preinstrumented jars turned off, prints each
     * failure's stack trace, and exits with status 0 whatever the outcome.
     */
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        JUnitCore.runClasses(Start.class).getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(0);
    }

    @Test
    public void run() throws Exception {
        TestServer.start();
        Activity launcher = launcher();
        for (int id : new int[]{R.id.email, R.id.password, R.id.sign_in}) {
            TextView view = launcher.findViewById(id);
            // Prints "hint: text", or just the text when the view has no hint.
            System.out.println((view.getHint() == null ? "" : view.getHint() + ": ") + view.getText());
        }
        if (System.getProperty("email") != null) {
            signIn(launcher, System.getProperty("email"), System.getProperty("password", ""));
            System.out.println(launcher.<TextView>findViewById(R.id.error).getText());
        }
        // A finishing launcher has forwarded to the menu, so only then is the menu built and read.
        if (launcher.isFinishing()) {
            MenuActivity_ menu = Robolectric.buildActivity(MenuActivity_.class).setup().get();
            List<String> titles = items(menu.findViewById(R.id.sections));
            System.out.println(titles);
            for (int i = 0; i < 4; i++) {
                System.out.println("== " + titles.get(i) + "\n" + String.join("\n", open(menu, i)));
            }
        }
    }

    static Activity launcher() {
        return Robolectric.buildActivity(LaunchChooserActivity.class).setup().get();
    }

    /**
     * Tries up to 1000 times, 10 ms apart, draining the main looper each time; after about ten
     * seconds it returns without failing, so callers must check the outcome themselves.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Returns once the launcher finishes or the error view shows any text.
     */
    static void signIn(Activity launcher, String email, String password) throws InterruptedException {
        launcher.<TextView>findViewById(R.id.email).setText(email);
        launcher.<TextView>findViewById(R.id.password).setText(password);
        launcher.findViewById(R.id.sign_in).performClick();
        TextView error = launcher.findViewById(R.id.error);
        await(() -> launcher.isFinishing() || error.length() > 0);
    }

    static void choose(MenuActivity_ menu, int position) {
        // Clicks the row at that position without a row view, passing the position as the id too.
        menu.<ListView>findViewById(R.id.sections).performItemClick(null, position, position);
    }

    /** The rows the entry's screen shows once loaded. */
    static List<String> open(MenuActivity_ menu, int position) throws InterruptedException {
        // Idling the main looper commits the fragment change so the content fragment can be found;
        // its adapter may be set later, which is why the wait watches for it.
        choose(menu, position);
        ShadowLooper.idleMainLooper();
        ListFragment screen = (ListFragment) menu.getSupportFragmentManager().findFragmentById(R.id.content);
        await(() -> screen.getListAdapter() != null);
        return items(screen.getListView());
    }

    static List<String> items(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, null)).getText().toString());
        }
        return texts;
    }
}
