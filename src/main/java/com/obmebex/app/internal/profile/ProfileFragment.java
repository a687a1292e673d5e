package com.obmebex.app.internal.profile;

import android.support.v4.app.Fragment;

import org.androidannotations.annotations.EFragment;

@EFragment
public class ProfileFragment extends Fragment {
}
