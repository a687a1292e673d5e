package com.obmebex.app;

import android.app.Activity;

public class LaunchChooserActivity extends Activity {
}
