/*
 * Lists the sections from Section.createSections and swaps the chosen section's fragment into the
 * content area. The first section opens at start.
 */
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

/** The menu: the sections beside the chosen section's screen. */
@EActivity(R.layout.menu)
public class MenuActivity extends FragmentActivity {

    @ViewById
    ListView sections;

    @AfterViews
    void listSections() {
        // Layout id 0 is never inflated, because getView builds each row itself.
        sections.setAdapter(new ArrayAdapter<Section>(this, 0, Section.createSections(this)) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Makes a new TextView on every call instead of reusing the recycled view, and
                // draws the section's icon left of its title.
                TextView row = new TextView(getContext());
                row.setText(getItem(position).getTitle());
                row.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getIconResourceId(), 0, 0, 0);
                return row;
            }
        });
        // Opens the first section directly, since no click happens at start; this is what fills
        // the content area.
        sectionsItemClicked((Section) sections.getItemAtPosition(0));
    }

    @ItemClick
    void sectionsItemClicked(Section section) {
        Fragment fragment = section.getFragmentForSection();
        // A section without a fragment leaves the current screen in place.
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }
}
