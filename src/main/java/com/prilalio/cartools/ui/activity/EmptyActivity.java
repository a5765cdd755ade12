/*
 * Closes itself at once in onCreate, showing no layout and doing nothing else.
 */
package com.prilalio.cartools.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class EmptyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
