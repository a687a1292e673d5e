package com.obmebex.app.internal.people;

import android.support.v4.app.Fragment;

import org.androidannotations.annotations.EFragment;

@EFragment
public class PeopleFragment extends Fragment {
}
