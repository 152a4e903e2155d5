/*
 * Tests picking a picture from the gallery or the camera, cropping and uploading it, previewing
 * pictures and videos, and recording video. Most cases go through AppSession on a logged-in start.
 * The preview and camera pages are also started directly with intents or Robolectric controllers,
 * the way other pages open them. Results are read from the top page's intent, the server's
 * recorded calls, activity results and the toasts and dialogs shown. Native graphics mode is set,
 * so images and bitmaps are handled by the real Android graphics code.
 */
package com.talvetec.tuanfu.photo.pick;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;

import com.talvetec.mediapicker.camera.CameraActivity;
import com.talvetec.stub.server.StubServer;
import com.talvetec.tuanfu.data.entity.ImageEntity;
import com.talvetec.tuanfu.data.entity.VideoEntity;
import com.talvetec.tuanfu.run.AppSession;
import com.talvetec.tuanfu.ui.general.BigImagePreviewPage;
import com.talvetec.tuanfu.ui.general.CropImagePage;
import com.talvetec.tuanfu.ui.general.VideoPreviewPage;
import com.talvetec.tuanfu.ui.smartlook.SmartLookingForPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Picking from the gallery or the camera, cropping, previewing pictures and a video. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoPickTest {
    /**
     * Used for the gallery picks, and also as the bytes written for the recorded video.
     */
    private static final String PHOTO = "stubs/data/files/product1.png";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Search by picture (supplier's home search): the app's own picker over the device's gallery. */
    private AppSession pickerFromSearch(String... photos) throws Exception {
        // Logged in with the supplier data, whose home search offers search by picture.
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"), "stubs/data-supplier");
        // Each pick step puts a file in the device gallery before the picker opens, so the grid
        // shows it.
        for (String photo : photos) {
            s.run("pick " + photo);
        }
        // The "allow" step answers the permission request that the picker's opening raises.
        s.run("tap layout_search", "tap text_product", "tap smart_look_for", "tap layoutPhoto", "tap text_right", "allow");
        assertEquals(MultipleImagePage.class, s.top().getClass());
        return s;
    }

    @Test
    public void pickedPhotoIsCroppedUploadedAndSearched() throws Exception {
        // The camera test shows that the bare imgPhoto, the first tile, is the camera. So
        // imgPhoto#2 is the first photo in the grid.
        AppSession s = pickerFromSearch(PHOTO);
        // the folder "所有图片" shows every photo of the gallery
        s.run("tap btnAll", "tap \"所有图片\"", "tap imgPhoto#2", "tap btnFinish");
        assertEquals(CropImagePage.class, s.top().getClass());
        assertTrue(s.top().getIntent().getStringExtra("fileUri").endsWith("/product1.png"));
        // The crop page is asked for a 350-pixel-wide result.
        assertEquals(350, s.top().getIntent().getIntExtra("cropWidth", 0));

        s.run("tap \"完成\"");
        assertEquals(SmartLookingForPage.class, s.top().getClass());
        // Scans every call and keeps the last PUT, so a repeated upload counts only once, as the
        // newest.
        String uploaded = null;
        for (StubServer.Call call : s.server.calls()) {
            if (call.method.equals("PUT")) {
                uploaded = call.path;
            }
        }
        assertTrue(String.valueOf(uploaded), uploaded != null && uploaded.startsWith("ProductImageSearch/"));
        // The search page must be given the same object key that was uploaded.
        assertEquals(uploaded, s.top().getIntent().getStringExtra("oss_img"));
    }

    @Test
    public void pickerKeepsToItsCountAndWantsAPhoto() throws Exception {
        AppSession s = pickerFromSearch(PHOTO, "stubs/data/files/product2.png");
        // Finishing with nothing selected stays on the picker with a toast.
        s.run("tap btnFinish");
        assertEquals(MultipleImagePage.class, s.top().getClass());
        assertEquals("请您添加照片", ShadowToast.getTextOfLatestToast());

        // one picture may be taken here: a second is refused
        s.run("tap imgPhoto#2", "tap imgPhoto#3");
        assertEquals("您一次不能添加超过1张图片", ShadowToast.getTextOfLatestToast());
        assertTrue(s.texts(), s.texts().contains("完成(1)"));
    }

    @Test
    public void cameraTileTakesAPhotoWithTheCameraApp() throws Exception {
        AppSession s = pickerFromSearch();
        // After the camera tile, the pick step stands for the camera app's answer and supplies the
        // taken picture.
        s.run("tap imgPhoto", "tap text_right", "allow", "pick stubs/data/files/product2.png");
        assertEquals(CropImagePage.class, s.top().getClass());
        File taken = new File(Uri.parse(s.top().getIntent().getStringExtra("fileUri")).getPath());
        assertTrue(taken.getPath(), taken.getPath().contains("DCIM/Sobu/Sobu_"));
        // Equal lengths show that the file handed to cropping holds the camera app's picture.
        assertEquals(new File("stubs/data/files/product2.png").length(), taken.length());
    }

    @Test
    public void previewDeletesAPictureAndReturnsTheRest() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // as the photo grids of the upload forms open it
        ArrayList<ImageEntity> images = new ArrayList<>(Arrays.asList(new ImageEntity("files/product1.png"), new ImageEntity("files/product2.png")));
        s.host.start(new Intent(s.app, BigImagePreviewPage.class).putExtra("images", images).putExtra("pos", 0), 1);
        s.host.settle();
        // Kept before the deletion, since this page finishes and its result is read from it
        // afterwards.
        Activity preview = s.top();
        assertTrue(s.texts(), s.texts().contains("1/2") && s.texts().contains("删除"));

        // Deleting at position 0 removes product1, so the result has to hold only product2.
        s.run("tap btnDelete", "tap btnBack");
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        @SuppressWarnings("unchecked")
        List<ImageEntity> left = (List<ImageEntity>) shadowOf(preview).getResultIntent().getSerializableExtra("images");
        assertEquals(1, left.size());
        assertEquals("files/product2.png", left.get(0).getPath());
    }

    @Test
    public void videoPreviewPlaysTheVideoItIsGiven() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // as the product and purchase details open it
        s.host.start(new Intent(s.app, VideoPreviewPage.class)
                .putExtra(VideoPreviewPage.VIDEO_KEY, new VideoEntity(s.server.url() + "files/video.mp4", "面料视频")), 1);
        s.host.settle();
        Activity video = s.top();
        assertEquals(VideoPreviewPage.class, video.getClass());
        // Passes whether the loading dialog was never shown or has been dismissed; it fails only
        // if one is still showing.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse("still loading", loading != null && loading.isShowing());
        // The player is read from the page's private field so its state can still be checked once
        // the page has closed.
        MediaPlayer player = ReflectionHelpers.getField(video, "mediaPlayer");

        // Back ends the page through its own finish(), as ShadowBackKey arranges, which must set
        // RESULT_OK.
        s.run("back");
        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());
        // closing the page releases its player
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void videoPreviewThatCannotLoadStopsLoadingAndSaysSo() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // an address the stand-in has no video for: the player can't load it
        String url = s.server.url() + "files/missing.mp4";
        // Makes the shadow player throw when it is given this data source, as a load failure
        // would.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("404"));
        s.host.start(new Intent(s.app, VideoPreviewPage.class)
                .putExtra(VideoPreviewPage.VIDEO_KEY, new VideoEntity(url, "面料视频")), 1);
        s.host.settle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse("still loading", loading != null && loading.isShowing());
        // The failure must both close the loading dialog and tell the user.
        assertEquals("视频加载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoRecorderRecordsIntoTheFileItHandsBack() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // the device's camera app records video
        ComponentName recorder = new ComponentName("com.android.camera", "com.android.camera.VideoCamera");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_VIDEO_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(s.app.getPackageManager()).addActivityIfNotPresent(recorder);
        shadowOf(s.app.getPackageManager()).addIntentFilterForActivity(recorder, filter);
        // as the chat's and the purchase form's video buttons open it
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowActivity.IntentForResult record = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.intent.getAction());
        // The recorder is told to write through the app's own content provider rather than to a
        // file path.
        Uri output = record.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.talvetec.tuanfu.provider", output.getScheme() + "://" + output.getAuthority());

        byte[] video = Files.readAllBytes(new File("stubs/data/files/product1.png").toPath());
        // Writes the bytes through the given URI, as the recording app would before answering.
        try (OutputStream os = s.app.getContentResolver().openOutputStream(output)) {
            os.write(video);
        }
        // An empty result intent: the page must find the video through the output it chose itself.
        shadowOf(camera).receiveResult(record.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The path returned in CAMERA_PATH must hold exactly the bytes written through the URI.
        File recorded = new File(shadowOf(camera).getResultIntent().getStringExtra("CAMERA_PATH"));
        assertArrayEquals(video, Files.readAllBytes(recorded.toPath()));
    }

    @Test
    public void videoPreviewPlaysAgainWhenTheScreenIsRecreated() throws Exception {
        AppSession s = AppSession.loggedIn(tmp.newFolder("shots"));
        // Built through a controller so that recreate() can be called on it.
        ActivityController<VideoPreviewPage> video = Robolectric.buildActivity(VideoPreviewPage.class, new Intent(s.app, VideoPreviewPage.class)
                .putExtra(VideoPreviewPage.VIDEO_KEY, new VideoEntity(s.server.url() + "files/video.mp4", "面料视频"))).setup();
        s.host.settle();
        // The new instance loads the video again, and its loading dialog must not be left showing.
        video.recreate();
        s.host.settle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse("still loading", loading != null && loading.isShowing());
    }
}
