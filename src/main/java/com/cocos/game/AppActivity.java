/*
 * Gates the game behind a consent dialog that opens on creation. Agreeing leaves the activity
 * running, and cancelling finishes it.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import com.ad.utils.DialogUtils;

/**
 * The app's start: shows the consent dialog when it is created.
 */
public class AppActivity extends Activity implements DialogUtils.DialogUtilsListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is both the dialog's host and the listener its buttons call back.
        DialogUtils.userAgreeDialog(this, this);
    }

    @Override
    public void onAgreeClick() {
        // The dialog has closed; the game runs here, and its engine is not part of this project.
    }

    @Override
    public void onCancel() {
        // 如您拒绝，将无法进入游戏
        finish();
    }
}
