package com.obmebex.app.internal;

import android.support.v4.app.Fragment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.IgnoreWhen;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.List;

/**
 * A section screen: loads its rows off the main thread, then lists them.
 */
@EFragment
public abstract class RowsFragment extends Fragment {

    @ViewById
    protected ListView rows;

    @AfterViews
    protected void start() {
        load();
    }

    @Background
    protected void load() {
        show(loadRows());
    }

    @UiThread
    @IgnoreWhen(IgnoreWhen.State.VIEW_DESTROYED)
    protected void show(List<String> items) {
        rows.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, items));
    }

    protected abstract List<String> loadRows();
}
