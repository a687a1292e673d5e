package com.obmebex.app.internal.navigationMenu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obmebex.app.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * The menu: the sections on one side, the chosen section's screen in the content area.
 */
@EActivity(R.layout.menu)
public class MenuActivity extends FragmentActivity {

    @ViewById
    ListView sections;

    @AfterViews
    void listSections() {
        ArrayAdapter<Section> adapter = new ArrayAdapter<Section>(this, 0, Section.createSections(this)) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                TextView row = view == null ? new TextView(getContext()) : (TextView) view;
                row.setText(getItem(position).getTitle());
                row.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getIconResourceId(), 0, 0, 0);
                return row;
            }
        };
        sections.setAdapter(adapter);
        sectionsItemClicked(adapter.getItem(0));
    }

    @ItemClick
    void sectionsItemClicked(Section section) {
        Fragment fragment = section.getFragmentForSection();
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }
}
