/*
 * Lists people from the first page with no category filter, each shown as name and company.
 */
package com.obmebex.app.internal.people;

import com.obmebex.app.internal.RowsFragment;
import com.obmebex.app.repositories.production.ProductionPeopleRepository;
import com.obmebex.app.values.Person;

import org.androidannotations.annotations.EFragment;

import java.util.List;

@EFragment
public class PeopleFragment extends RowsFragment {

    @Override
    protected void addRows(List<String> rows) {
        for (Person person : new ProductionPeopleRepository().fetchAll(new int[0], 1)) {
            // Example: a person named X at company Y gives the row "X - Y".
            rows.add(person.getName() + " - " + person.getCompany());
        }
    }
}
