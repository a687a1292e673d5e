/*
 * Base for the menu's list screens. The subclass fills a list of strings on a background thread,
 * then show puts them in a simple one-line list on the main thread.
 */
package com.obmebex.app.internal;

import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;

import java.util.ArrayList;
import java.util.List;

/** A section screen: loads its rows off the main thread, then lists them. */
@EFragment
public abstract class RowsFragment extends ListFragment {

    /**
     * Runs once the view is built, on a background thread, so the fetches inside addRows never
     * block the main thread.
     */
    @AfterViews
    @Background
    protected void load() {
        List<String> items = new ArrayList<>();
        addRows(items);
        show(items);
    }

    /**
     * AndroidAnnotations posts this to the main thread and drops it if the view was destroyed
     * meanwhile, so leaving a screen during a slow fetch touches no dead list.
     */
    @UiThread
    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    protected void show(List<String> items) {
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, items));
    }

    /**
     * Called off the main thread, so implementations may block on network calls but must not touch
     * views.
     */
    protected abstract void addRows(List<String> rows);
}
