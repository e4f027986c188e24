/*
 * Hosts the Cocos2d-x game and passes each Android callback it receives to a static GMCoreManager
 * hook after calling super. onCreate also hands over the activity itself. The back key is the one
 * exception: it goes to GMCoreManager.onKeyDown in place of the framework's handling. A static
 * field keeps the most recently created instance for code that has no activity reference.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.prilevio.core.GMCoreManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main activity. Every lifecycle call is handed on to GMCoreManager.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Only onCreate sets this field, so it is null until the first onCreate and keeps pointing at
     * the last created activity even after that activity is destroyed.
     */
    private static AppActivity mInstance;

    public static AppActivity getInstance() {
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is stored before GMCoreManager runs, so code reached from
        // mainActivityOnCreate can already use getInstance().
        mInstance = this;
        GMCoreManager.mainActivityOnCreate(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        GMCoreManager.onAttachedToWindow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GMCoreManager.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GMCoreManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GMCoreManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GMCoreManager.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GMCoreManager.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GMCoreManager.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GMCoreManager.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GMCoreManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GMCoreManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The back key goes to the channel's exit flow, which decides whether the game closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true without calling super keeps the framework's default back handling from
        // running; other keys go through the normal path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GMCoreManager.onKeyDown();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
