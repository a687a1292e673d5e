/*
 * Gives fixed sponsor data through SponsorRepository. fetchAll returns twenty preview entries for
 * any page. fetchDetails returns one fully populated exhibitor for any id, with links, a
 * description and a city that the preview entries leave empty.
 */
package com.obmebex.app.repositories.fixed;

import com.obmebex.app.R;
import com.obmebex.app.repositories.resources.SponsorRepository;
import com.obmebex.app.values.Exhibitor;

import java.util.ArrayList;
import java.util.List;

public class FixedSponsorRepository implements SponsorRepository {
    @Override
    public List<Exhibitor> fetchAll(int page) {
        List<Exhibitor> exhibitors = new ArrayList<>();

        for(int i=0; i < 20; i++){
            exhibitors.add(createExhibitor());
        }
        return exhibitors;
    }

    @Override
    public Exhibitor fetchDetails(long id) {
        // Uses the full create form rather than createPreview, so a detail view gets the extra
        // fields that list entries lack.
        return Exhibitor.create(1L,"Github", "android.resource://com.obmebex.fispalTec18/" + R.drawable.logo_placeholder,
                "", "http://www.google.com", "", "Awesome Tech Company", "http://www.facebook.com", "http://www.twitter.com", "http://www.instagram.com", null, "","S\u00e3o Paulo");
    }

    private Exhibitor createExhibitor(){
        return Exhibitor.createPreview(1L,"Github", "android.resource://com.obmebex.fispalTec18/" + R.drawable.logo_placeholder, "", "", "");
    }
}
