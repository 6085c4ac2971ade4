/*
 * Drives the status screen and its viewers in Robolectric, against folders made under
 * Environment's external storage directory. Each test first resets the app's singletons and grants
 * storage access. It creates the folders before it starts the activity. It then checks the grids,
 * the viewers opened by taps, the permission request and the folder scan in MediaUtils.
 */
package com.lorbelix.free.vn;

import static com.lorbelix.free.vn.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Status folders below the external storage root, in the two layouts the screen reads.
     */
    private static final String STATUSES = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    private static final String OLDER_STATUSES = "whatsapp/media/.statuses";

    private MainActivity activity;

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Creates the folder and an empty file for each name; the listing looks only at names, so
     * empty files count.
     */
    private static File folder(String path, String... names) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), path);
        dir.mkdirs();
        for (String name : names) {
            new File(dir, name).createNewFile();
        }
        return dir;
    }

    /**
     * Starts a new MainActivity, runs one round of main-thread work so the grids fill, and returns
     * the grid with the given id. Calling it twice in a test replaces the activity.
     */
    private GridView start(int gridId) throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        return activity.findViewById(gridId);
    }

    /**
     * Finds the empty view through the grid's parent, where the layout keeps it next to the grid.
     */
    private static int emptyViewVisibility(GridView grid) {
        return ((View) grid.getParent()).findViewById(R.id.emptyStatus).getVisibility();
    }

    @Test
    public void statusScreenHasImagesAndVideosTabsThatFollowThePager() throws Exception {
        start(R.id.gridView);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.container);
        assertEquals("Images", tabs.getTabAt(0).getText());
        assertEquals("Videos", tabs.getTabAt(1).getText());

        // Checks both directions: a tab tap turns the pager, and a page change selects the tab.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void imagesGridShowsTheImageFilesInSquareCellsOrTheEmptyView() throws Exception {
        // No folder exists yet, so the grid is empty and its empty view shows.
        assertEquals(View.VISIBLE, emptyViewVisibility(start(R.id.gridView)));

        File dir = folder(STATUSES, "a.jpg", "b.png", "c.mp4", "notes.txt");
        GridView grid = start(R.id.gridView);
        assertEquals(View.GONE, emptyViewVisibility(grid));
        // Compared as sets because listFiles gives no fixed order; of the four files, only a.jpg
        // and b.png are images.
        assertEquals(new HashSet<>(Arrays.asList(new File(dir, "a.jpg").getPath(), new File(dir, "b.png").getPath())),
                new HashSet<>(Arrays.asList((String) grid.getAdapter().getItem(0), (String) grid.getAdapter().getItem(1))));
        assertEquals(2, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid).findViewById(R.id.imageView);
        // An exact width of 120 pixels with a free height must yield a height of 120, from
        // SquareImageView.
        cell.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(120, cell.getMeasuredHeight());
    }

    @Test
    public void videosGridShowsTheVideoFilesOfTheOlderFolderFirst() throws Exception {
        folder(STATUSES, "newer.mp4");
        File dir = folder(OLDER_STATUSES, "a.jpg", "c.mp4");
        GridView grid = start(R.id.videoGridView);
        // Both folders hold a video, yet only c.mp4 from the older folder is listed, and a.jpg
        // there stays out of the videos grid.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(new File(dir, "c.mp4").getPath(), grid.getAdapter().getItem(0));
        assertEquals(View.GONE, emptyViewVisibility(grid));
    }

    @Test
    public void tappingAnImageOpensThePagerAtIt() throws Exception {
        folder(STATUSES, "a.jpg", "b.jpg", "c.jpg");
        GridView grid = start(R.id.gridView);
        // Clicks position 1, so the viewer must open at index 1 of three.
        grid.performItemClick(null, 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), intent.getComponent().getClassName());

        // Starts the viewer from the captured intent, so the list and index it carries are exactly
        // what the grid sent.
        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void tappingAVideoPlaysIt() throws Exception {
        folder(STATUSES, "a.mp4", "b.mp4");
        GridView grid = start(R.id.videoGridView);
        grid.performItemClick(null, 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        // The player's path must equal the grid's item 1, the one tapped, and playback must have
        // been started.
        assertEquals(grid.getAdapter().getItem(1), video.getVideoPath());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void storageAccessIsAskedForOnlyWhenNotGranted() throws Exception {
        // reset has granted access, so starting makes no request.
        start(R.id.gridView);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        start(R.id.gridView);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Once granted, the screen starts again to read the folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Code 1 is the one PermissionActivity asks with; a grant must recreate the activity,
        // which shows here as the old instance being destroyed.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(activity::isDestroyed);
    }

    @Test
    public void onlyImageOrVideoFilesCountAndAMissingFolderAddsNothing() throws Exception {
        // Seven files: four image types, one video, and a .txt and an .mp3 that fit neither list.
        File dir = folder("statuses", "a.jpg", "b.jpeg", "c.png", "d.gif", "e.mp4", "f.txt", "g.mp3");
        List<String> images = new ArrayList<>();
        MediaUtils.loadStatuses(dir, images, false);
        assertEquals(4, images.size());
        assertTrue(images.contains(new File(dir, "b.jpeg").getAbsolutePath()));
        List<String> videos = new ArrayList<>();
        MediaUtils.loadStatuses(dir, videos, true);
        assertEquals(Collections.singletonList(new File(dir, "e.mp4").getAbsolutePath()), videos);

        // A folder that does not exist leaves the list as it was, still holding one entry.
        MediaUtils.loadStatuses(new File(dir, "missing"), videos, true);
        assertEquals(1, videos.size());
    }
}
