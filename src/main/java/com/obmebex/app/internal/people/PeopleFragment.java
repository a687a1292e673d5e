package com.obmebex.app.internal.people;

import com.obmebex.app.R;
import com.obmebex.app.internal.RowsFragment;
import com.obmebex.app.repositories.production.ProductionPeopleRepository;
import com.obmebex.app.values.Person;

import org.androidannotations.annotations.EFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The event's people: name and company.
 */
@EFragment(R.layout.rows)
public class PeopleFragment extends RowsFragment {

    @Override
    protected List<String> loadRows() {
        List<String> rows = new ArrayList<>();
        for (Person person : new ProductionPeopleRepository().fetchAll(new int[0], 1)) {
            rows.add(person.getName() + " - " + person.getCompany());
        }
        return rows;
    }
}
