package com.evrovan.dictation.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Splits onCreate into two hooks: onWillCreate runs before super.onCreate (theme, window
 * features), onDidCreate after it (content view and views).
 */
public abstract class AbstractActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        onWillCreate();
        super.onCreate(savedInstanceState);
        onDidCreate(savedInstanceState);
    }

    public void onWillCreate() {
    }

    public void onDidCreate(@Nullable Bundle savedInstanceState) {
    }
}
