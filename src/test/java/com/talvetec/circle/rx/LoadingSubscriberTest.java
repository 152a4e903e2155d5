/*
 * Tests LoadingSubscriber under Robolectric by composing it onto a PublishSubject, so each test
 * emits and completes the request by hand and watches the dialog through ShadowDialog. The first
 * test follows the request to its end; the second destroys the activity mid-request and expects
 * the subscription to be gone.
 */
package com.talvetec.circle.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.talvetec.circle.theme.ThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import rx.subjects.PublishSubject;

/** A request composed with LoadingSubscriber shows the loading dialog until it ends, and stops with its page. */
@RunWith(RobolectricTestRunner.class)
public class LoadingSubscriberTest {

    @Test
    public void dialogShowsWhileTheRequestRunsAndClosesWhenItEnds() {
        ThemeActivity page = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        PublishSubject<String> request = PublishSubject.create();
        List<String> got = new ArrayList<>();

        // The same activity fills both constructor arguments, and the dialog must already be
        // showing right after subscribe, before any value arrives.
        request.compose(new LoadingSubscriber<String>(page, page)).subscribe(got::add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        request.onNext("ok");
        // The dialog is checked only after onCompleted, so the test proves that completion closes
        // it, not whether a lone onNext would.
        request.onCompleted();
        assertEquals("ok", got.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void requestStopsWhenThePageIsDestroyed() {
        ActivityController<ThemeActivity> controller = Robolectric.buildActivity(ThemeActivity.class).setup();
        PublishSubject<String> request = PublishSubject.create();
        List<String> got = new ArrayList<>();

        request.compose(new LoadingSubscriber<String>(controller.get(), controller.get())).subscribe(got::add);
        // Destroying goes through pause and stop first, as a real page does. hasObservers being
        // false after the late onNext shows the subscription was removed, not only that the value
        // was dropped.
        controller.pause().stop().destroy();
        request.onNext("late");

        assertTrue(got.isEmpty());
        assertFalse(request.hasObservers());
    }
}
