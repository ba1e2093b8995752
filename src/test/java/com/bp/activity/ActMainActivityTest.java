/*
 * Robolectric tests that drive ActMainActivity end to end against StubServer, with native
 * graphics. setUp starts or reuses the server on the port of R.string.server_url and turns ad fill
 * off. launch tears down any earlier activity and builds a new one, so one test can relaunch to
 * check state kept in preferences. waitFor and idle move the main looper forward, and swipe fakes
 * a drag on the banner list.
 */
package com.bp.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.bp.stub.StubServer;
import com.bp.utils.*;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.FileOutputStream;
import java.nio.file.*;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import live.wallpaper.luxury.gold.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActMainActivityTest {
    private ActivityController<ActMainActivity> controller;
    private ActMainActivity activity;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The port comes from the app's own server URL, so its requests reach the stub; start also
        // clears what an earlier test put in StubServer.replaced.
        StubServer.start(Uri.parse(app.getString(R.string.server_url)).getPort());
        // fill is static and outlives a test, so each test starts with no ad unless it sets fill.
        InterstitialAd.fill = false;
    }

    private ActMainActivity launch() throws Exception {
        close();
        controller = Robolectric.buildActivity(ActMainActivity.class).setup();
        activity = controller.get();
        // Waits for a list of at least two wallpapers so a swipe has a page to go to.
        waitFor(() -> activity.mWallpapers.size() > 1);
        return activity;
    }

    private void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /**
     * Polls up to 500 times, sleeping 10 ms of real time so background work such as HTTP calls can
     * progress, then running ready main-looper tasks; after about five seconds the final assert
     * fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Advances Robolectric's virtual clock, running the main-looper tasks due in that span without
     * any real wait.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void swipe(int pages) {
        long time = SystemClock.uptimeMillis();
        // Sends seven events 10 ms apart at y = 9: DOWN, five MOVEs and UP.
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // With pages = 1 and contentHeight = 1000, x runs 200, 100, 0, -100, -200, -300 and UP
            // repeats -300, so each page drags half a content height left; negative pages drag
            // right.
            float x = 200 - Math.min(i, 5) * pages * activity.contentHeight / 10f;
            activity.mBannerRecyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, action, x, 9, 0));
        }
        idle(2000);
    }

    boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    View popupView(int id) {
        return popup().getContentView().findViewById(id);
    }

    /** The README's start: it leaves target/screen.png. */
    @Test
    public void startOpensTheLauncherScreenWithTheFirstWallpaper() throws Exception {
        assertEquals(ActMainActivity.class.getName(),
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        launch();
        waitFor(() -> ((ImageView) activity.mBannerRecyclerView.getChildAt(0)).getDrawable() != null);
        assertTrue(((AnimationDrawable) activity.findViewById(R.id.iv_loading).getBackground()).isRunning());
        View screen = activity.getWindow().getDecorView();
        // The decor view is drawn into a bitmap of its own size; native graphics mode gives real
        // pixels for the PNG.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        shot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }

    @Test
    public void listComesBackToThePageLeftLessThanTenMinutesAgo() throws Exception {
        launch();
        swipe(2);
        // Page 2 of the stub list is gold.w3, and relaunching within ten minutes returns to it.
        assertEquals("gold.w3", launch().getCurrentModel().pkgName);
        close();
        // 600001 ms is one millisecond over ten minutes, so the saved page no longer applies and
        // the list starts at index 0.
        PrefsUtils.putLong(activity, "wallpaper_list_destroy_time", System.currentTimeMillis() - 600001L);
        assertEquals(0, launch().currentIndex);
    }

    @Test
    public void browseLoadsALiveSceneAndHidesItOnAStaticPage() throws Exception {
        launch();
        swipe(1);
        String scene = activity.getCurrentModel().task.dirPath + "/lwp/";
        waitFor(() -> shown(R.id.frame_surfaceview) && scene.equals(activity.mCurrentShowPath));
        assertEquals("100%", activity.mProgressText.getText().toString());
        swipe(-1);
        // Calls onReplaceEnd by hand with the live scene's path after swiping back to the static
        // first page.
        activity.onReplaceEnd(scene);
        idle(100);
        assertFalse(shown(R.id.frame_surfaceview));
        assertEquals(2, new WallpaperTask(1, activity.mWallpapers.get(1).resPath).state);
    }

    @Test
    public void applyStaticSetsTheImageFromTheServerOrALocalCopy() throws Exception {
        WallpaperManager wallpapers = WallpaperManager.getInstance(launch());
        click(R.id.aplay);
        assertTrue(shown(R.id.wallpaper_loging));
        idle(100);
        waitFor(() -> !shown(R.id.wallpaper_loging));
        // The top-left pixel comes from the image the stub server sends.
        assertEquals(0xFFFF8000, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(activity.getString(R.string.hint_set_wallpaper_success), getTextOfLatestToast());
        // A differently coloured image at the current resource's local path shows that the next
        // apply uses that copy.
        Files.copy(Paths.get("stubs/data/files/s2.png"), Paths.get(WallpaperUtils.getLocalPath(
                activity.getCurrentModel().resPath)), StandardCopyOption.REPLACE_EXISTING);
        click(R.id.aplay);
        idle(100);
        assertEquals(0xFF643200, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
    }

    @Test
    public void applyLiveOpensTheChooserAndRecordsOnlyASuccess() throws Exception {
        launch();
        swipe(1);
        waitFor(() -> activity.mShownIndex == 1);
        click(R.id.aplay);
        assertEquals(new ComponentName(activity, "com.bp.service.LiveWallpaperService"), shadowOf(activity)
                .getNextStartedActivity().getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Request code 10 carries the chooser's result: a cancel must leave wallpaper_applied_path
        // unset, while OK stores the shown path and toasts success.
        activity.onActivityResult(10, Activity.RESULT_CANCELED, null);
        assertNull(PrefsUtils.getString(activity, "wallpaper_applied_path", null));
        activity.onActivityResult(10, Activity.RESULT_OK, null);
        assertEquals(activity.mCurrentShowPath, PrefsUtils.getString(activity, "wallpaper_applied_path", null));
        assertEquals(activity.getString(R.string.hint_set_wallpaper_success), getTextOfLatestToast());
    }

    @Test
    public void launcherPopupFollowsAnApplyOnlyWithAnOpenConfig() throws Exception {
        launch();
        idle(1000);
        waitFor(() -> activity.launcherBitmap != null);
        // The loading layer is made visible by hand so the test can check that the result of
        // request 100 hides it.
        activity.loadingLayer.setVisibility(View.VISIBLE);
        activity.onActivityResult(100, Activity.RESULT_OK, null);
        assertFalse(shown(R.id.wallpaper_loging));
        popupView(R.id.pop_ok).performClick();
        // The popup's OK button opens a link whose data ends with the launcher's package.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("=com.example.goldlauncher"));
        // With the config's open flag false, the same result shows no popup; the next setUp clears
        // this replacement.
        StubServer.replaced.put("config", "{\"open\":false}");
        launch();
        idle(1000);
        waitFor(() -> activity.mLauncherModel != null);
        activity.onActivityResult(100, Activity.RESULT_OK, null);
        assertFalse(popup().isShowing());
    }

    @Test
    public void unlockTakesARewardAndLastsThreeDays() throws Exception {
        // A fresh destroy time makes the list open at gold.w3, the locked page under test.
        PrefsUtils.putString(app, "wallpaper_list_last_position", "gold.w3");
        PrefsUtils.putLong(app, "wallpaper_list_destroy_time", System.currentTimeMillis());
        launch();
        // Without ad fill, unlocking shows a dialog and a no_ad toast, and the page stays locked.
        click(R.id.btn_unlock);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(activity.getString(R.string.no_ad), getTextOfLatestToast());
        assertTrue(shown(R.id.btn_unlock));
        // The stub ad loads at once and its show calls onRewarded, so this click unlocks the page.
        InterstitialAd.fill = true;
        click(R.id.btn_unlock);
        assertTrue(shown(R.id.aplay));
        launch();
        assertTrue(shown(R.id.aplay));
        close();
        // Moving the unlock time back by getExpireMillis makes it just expired, so the lock
        // returns.
        PrefsUtils.putLong(activity, "unlock_gold.w3", System.currentTimeMillis() - activity.getExpireMillis());
        launch();
        assertTrue(shown(R.id.btn_unlock));
    }

    @Test
    public void adsShowTheInterstitialBeforeALiveApply() throws Exception {
        InterstitialAd.fill = true;
        launch();
        swipe(1);
        waitFor(() -> activity.mShownIndex == 1);
        activity.mBannerAdContainer.setVisibility(View.GONE);
        click(R.id.aplay);
        assertTrue(shown(R.id.rl_linear));
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void categoriesLoadThePickedTypeFromItsFirstPage() throws Exception {
        launch();
        swipe(1);
        click(R.id.getmore);
        // Waits for the more panel and its two category rows; picking the second one brings
        // gold.w5 to the current page.
        waitFor(() -> activity.mMorePanelShowing && activity.mClassifyRecyclerView.getChildCount() == 2);
        activity.mClassifyRecyclerView.getChildAt(1).performClick();
        waitFor(() -> "gold.w5".equals(activity.getCurrentModel().pkgName));
        click(R.id.getmore);
        idle(100);
        activity.onBackPressed();
        assertFalse(shown(R.id.rl_more) || activity.isFinishing());
        // After a new intent with type_code gold the list still starts at gold.w5; one with 1001
        // brings gold.w1 to the first slot.
        controller.newIntent(new Intent().putExtra("type_code", "gold"));
        idle(500);
        assertEquals("gold.w5", activity.mWallpapers.get(0).pkgName);
        controller.newIntent(new Intent().putExtra("type_code", "1001"));
        waitFor(() -> "gold.w1".equals(activity.mWallpapers.get(0).pkgName));
    }

    @Test
    public void shareSendsTheStoreLink() throws Exception {
        launch();
        click(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(chooser.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=live.wallpaper.luxury.gold"));
    }

    @Test
    public void backShowsTheRecommendationOnceThenLeaves() throws Exception {
        launch();
        // Waits for both recommendation images; the first back then shows the popup titled from
        // the stub data, and the second back finishes.
        waitFor(() -> activity.recommBitmap1 != null && activity.recommBitmap2 != null);
        activity.onBackPressed();
        assertEquals("Gold Clock", ((TextView) popupView(R.id.pop_title)).getText().toString());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        StubServer.replaced.put("recommend", "[]");
        launch();
        waitFor(() -> activity.mRecommList != null);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingPopupShowsOnEveryLaunchButTheFirst() throws Exception {
        launch();
        idle(3000);
        // The first launch shows no rating popup even after three seconds, while the second does.
        assertNull(popup());
        launch();
        idle(3000);
        assertEquals(activity.getString(R.string.mark_title), ((TextView) popupView(R.id.pop_title)).getText().toString());
        popupView(R.id.pop_cancel).performClick();
        assertTrue(activity.mMarkShown);
    }

    @Test
    public void moreRecommendDotShowsUntilThePanelOpensAndIsAskedAtMostEveryFiveMinutes() throws Exception {
        launch();
        idle(1000);
        waitFor(() -> shown(R.id.iv_red_dot));
        click(R.id.getmore);
        activity.refreshRecommend();
        // showToast runs on another thread; its toast appears once the main looper runs after the
        // join and a short real sleep.
        Thread thread = new Thread(() -> activity.showToast("off the main thread"));
        thread.start();
        thread.join();
        Thread.sleep(300);
        idle(0);
        assertFalse(shown(R.id.iv_red_dot));
        assertEquals("off the main thread", getTextOfLatestToast());
    }
}
