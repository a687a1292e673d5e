package com.obmebex.app.internal.explore;

import android.support.v4.app.Fragment;

import org.androidannotations.annotations.EFragment;

@EFragment
public class ExploreFragment extends Fragment {
}
