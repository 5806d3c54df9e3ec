package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's UMConfigure: the served SDK's obfuscated classes fail the JVM's bytecode
 * verifier under Robolectric. Analytics has no service here, so init does nothing.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
