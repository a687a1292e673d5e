package com.obmebex.app.internal.messages;

import android.support.v4.app.Fragment;

import org.androidannotations.annotations.EFragment;

@EFragment
public class MessagesFragment extends Fragment {
}
