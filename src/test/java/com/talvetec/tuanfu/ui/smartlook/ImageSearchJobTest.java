/*
 * Exercises image search from the product list. A gallery picture is cropped and uploaded, and its
 * upload path becomes the oss_img parameter of the search request. The server's recorded calls are
 * scanned to find that upload path. The test then checks that the search request carries it and
 * that the matches and a publish prompt appear.
 */
package com.talvetec.tuanfu.ui.smartlook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talvetec.stub.server.StubServer;
import com.talvetec.tuanfu.run.AppSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Image search (buyer): "拍照找货" on the product list; a photo from the gallery is cropped,
 * uploaded to the OSS stand-in, and its address is searched; the matches show in a grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ImageSearchJobTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void searchByAPhoto() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // The pick command comes first so that a gallery picture is ready before the picker is
        // opened later in the flow.
        s.run("pick stubs/data/files/product1.png", "tap \"棉布\"", "tap smart_look_for");
        assertEquals(SmartLookingForLeadPage.class, s.top().getClass());

        // These commands go from choosing a photo, through the permission prompt, to confirming
        // the crop; each must find its view left by the one before.
        s.run("tap layoutPhoto", "tap text_right", "allow", "tap btnCheck", "tap btnFinish", "tap \"完成\"");
        assertEquals(SmartLookingForPage.class, s.top().getClass());
        String uploaded = null;
        // Every recorded call is scanned, and a later upload under the prefix overwrites an
        // earlier one, so the last upload path wins.
        for (StubServer.Call call : s.server.calls()) {
            if (call.path.startsWith("ProductImageSearch/")) {
                uploaded = call.path;
            }
        }
        // String.valueOf gives the failure message "null" instead of failing on a null message
        // argument.
        assertTrue(String.valueOf(uploaded), uploaded != null);
        // The search must name exactly the uploaded path, which ties the request to this run's
        // upload.
        assertTrue(s.lastParams("Product/intelligent_search").contains("\"oss_img\":\"" + uploaded + "\""));
        String found = s.texts();
        assertTrue(found, found.contains("纯棉府绸 40支") && found.contains("真丝双绉") && found.contains("发布搜布"));
    }
}
