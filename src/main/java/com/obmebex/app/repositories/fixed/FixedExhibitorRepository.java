/*
 * Returns fixed exhibitor data through ExhibitorRepository, with no network calls. Every exhibitor
 * built here has id 1, the same preview values and a bundled drawable as its logo. The page and
 * filter arguments are not used, and the business category list holds a single entry.
 */
package com.obmebex.app.repositories.fixed;

import com.obmebex.app.R;
import com.obmebex.app.api.payloads.BussinessCategoryPayload;
import com.obmebex.app.repositories.resources.ExhibitorRepository;
import com.obmebex.app.values.Exhibitor;

import java.util.ArrayList;
import java.util.List;

public class FixedExhibitorRepository implements ExhibitorRepository {
    @Override
    public List<Exhibitor> fetchAll(int page) {
        List<Exhibitor> exhibitors = new ArrayList<>();

        // Gives the same twenty entries for any page number.
        for(int i=0; i < 20; i++){
            exhibitors.add(createExhibitor());
        }
        return exhibitors;
    }

    @Override
    public List<Exhibitor> fetchFiltered(String category, int page) {
        List<Exhibitor> exhibitors = new ArrayList<>();
        // The category argument is ignored, and any filter yields four entries.
        for(int i=0; i<4; i++){
            exhibitors.add(createExhibitor());
        }
        return exhibitors;
    }

    @Override
    public List<BussinessCategoryPayload> fetchBussinessCategories() {

        BussinessCategoryPayload category1 = new BussinessCategoryPayload();

        // The only business category, with id "02".
        category1.setCategoryId("02");
        category1.setName("Bussiness CAtegory 01");


        List<BussinessCategoryPayload> listc = new ArrayList<>();

        listc.add(category1);

        return listc;
    }

    @Override
    public Exhibitor fetchDetails(long id) {
        // Ignores the requested id and returns the same preview exhibitor that the list methods
        // use.
        return Exhibitor.createPreview(1L,"GitHub", "android.resource://com.obmebex.fispalTec18/" + R.drawable.logo_placeholder,
                "","","");
    }

    private Exhibitor createExhibitor(){
        return Exhibitor.createPreview(1L,"Github", "android.resource://com.obmebex.fispalTec18/" + R.drawable.logo_placeholder,
                "","","");
    }
}
