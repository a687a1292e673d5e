package com.obmebex.app.internal.explore;

import com.obmebex.app.api.payloads.CategoryPayload;
import com.obmebex.app.api.payloads.GeneralCategoriesPayLoad;
import com.obmebex.app.R;
import com.obmebex.app.internal.RowsFragment;
import com.obmebex.app.repositories.production.ProductionCategoriesRepository;
import com.obmebex.app.values.Session;
import com.obmebex.app.values.Venue;

import org.androidannotations.annotations.EFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The event's talks, day by day: venue and title.
 */
@EFragment(R.layout.rows)
public class ExploreFragment extends RowsFragment {

    @Override
    protected List<String> loadRows() {
        List<String> rows = new ArrayList<>();
        ProductionCategoriesRepository repository = new ProductionCategoriesRepository();
        GeneralCategoriesPayLoad days = repository.fetchCategories(1);
        if (days == null || days.getEventCategories() == null) {
            return rows;
        }
        for (CategoryPayload day : days.getEventCategories()) {
            List<Venue> venues = repository.fetchTalksByCategory(day.getCategoryId());
            for (Venue venue : venues == null ? new ArrayList<Venue>() : venues) {
                for (Session talk : venue.getSessions()) {
                    rows.add(venue.getName() + ": " + talk.getTitle());
                }
            }
        }
        return rows;
    }
}
