// Stand-in for Walle's channel reader (com.meituan.android.walle:library, not served): the
// channel is read from the APK's signing block; an app run here carries none, so it is null.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
