package com.special.picturerecovery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.home.list.item.PhotoItem;
import app.recovery.classify.popup.ResultAdapter;
import app.recovery.scan.ErrorItem;
import app.recovery.scan.ListItem;
import app.recovery.scan.LoadingItem;
import app.recovery.scan.PhotoFile;
import app.recovery.scan.PhotoFileFactory;
import app.recovery.ui.RecoveredFileStore;

@RunWith(RobolectricTestRunner.class)
public class PictureRecoveryHomeActivityTest {

    /**
     * One storage folder for the whole run: the scanner keeps the storage paths it reads at class
     * load, as a device's never change.
     */
    static final Path SD = tempDir();

    Application app;
    File sd;
    ActivityController<PictureRecoveryHomeActivity> home;

    static Path tempDir() {
        try {
            return Files.createTempDirectory("sdcard");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void layPhotos() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageDirectory(SD);
        sd = Environment.getExternalStorageDirectory();
        delete(sd);
        delete(new File(RecoveredFileStore.RECOVERY_DIR_PATH));
        // a new process starts without the photo objects of an earlier one
        PhotoFileFactory.cache.clear();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        lay("DCIM/Camera/a.jpg", "jpg", 150);
        lay("Pictures/b.png", "png", 130);
        lay("Download/c.dat", "jpg", 120);          // a JPEG by its first bytes only
        lay("Pictures/g.gif", "gif", 110);
        lay("Android/data/com.tencent.mm/MicroMsg/w.jpg", "jpg", 140);
        lay("DCIM/small.jpg", "jpg", 50);           // under 100 KiB
        File text = new File(sd, "notes.txt");
        Files.write(text.toPath(), new byte[200 * 1024]);
    }

    @After
    public void close() {
        if (home != null) {
            home.pause().stop().destroy();
        }
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * A real picture of the format, padded at its end to the size in KiB.
     */
    File lay(String path, String format, int kib) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        byte[] bytes = Arrays.copyOf(out.toByteArray(), kib * 1024);
        File file = new File(sd, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    ResultAdapter adapter() {
        return (ResultAdapter) home.get().itemProvider.getAdapter();
    }

    List<String> listedNames() {
        List<String> names = new ArrayList<>();
        for (ListItem item : adapter().items) {
            if (item instanceof PhotoFile) {
                names.add(((PhotoFile) item).getFileName());
            }
        }
        return names;
    }

    RecyclerView.ViewHolder holderOf(ListItem item) {
        home.get().recyclerView.measure(0, 0);
        home.get().recyclerView.layout(0, 0, 480, 4000);
        return home.get().recyclerView.findViewHolderForAdapterPosition(adapter().items.indexOf(item));
    }

    /**
     * From the home Photo card to the end of the scan, which shows the people list.
     */
    void openHome() throws Exception {
        new PhotoItem(app).onClick(null, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PictureRecoveryHomeActivity.class.getName(), started.getComponent().getClassName());
        home = Robolectric.buildActivity(PictureRecoveryHomeActivity.class, started).setup();
        waitForScanEnd();
    }

    void waitForScanEnd() throws InterruptedException {
        waitFor(() -> adapter().items.get(adapter().items.size() - 1) instanceof ErrorItem || !listedNames().isEmpty());
    }

    /**
     * Picks a category in the tab's popup: 0 all, 1 people, 2 social, 3 other.
     */
    void pickCategory(int position) {
        ((ResultAdapter.TabHolder) holderOf(adapter().items.get(1))).allPhotoLayout.performClick();
        RecyclerView categories = ResultAdapter.getPopupWindow().getContentView().findViewById(R.id.rv_classify);
        categories.measure(0, 0);
        categories.layout(0, 0, 480, 400);
        categories.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    ResultAdapter.PhotoHolder photoHolder(String name) {
        for (ListItem item : adapter().items) {
            if (item instanceof PhotoFile && ((PhotoFile) item).getFileName().equals(name)) {
                return (ResultAdapter.PhotoHolder) holderOf(item);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    void openAllPhotos() throws Exception {
        openHome();
        pickCategory(0);
        waitFor(() -> listedNames().size() == 5);
    }

    @Test
    public void photoCardScansTheStorageAndListsPhotosByCategoryAndSize() throws Exception {
        openAllPhotos();
        // c.dat is typed by its first bytes; the small picture and the text file are left out
        assertTrue(listedNames().containsAll(Arrays.asList("a.jpg", "b.png", "c.dat", "g.gif", "w.jpg")));

        // the social apps' folders make their own category
        pickCategory(2);
        waitFor(() -> listedNames().equals(Collections.singletonList("w.jpg")));

        // all photos by size, largest first
        pickCategory(0);
        ((ResultAdapter.TabHolder) holderOf(adapter().items.get(1))).sizeLayout.performClick();
        waitFor(() -> listedNames().equals(Arrays.asList("a.jpg", "w.jpg", "b.png", "c.dat", "g.gif")));
    }

    @Test
    public void withoutStorageAccessItAsksAndScansOnceAllowed() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home = Robolectric.buildActivity(PictureRecoveryHomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter().items.get(0) instanceof LoadingItem);
        assertEquals(View.GONE, home.get().recoveryButton.getVisibility());
        ShadowActivity.PermissionsRequest request = shadowOf(home.get()).getLastRequestedPermission();
        assertEquals(1234, request.requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home.get().onRequestPermissionsResult(1234, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitForScanEnd();
        pickCategory(0);
        waitFor(() -> listedNames().size() == 5);
        assertEquals(View.VISIBLE, home.get().recoveryButton.getVisibility());
    }

    /** Ticks the listed photos' boxes as a finger does. */
    void tick(String... names) {
        for (String name : names) {
            CheckBox box = photoHolder(name).checkBox;
            box.setPressed(true);
            box.performClick();
        }
    }

    @Test
    public void recoveryCopiesTheTickedPhotosAndReturnsTheirCount() throws Exception {
        openAllPhotos();
        tick("a.jpg", "b.png");
        home.get().findViewById(R.id.tv_recovery).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(4342, request.requestCode);
        ActivityController<PictureRecoveryingActivity> recovering =
                Robolectric.buildActivity(PictureRecoveryingActivity.class, request.intent).setup();
        waitFor(() -> recovering.get().isFinishing());

        Intent result = shadowOf(recovering.get()).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(recovering.get()).getResultCode());
        assertEquals(2, result.getIntExtra("extra_photo_size", 0));
        File folder = new File(RecoveredFileStore.RECOVERY_DIR_PATH);
        assertArrayEquals(Files.readAllBytes(new File(sd, "DCIM/Camera/a.jpg").toPath()), Files.readAllBytes(new File(folder, "a.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(new File(sd, "Pictures/b.png").toPath()), Files.readAllBytes(new File(folder, "b.png").toPath()));
        recovering.destroy();

        shadowOf(home.get()).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertFalse(PhotoFileFactory.getCachedPhotoFile(new File(sd, "DCIM/Camera/a.jpg").getPath()).checked);
    }

    @Test
    public void aPhotoGoneBeforeItsCopyLeavesNoEmptyFileAndTheRecoveryStillEnds() throws Exception {
        openAllPhotos();
        tick("a.jpg", "b.png");
        assertTrue(new File(sd, "Pictures/b.png").delete());
        home.get().findViewById(R.id.tv_recovery).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home.get()).getNextStartedActivityForResult();
        ActivityController<PictureRecoveryingActivity> recovering =
                Robolectric.buildActivity(PictureRecoveryingActivity.class, request.intent).setup();
        waitFor(() -> recovering.get().isFinishing());

        File folder = new File(RecoveredFileStore.RECOVERY_DIR_PATH);
        assertTrue(new File(folder, "a.jpg").exists());
        assertFalse(new File(folder, "b.png").exists());
        recovering.destroy();
    }

    @Test
    public void previewShredsThePhotoAndTheListDropsIt() throws Exception {
        openAllPhotos();
        photoHolder("c.dat").itemView.performClick();
        ShadowActivity.IntentForResult request = shadowOf(home.get()).getNextStartedActivityForResult();
        assertEquals(4343, request.requestCode);
        ActivityController<PhotoPreviewActivity> preview = Robolectric.buildActivity(PhotoPreviewActivity.class, request.intent).setup();
        assertNotNull(preview.get().imageView.tileCache);

        preview.get().findViewById(R.id.tv_shred).performClick();
        assertTrue(preview.get().shredPanel.isShown());
        preview.get().findViewById(R.id.tv_shred_confirm).performClick();
        assertTrue(preview.get().isFinishing());
        Intent result = shadowOf(preview.get()).getResultIntent();
        preview.destroy();

        shadowOf(home.get()).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertFalse(new File(sd, "Download/c.dat").exists());
        waitFor(() -> listedNames().size() == 4 && !listedNames().contains("c.dat"));
    }

    @Test
    public void recoveredListShowsTheRecoveryFolderAndOpensAPhoto() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        File folder = new File(RecoveredFileStore.RECOVERY_DIR_PATH);
        folder.mkdirs();
        Files.copy(new File(sd, "Pictures/b.png").toPath(), new File(folder, "b.png").toPath());
        File newest = new File(folder, "a.jpg");
        Files.copy(new File(sd, "DCIM/Camera/a.jpg").toPath(), newest.toPath());
        newest.setLastModified(System.currentTimeMillis() + 60_000);

        openHome();
        home.get().findViewById(R.id.tv_photo_list).performClick();
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        PhotoRecoveryActivity recovered = Robolectric.buildActivity(PhotoRecoveryActivity.class, started).setup().get();
        waitFor(() -> recovered.gridView.getAdapter() != null && recovered.gridView.getAdapter().getCount() == 2);
        GridView grid = recovered.gridView;
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        Intent opened = shadowOf(recovered).getNextStartedActivity();
        assertEquals(newest.getAbsolutePath(), opened.getStringExtra(PicRecoveryResultPreviewActivity.EXTRA_PATH));
        PicRecoveryResultPreviewActivity preview = Robolectric.buildActivity(PicRecoveryResultPreviewActivity.class, opened).setup().get();
        assertNotNull(preview.imageView.getDrawable());
    }
}
