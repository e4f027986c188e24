package com.prilevio.yybchannel;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The YYB channel's lifecycle entry points as Reflection reaches them, recording each call. */
public class YYBChannel {
    public static final List<String> calls = new ArrayList<>();

    public static void onStart() {
        calls.add("onStart");
    }

    public static void onPause() {
        calls.add("onPause");
    }

    public static void onAttachedToWindow(Activity activity) {
        calls.add("onAttachedToWindow");
    }
}
