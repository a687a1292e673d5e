/*
 * Defines the entries of the navigation menu. Each entry pairs a display title and a drawable
 * resource with a callback that produces the fragment for that entry. createSections builds the
 * list in display order and captures the activity so the callbacks can start other activities or
 * finish it. getFragmentForSection runs the callback on every call, so each call builds a new
 * fragment. Two callbacks do work besides building a fragment: the share entry opens a chooser and
 * returns null, and the logout entry clears state, opens the launch screen, finishes the activity
 * and returns an empty fragment.
 */
package com.obmebex.app.internal.navigationMenu;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.obmebex.app.LaunchChooserActivity;
import com.obmebex.app.R;
import com.obmebex.app.ObmebexApplication_;
import com.obmebex.app.authentication.UserPrefs_;
import com.obmebex.app.chatDispatcher.events.UnsubscribeToChannelAction;
import com.obmebex.app.internal.explore.ExploreFragment_;
import com.obmebex.app.internal.messages.MessagesFragment_;
import com.obmebex.app.internal.people.PeopleFragment_;
import com.obmebex.app.internal.profile.ProfileFragment_;
import com.obmebex.app.notification.NotificationHolder;

import java.util.ArrayList;
import java.util.List;

public class Section {

    private final String title;
    private final int iconResourceId;
    /**
     * getFragmentForSection invokes this anew on every call, and nothing here caches the fragment
     * it returns.
     */
    private final SectionFragmentCreation fragmentCreation;

    public Section(String title, int iconResourceId, SectionFragmentCreation creation) {
        this.title = title;
        this.iconResourceId = iconResourceId;
        this.fragmentCreation = creation;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    /**
     * Returns whatever the callback yields, so a caller gets null for the share entry and a blank
     * fragment for the logout entry.
     */
    public Fragment getFragmentForSection() {
        return fragmentCreation.constructSectionFragment();
    }

    /**
     * The order of the additions is the order of the returned list: Explore at index 0 through
     * logout at index 5, six entries in all. The activity is final because the anonymous callbacks
     * capture it.
     */
    public static List<Section> createSections(final Activity activity){
        List<Section> sectionList = new ArrayList<>();

        sectionList.add(new Section("Explore", R.drawable.explore_icon, new SectionFragmentCreation() {
            @Override
            public Fragment constructSectionFragment() {
                // The generated builder is called on each invocation, so every call yields a new
                // fragment instance.
                return ExploreFragment_.builder().build();
            }
        }));

        sectionList.add(new Section("Usuários", R.drawable.user_icon, new SectionFragmentCreation() {
            @Override
            public Fragment constructSectionFragment() {
                return PeopleFragment_.builder().build();
            }
        }));

        sectionList.add(new Section("Mensagens", R.drawable.messages_icon, new SectionFragmentCreation() {
            @Override
            public Fragment constructSectionFragment() {
                return MessagesFragment_.builder().build();
            }
        }));

        sectionList.add(new Section("Perfil", R.drawable.perfil_icon, new SectionFragmentCreation() {
            @Override
            public Fragment constructSectionFragment() {
                return ProfileFragment_.builder().build();
            }
        }));

        // Opens the system share chooser; no fragment is shown for this section
        sectionList.add(new Section("Compartilhar", R.drawable.ic_share_black_24dp, new SectionFragmentCreation() {
            @Override
            public Fragment constructSectionFragment() {
                try {
                    // ACTION_SEND with a text/plain type lets any app that accepts plain text
                    // appear in the chooser.
                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "fispalTec18");
                    intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.obmebex.fispalTec18\n\n");
                    // Wrapping the intent in createChooser shows the app picker every time instead
                    // of reusing a default handler.
                    activity.startActivity(Intent.createChooser(intent, "Escolha um"));
                }catch(Exception e){
                }
                return null;
            }
        }));


        // Logs out: clears notifications and stored user data, then returns to the launch screen
        sectionList.add(new Section("Sair", R.drawable.logout_icon, new SectionFragmentCreation() {
            @Override
            public Fragment constructSectionFragment() {
                // cancelAll removes every notification this app has posted before the stored user
                // data is cleared.
                NotificationManager nManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                nManager.cancelAll();
                UserPrefs_ userPrefs = new UserPrefs_(ObmebexApplication_.getInstance());
                // Clearing the whole preferences store also removes the token and user id that the
                // production repositories read for their calls.
                userPrefs.edit().clear().apply();

                NotificationHolder.removeAll();

                // Posts an UnsubscribeToChannelAction on the application-wide event dispatcher, so
                // its handlers react to the logout.
                ObmebexApplication_.getInstance().EVENT_DISPATCHER.post(new UnsubscribeToChannelAction());

                Intent i = new Intent(activity, LaunchChooserActivity.class);
                activity.startActivity(i);

                // Finishing after starting the launch screen takes this activity off the back
                // stack, so Back cannot return to the menu.
                activity.finish();
                // Returns a blank fragment rather than null, unlike the share entry.
                return new Fragment();
            }
        }));

        return sectionList;
    }

    /**
     * Single-method callback that each section uses to produce its fragment, or to act instead of
     * producing one.
     */
    public interface SectionFragmentCreation{
        public Fragment constructSectionFragment();
    }
}
