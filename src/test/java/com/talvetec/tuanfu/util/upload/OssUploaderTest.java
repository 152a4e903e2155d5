/*
 * Uploads a small file through OssUploader, using the client that OSSHelper builds, against the
 * server AppBackend starts from stubs/data. It then checks the request code, the shape of the
 * object key and the stored bytes. The upload reports back through a callback, so the test waits
 * on a latch that either callback method releases.
 */
package com.talvetec.tuanfu.util.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.talvetec.stub.server.AppBackend;
import com.talvetec.stub.server.StubServer;
import com.talvetec.tuanfu.OSSHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A picture upload as the screens make it: OSSHelper's client, STS credentials from the server, the file stored in the bucket. */
@RunWith(RobolectricTestRunner.class)
public class OssUploaderTest {

    @Test
    public void uploadStoresTheFileUnderItsObjectKey() throws Exception {
        // Starting the server gives the test uploadDir(), where the uploaded object is read back
        // at the end.
        StubServer server = AppBackend.start(new File("stubs/data"));
        Context context = ApplicationProvider.getApplicationContext();
        File picture = new File(context.getCacheDir(), "swatch.jpg");
        byte[] bytes = "swatch of blue denim".getBytes(StandardCharsets.UTF_8);
        Files.write(picture.toPath(), bytes);
        // The callback is an anonymous class that can only capture effectively final locals, so it
        // hands back its values through one-element arrays.
        String[] key = new String[1];
        int[] code = new int[1];
        CountDownLatch done = new CountDownLatch(1);

        // The request code 7 is passed in here and must come back unchanged in onUploadSuccess.
        OssUploader.upload(picture.getPath(), "Product", 7, new OssUploader.UploadCallback() {
            @Override
            public void onUploadSuccess(int requestCode, String localPath, String ossPath) {
                code[0] = requestCode;
                key[0] = ossPath;
                done.countDown();
            }

            @Override
            public void onUploadFailure(int requestCode, String localPath, ClientException c, ServiceException s) {
                // A failure also releases the latch, so the await returns at once; code and key
                // then stay unset and the checks below fail.
                done.countDown();
            }
        }, new OSSHelper(context).getOssClient());

        // await returns false if neither callback runs within 20 seconds, so the test fails here
        // instead of hanging.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(7, code[0]);
        // The key is the folder argument, a slash, digits and the local file's extension; for
        // swatch.jpg it matches Product/ followed by digits and .jpg.
        assertTrue(key[0], key[0].matches("Product/\\d+\\.jpg"));
        // The key, resolved under uploadDir(), gives the stored object; equal bytes show the
        // content arrived unchanged.
        assertArrayEquals(bytes, Files.readAllBytes(new File(server.uploadDir(), key[0]).toPath()));
    }
}
