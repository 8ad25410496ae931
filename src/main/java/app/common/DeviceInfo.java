package app.common;

import android.os.Build;

import kotlin.text.StringsKt;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** Maker and model as the report's deviceModel, cut to 64 characters. */
    public static String model() {
        // take never fails on short names. A 70-character name keeps its first 64.
        return StringsKt.take(Build.MANUFACTURER + " " + Build.MODEL, 64);
    }
}
