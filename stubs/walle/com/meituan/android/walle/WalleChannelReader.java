// Stand-in for Walle's channel reader (com.meituan.android.walle), which no Maven repository serves:
// reads the channel that Walle writes into the APK's signing block; an APK without one (as here) has
// no channel, so it answers null.
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    /** Walle's id for its block in the APK Signing Block. */
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String APK_SIG_BLOCK_MAGIC = "APK Sig Block 42";

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return getChannel(context, null);
    }

    public static String getChannel(Context context, String defaultChannel) {
        ApplicationInfo info = context == null ? null : context.getApplicationInfo();
        String apk = info == null ? null : info.sourceDir;
        if (apk == null || !new File(apk).isFile()) {
            return defaultChannel;
        }
        try {
            String json = readChannelBlock(new File(apk));
            if (json == null) {
                return defaultChannel;
            }
            org.json.JSONObject object = new org.json.JSONObject(json);
            return object.optString("channel", defaultChannel);
        } catch (Exception e) {
            return defaultChannel;
        }
    }

    /** The UTF-8 payload of Walle's block, or null when the APK has no signing block or no such block. */
    private static String readChannelBlock(File apk) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            // End of central directory: the last record starting with 0x06054b50 (no comment assumed first).
            for (long eocd = length - 22; eocd >= Math.max(0, length - 22 - 0xffff); eocd--) {
                file.seek(eocd);
                if (Integer.reverseBytes(file.readInt()) != 0x06054b50) continue;
                file.seek(eocd + 16);
                long cdOffset = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
                if (cdOffset < 24) return null;
                file.seek(cdOffset - 16);
                byte[] magic = new byte[16];
                file.readFully(magic);
                if (!APK_SIG_BLOCK_MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) return null;
                file.seek(cdOffset - 24);
                long blockSize = Long.reverseBytes(file.readLong());
                long pos = cdOffset - blockSize - 8 + 8;
                long end = cdOffset - 24;
                while (pos + 12 <= end) {
                    file.seek(pos);
                    long pairLen = Long.reverseBytes(file.readLong());
                    int id = Integer.reverseBytes(file.readInt());
                    if (id == CHANNEL_BLOCK_ID) {
                        byte[] value = new byte[(int) (pairLen - 4)];
                        file.readFully(value);
                        return new String(value, StandardCharsets.UTF_8);
                    }
                    pos += 8 + pairLen;
                }
                return null;
            }
            return null;
        }
    }
}
