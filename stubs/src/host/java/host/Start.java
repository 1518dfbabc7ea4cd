// Start harness: the host's part of starting the app by hand, which Robolectric (the host here)
// does not do by itself. Run: mvn -B test -Dtest=Start -Dmedia=FOLDER
package host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hd.video.videoplayer.playit.activity.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostMedia.install();
        HostPlayback.install();
        HostMedia.scanFolder(new File(System.getProperty("media")));

        Activity permission = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        permission.findViewById(com.hd.video.videoplayer.playit.R.id.actionAllow).performClick();
        // The system's permission dialog: the user allows, and the result goes back to the screen.
        if (shadowOf(permission).getLastRequestedPermission() != null) {
            shadowOf(app).grantPermissions(STORAGE);
            // Each 0 in the results is PackageManager.PERMISSION_GRANTED, so both storage
            // permissions are always granted here, while on a device the user may deny either one
            // in the system dialog.
            permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode,
                    STORAGE, new int[]{0, 0});
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity screen = permission;
        if (next != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        // Loaders run on background threads: let them land.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : texts) System.out.println("  " + text);
        writePng(root, new File("target/start.png"));
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static void writePng(View root, File file) throws IOException {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
