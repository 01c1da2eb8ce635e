package com.selvobex.turntabledecision.Utils;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's pages. TurntableDecisionApplication keeps track of the open activities.
 */
public class BaseActivity extends AppCompatActivity {
}
