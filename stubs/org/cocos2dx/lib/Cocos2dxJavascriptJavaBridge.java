// Stand-in for the Cocos2d-x script bridge: there is no script engine here, so the script the
// game would run is logged, showing what the game's script received.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.d("Cocos2dxJavascriptJavaBridge", script);
    }
}
