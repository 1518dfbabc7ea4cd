/*
 * Robolectric tests of PermissionActivity's buttons. Allow with storage already granted starts
 * MainActivity and finishes. Allow without storage requests both storage permissions and finishes
 * once either is refused. Not now just finishes.
 */
package com.hd.video.videoplayer.playit.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.hd.video.videoplayer.playit.MainActivity;
import com.hd.video.videoplayer.playit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    /**
     * assertArrayEquals compares element by element, so the request must list read before write.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private PermissionActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
    }

    @Test
    public void allowWithStorageGrantedOpensMainAndFinishes() {
        // The grant comes before the click, so Allow sees storage already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.findViewById(R.id.actionAllow).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void allowWithoutStorageAsksForBothAndARefusalFinishes() {
        activity.findViewById(R.id.actionAllow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // While the request is pending the activity stays open.
        assertFalse(activity.isFinishing());
        // The request code comes from the recorded request, so it matches whatever code the
        // activity used; one denial out of two results is enough to finish.
        activity.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notNowFinishes() {
        activity.findViewById(R.id.actionNotNow).performClick();
        assertTrue(activity.isFinishing());
    }
}
