/*
 * Lists every talk as venue name and talk title, walking the categories and then each category's
 * venues.
 */
package com.obmebex.app.internal.explore;

import com.obmebex.app.api.payloads.CategoryPayload;
import com.obmebex.app.api.payloads.GeneralCategoriesPayLoad;
import com.obmebex.app.internal.RowsFragment;
import com.obmebex.app.repositories.production.ProductionCategoriesRepository;
import com.obmebex.app.values.Session;
import com.obmebex.app.values.Venue;

import org.androidannotations.annotations.EFragment;

import java.util.ArrayList;
import java.util.List;

@EFragment
public class ExploreFragment extends RowsFragment {

    @Override
    protected void addRows(List<String> rows) {
        ProductionCategoriesRepository repository = new ProductionCategoriesRepository();
        // Only the first page of categories is read.
        GeneralCategoriesPayLoad days = repository.fetchCategories(1);
        // A null reply gives an empty loop rather than a crash.
        for (CategoryPayload day : days == null ? new CategoryPayload[0] : days.getEventCategories()) {
            // One request per category, made in turn, so rows appear only after all of them
            // return.
            List<Venue> venues = repository.fetchTalksByCategory(day.getCategoryId());
            for (Venue venue : venues == null ? new ArrayList<Venue>() : venues) {
                for (Session talk : venue.getSessions()) {
                    // Example: venue "Hall A" with talk "Keynote" gives the row "Hall A: Keynote".
                    rows.add(venue.getName() + ": " + talk.getTitle());
                }
            }
        }
    }
}
