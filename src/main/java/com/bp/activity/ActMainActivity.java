/*
 * Runs a wallpaper browsing screen that hosts a Cocos2d-x rendering surface. A horizontal paged
 * list shows wallpapers: live ones are downloaded by per-item tasks and then loaded into the
 * native scene, and static ones are applied from an image file. Startup restores the last
 * position, schedules config and recommendation requests, hooks the wallpaper manager and unlock
 * controller, and, once the content layout is measured, sizes the banner views and requests
 * wallpapers for the current type code. A page snap sets currentIndex and calls selectWallpaper.
 * From there the task listener calls startPathLoad, which replaces the scene off the UI thread,
 * and onReplaceEnd reveals the surface. Static nested classes extending Holder carry every
 * callback and runnable, and they read and write the activity's package-private fields directly.
 */
package com.bp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.activity.adapter.ClassifyAdapter;
import com.bp.activity.adapter.ResPreAdapter;
import com.bp.ads.AdManager;
import com.bp.callback.ShareCallback;
import com.bp.callback.UnlockCallback;
import com.bp.coc.extra.CustomCocos2dxLayerActivity;
import com.bp.coc.extra.NativeCallbackCenter;
import com.bp.coc.extra.OnReplaceSenceListener;
import com.bp.data.local.store.AppliedWallpaperStore;
import com.bp.data.remote.task.RequestTask;
import com.bp.manager.WallpaperManager;
import com.bp.model.ClassifyModel;
import com.bp.model.GoToLauncherModel;
import com.bp.model.RecommdModel;
import com.bp.model.WallpaperModel;
import com.bp.request.BaseRequest;
import com.bp.request.ClassifyRequest;
import com.bp.request.ConfigRequest;
import com.bp.request.Downloader;
import com.bp.request.MoreRecommendRequest;
import com.bp.request.RecommendRequest;
import com.bp.utils.AnalyticsUtils;
import com.bp.utils.CommonUtils;
import com.bp.utils.DensityUtils;
import com.bp.utils.LogUtils;
import com.bp.utils.PrefsUtils;
import com.bp.utils.WallpaperUtils;
import com.bp.widget.BannerDecoration;
import com.bp.widget.ExitRecomDialog;
import com.bp.widget.MoreContainer;
import com.bp.widget.PageSnapHelper;
import com.bp.widget.PopMark;
import com.bp.widget.PopRecommLauncher;
import com.bp.widget.SnapHelper;
import com.bp.widget.SufaceContainer;
import com.bp.widget.VerticListItemDecoration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.wallpaper.luxury.gold.R;

public class ActMainActivity extends CustomCocos2dxLayerActivity
		implements OnReplaceSenceListener, View.OnClickListener {
    private ResPreAdapter mBannerAdapter;
    private FrameLayout mRewardAdContainer;
    private View mLockView;
    private RelativeLayout mApplyButton;
    private RelativeLayout mUnlockButton;
    private WallpaperManager mWallpaperManager;
    /**
     * Drives the reward unlock flow; its callbacks reach UnlockListener through slot 0, the same
     * slot startUnlock uses in onClick.
     */
    UnlockController mUnlockController;
    private UnlockListener mUnlockListener;
    private ProgressDialog mLoadingDialog;
    AlphaAnimation mAlphaAnimation;
    ViewGroup mBannerAdContainer;
    ImageView mBannerIcon;
    RelativeLayout loadingLayer;
    TextView mLockHintText;
    private LinearLayoutManager mBannerLayoutManager;
    private PopRecommLauncher mLauncherPopup;
    /**
     * Set true by ClassifyScrollRunnable after the panel opens and false by closeMorePanel;
     * onBackPressed checks it first, so back closes the panel before anything else.
     */
    boolean mMorePanelShowing;
    RecyclerView mClassifyRecyclerView;
    ClassifyAdapter mClassifyAdapter;
    private MoreContainer mMoreContainer;
    /**
     * Time of the last more-recommend request; refreshRecommend skips a new request unless 300000
     * ms have passed since this value, which starts at 0.
     */
    private long lastRecommTime = 0;
    /**
     * Set true when the exit recommendation dialog is shown, so the next back press in
     * onBackPressed goes on to finish().
     */
    private boolean recommShowing;
    /**
     * Filled by RecommendCallback; only element 0 is used, for the exit dialog and its two
     * bitmaps.
     */
    List<RecommdModel> mRecommList;
    private ImageView mRedDotImageView;
    private View mMaskView;
    /**
     * recommBitmap1, recommBitmap2 and launcherBitmap are filled asynchronously by loadBitmap
     * callbacks and can still be null when the dialogs that use them open.
     */
    Bitmap recommBitmap1;
    Bitmap recommBitmap2;
    Bitmap launcherBitmap;
    String mParamName;
    /**
     * The "lwp" folder under the current live item's task directory, with a trailing separator;
     * onReplaceEnd compares incoming paths to it, and applyWallpaper passes it on for live
     * wallpapers.
     */
    private String mCurrentPath;
    /**
     * Restored in onStartCreateView only when the last pause was recent enough; when it is null,
     * findPositionByPkg falls back to index 0.
     */
    private String mLastPkgName;
    private long mLastUpdateTime;
    /**
     * Set by UpdateUiRunnable when the type changes, which makes findPositionByPkg return 0 even
     * for a matching package.
     */
    boolean mResetPosition;
    /**
     * mAppliedPath and mWallpaperName are recorded by applyWallpaper so that onActivityResult can
     * check and mark the applied live wallpaper afterwards.
     */
    private String mAppliedPath;
    private String mWallpaperName;
    FrameLayout mLoadingContainer;
    private CircleImageView mTypeImage;
    private ImageView mLoadingImage;
    private InterstitialAd mInterstitialAd;
    private AnimationDrawable mLoadingAnim;
    GoToLauncherModel mLauncherModel;
    boolean mHasMultiple;
    private SufaceContainer mSurfaceContainer;
    /**
     * Half the computed item width from setupBannerViews; FirstDrawListener scrolls the banner
     * list by this amount once.
     */
    int mHalfItemWidth;
    /**
     * Guards FirstDrawListener, since onDraw fires on every frame and the nudge must run only
     * once.
     */
    boolean mDrawHandled;
    ViewTreeObserver.OnDrawListener mFirstDrawListener;
    /**
     * Set when the first populated page is a live wallpaper; startPathLoad consumes it to make the
     * surface visible the first time a scene loads.
     */
    private boolean mNeedShowSurface;
    RelativeLayout mContentLayout;
    // 是否为第一次启动
    private boolean firstStart;
    /**
     * contentWidth and contentHeight stay 0 until ContentMeasureRunnable runs after layout;
     * setupBannerViews divides them to size the pages.
     */
    int contentWidth;
    int contentHeight;
    RelativeLayout mProgressDisplay;
    ProgressBar mProgressBar;
    TextView mProgressText;
    /**
     * Path last reported by onReplaceEnd, that is, the scene currently loaded in the native
     * surface; selectWallpaper compares it with mCurrentPath to skip a reload.
     */
    String mCurrentShowPath;
    RecyclerView mBannerRecyclerView;
    /**
     * The same list instance is handed to ResPreAdapter in initBannerRecycler, so any clear or add
     * here must be followed by an adapter notify. It holds one placeholder model until the manager
     * delivers results.
     */
    List<WallpaperModel> mWallpapers = new ArrayList<>();
    List<ClassifyModel> mClassifyList = new ArrayList<>();
    /**
     * Live wallpaper tasks whose state is not 2, rebuilt on every populateWallpapers call.
     */
    ArrayList<WallpaperTask> tasks = new ArrayList<>();
    /**
     * Starts empty and becomes the default type resource in onFinishedCreateView;
     * setWallpaperInternal parses it as an int, so an empty value throws and is only logged.
     */
    private String mTypeCode = "";
    boolean mSurfaceVisible = false;
    /**
     * Both handlers are created during field initialization, so they post to the thread that
     * builds the activity.
     */
    Handler mDelayHandler = new Handler();
    boolean mMarkShown = false;
    private TextView mMoreButton = null;
    /**
     * currentIndex is the page picked by the snap helper; mShownIndex is the page whose scene last
     * finished loading in ReplaceEndRunnable.
     */
    int currentIndex = 0;
    int mShownIndex = 0;
    /**
     * True while the selected page is live; onReplaceEnd reveals the surface only when it is set,
     * and resetView clears it while the list scrolls.
     */
    private boolean mShowDynamic = true;
    /**
     * Raised by onNewIntent or a category tap and consumed by UpdateUiRunnable, which then reloads
     * the wallpapers.
     */
    private boolean mIsTypeChanged = false;
    private Handler mHandler = new Handler();
    int mPageCount = 4;
    /**
     * Cleared by the first apply click; from then on showMarkPopup does nothing for the life of
     * the activity.
     */
    boolean canShowAd = true;

    static {
        // The native cocos2dcpp library is loaded once, when the class is initialized, so native
        // scene calls such as replaceScene can link to it.
        System.loadLibrary("cocos2dcpp");
    }

	@Override
    protected int getLayoutId() {
        return R.layout.w_activity_main_noemoji;
    }

    @Override
    protected int getCocos2dxEditTextId() {
        return 0;
    }

    @Override
    protected int getCocos2dxGLSurfaceViewId() {
        return R.id.surface;
    }
    
    @Override
    protected void onStartCreateView(Bundle savedInstanceState) {
    	super.onStartCreateView(savedInstanceState);
    	LogUtils.i("onStartCreateView !!!");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("param_name")) {
            mParamName = bundle.getString("param_name", "");
        }
        // The saved position counts only if the last pause was under 600000 ms ago; for example, 5
        // minutes (300000 ms) restores it, while 15 minutes (900000 ms) leaves mLastPkgName null.
        long destroyTime = PrefsUtils.getLong(this,
				"wallpaper_list_destroy_time", 0L);
        if(System.currentTimeMillis() - destroyTime < 600000L) {
        	mLastPkgName = PrefsUtils
					.getString(this, "wallpaper_list_last_position", "");
        }
        // Config and recommendation requests start one second after creation instead of during it.
        mDelayHandler.postDelayed(new StartDelayRunnable(this), 1000L);

        loadInterstitialAd();
        // Gives the banner adapter one unlocked placeholder page before the real list arrives.
        addDefaultModel();

        this.mWallpaperManager = WallpaperManager.getInstance();
        this.mWallpaperManager.setListener(new WallpaperLoadListener(this));
        // The controller is attached and its slot 0 callback is registered before init() runs.
        this.mUnlockController = UnlockController.getInstance();
        this.mUnlockController.attach(this);
        this.mUnlockListener = new UnlockListener();
        this.mUnlockController.addCallback(0,
				this.mUnlockListener);
        this.mUnlockController.init();
        initViews();
        // Posting defers measurement until after layout, so getWidth and getHeight are nonzero
        // when setupBannerViews and setWallpaperInternal run.
        this.mContentLayout.post(new ContentMeasureRunnable(this));
        // The key is read and written exactly as spelled here. On the first launch the flag is
        // cleared and the rating popup is skipped; later launches show it after 3000 ms.
        firstStart = PrefsUtils.getBoolean(this, "START_FIST", true);
        if(firstStart) {
        	PrefsUtils.putBoolean(this,"START_FIST", false);
        } else {
        	mHandler.postDelayed(new StartPopupRunnable(this), 3000L);
        }
    }

    private void addDefaultModel() {
        // unLock is 1, so the placeholder is treated as unlocked.
        WallpaperModel model = new WallpaperModel();
        model.unLock = 1;
        mWallpapers.add(model);
    }

    private void populateWallpapers(List<WallpaperModel> wallpapers) {

        this.mWallpapers.clear();
        this.tasks.clear();
        for (int i = 0; i < wallpapers.size(); ++i) {
            try {
                // Each item has its own try block, so an item that throws is skipped and the rest
                // are still added.
                WallpaperModel item = wallpapers.get(i);
                if (item.wallpaperType == 1) {
                    // The task gets the item's position and resource path; its listener is bound
                    // to this exact model, so progress only updates the UI while that model is
                    // current.
                    item.task = new WallpaperTask(i, item.resPath);
                    item.task.listener = new TaskLoadListener(this, item);
                    if (item.task.state != 2) {
                        tasks.add(item.task);
                    }
                }
                mWallpapers.add(item);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

        // With two or more pages the first-start nudge is allowed; a single page never gets it.
        if (mWallpapers.size() >= 2) {
            mHasMultiple = true;
        } else {
            mHasMultiple = false;
        }

        // 获取上一个锁屏的壁纸索引
        try {
            currentIndex = findPositionByPkg(mLastPkgName);
            mBannerRecyclerView.scrollToPosition(currentIndex);

            mBannerAdapter.notifyDataSetChanged();

            // Only on a first launch that lands on page 0 with more pages available is a draw
            // listener added, which scrolls half an item once to hint that the list can be swiped.
            if (firstStart && currentIndex == 0 && mHasMultiple) {
                mFirstDrawListener = new FirstDrawListener(this);
                mBannerRecyclerView.getViewTreeObserver().addOnDrawListener(mFirstDrawListener);
            }
            if (mWallpapers.get(currentIndex).wallpaperType == 1) {
                mNeedShowSurface = true;
                mLoadingContainer.setVisibility(View.VISIBLE);
                // For a dirPath of "/d/w", this yields "/d/w/lwp/"; TaskLoadListener builds the
                // same string, so onReplaceEnd can match them.
                mCurrentPath = mWallpapers.get(currentIndex).task.dirPath + File.separator + "lwp" + File.separator;
                mWallpapers.get(currentIndex).task.start();
            }

            if (mWallpapers.get(currentIndex).wallpaperType == 0) {
                mProgressDisplay.setVisibility(View.GONE);
                updateButtons(mWallpapers.get(currentIndex)); // 更新播放
            }

            // Only non-ad pages get the corner icon and hint text, with separate drawables and
            // texts for static and live wallpapers.
            if (mWallpapers.get(currentIndex).isAd == 0) {
                if (mWallpapers.get(currentIndex).wallpaperType == 0) {
                    mBannerIcon.setImageDrawable(getResources().getDrawable(
							R.drawable.bpic_app_picicon));
                    mLockHintText.setText("the wallpaper");
                } else {
                    mBannerIcon.setImageDrawable(getResources().getDrawable(
							R.drawable.bpic_app_move_picicon));
                    mLockHintText.setText("the live wallpaper");

                }
                mBannerIcon.setVisibility(View.VISIBLE);
            }

            mLastUpdateTime = System.currentTimeMillis();
        } catch (Exception e) {
            LogUtils.e(e);
        }

    }

    /**
     * Returns the index of the first model whose pkgName equals the argument, or 0 when none
     * matches or pkgName is null; when mResetPosition is set, even a match gives 0.
     */
    private int findPositionByPkg(String pkgName) {
        for (int i = 0; i < mWallpapers.size(); ++i) {
            String itemPkg = mWallpapers.get(i).pkgName;
            if(itemPkg != null && itemPkg.equals(pkgName)){
                return mResetPosition ? 0 : i;
            }
        }
        return 0;
    }

    /**
     * Does nothing, so an empty result leaves the previous list, at first the placeholder, on
     * screen.
     */
    final void onEmpty() {

    }

    @Override
    public void onResume() {
        super.onResume();
        mUnlockController.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mUnlockController.pause();
        PrefsUtils.putLong(this, "wallpaper_list_destroy_time", System.currentTimeMillis());
        WallpaperModel currentModel = getCurrentModel();
        if (currentModel != null) {
            PrefsUtils.putString(this, "wallpaper_list_last_position",
                    currentModel.pkgName);
        }
    }

    @Override
    protected void onFinishedCreateView(Bundle savedInstanceState) {
        super.onFinishedCreateView(savedInstanceState);
        NativeCallbackCenter.setListener(this);
        mTypeCode = getString(R.string.default_type_code);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String typeCode = getTypeCode(intent);
        if (!TextUtils.isEmpty(typeCode) && !typeCode.equals(mTypeCode)) {
            mIsTypeChanged = true;
            mTypeCode = typeCode;
            updateUi();
        }
    }

    private String getTypeCode(Intent intent) {
        String typeCode = "";
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey("type_code"))
            typeCode = bundle.getString("type_code");
        if (TextUtils.isEmpty(typeCode))
            typeCode = getString(R.string.default_type_code);
        return typeCode;
    }

    @Override
    public void onClick(View view) {
        WallpaperModel currentModel = getCurrentModel();
        switch (view.getId()) {
            case R.id.aplay:
            canShowAd = false;

            // A live wallpaper that is free (level 0), or unlocked but not just unlocked by a
            // reward, goes through a loaded interstitial, and InterstitialAdListener.onAdClosed
            // applies it. Everything else is applied at once, and a null model makes
            // applyWallpaper return.
            if (currentModel != null
                    && (currentModel.level == 0 || (currentModel.unLock == 1 && !currentModel.isFirstUnLock))
                    && currentModel.wallpaperType == 1) {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mBannerAdContainer.setVisibility(View.GONE);

                    mInterstitialAd.show();
                } else { // 无广告 同等解锁
                    applyWallpaper(currentModel);
                }
            } else { // 免费
                applyWallpaper(currentModel);
            }
            break;
            case R.id.btn_unlock:
            case R.id.iv_lock:
                // Slot 0 matches the callback slot registered in onStartCreateView.
                mUnlockController.startUnlock(0);
                break;
            case R.id.classify_back:
                closeMorePanel();
                break;
            case R.id.getmore:
                showMorePanel(0);
                break;
            case R.id.share:
                if (currentModel != null) {
                    AnalyticsUtils.logEvent("LWP_MainPage",
							"Share_Click", currentModel.pkgName, 0L);
                    // The share text is the store page built from this app's package name.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    shareIntent
                            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_content));
                    shareIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id="+getPackageName());
                    startActivity(Intent.createChooser(shareIntent,
							getString(org.cocos2dx.lib.R.string.app_name)));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            LogUtils.i("set wallpaper return : MANUFACTURER = "
					+ Build.MANUFACTURER + " , resultCode = " + resultCode + ", ok_code = -1 cancel_code = 0");
            // The applying flag is cleared before any branch, so it is reset whether the apply
            // succeeded or not.
            AppliedWallpaperStore.getInstance(this).setApplying(false);


            // For these two manufacturers the result code is not used; success is judged by
            // whether the named live wallpaper is now the one set.
            if (Build.MANUFACTURER.equalsIgnoreCase("OPPO") || Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
                if (WallpaperUtils.isLiveWallpaperSet(this, mWallpaperName)) {
                    CommonUtils.showToast(this,
							R.string.hint_set_wallpaper_success);

                    // 更新生效状态
                    AppliedWallpaperStore.getInstance(this).setApplied(false, mAppliedPath);
                    showLauncherPopup(true);
                } else {
                    showLauncherPopup(false);
                }
            } else {
                // Any other code, including RESULT_CANCELED, is treated as failure, but the
                // launcher popup is still offered with result false.
                if (resultCode == RESULT_OK) {
                    CommonUtils.showToast(this,
							R.string.hint_set_wallpaper_success);

                    // 更新生效状态
                    AppliedWallpaperStore.getInstance(this).setApplied(false, mAppliedPath);
                    showLauncherPopup(true);
                } else {
                    showLauncherPopup(false);
                }
            }
        } else if (requestCode == 100) {
            // The static-apply loading layer may be showing, so it is hidden before the popup.
            if (loadingLayer != null) {
                loadingLayer.setVisibility(View.GONE);
            }
            showLauncherPopup(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnlockController.destroy();
    }

    @Override
    public void onBackPressed() {
        LogUtils.i("onbackpress!!1");
        if(mMorePanelShowing) {
            closeMorePanel();
            return;
        }
        if(mRecommList != null && mRecommList.size() != 0 && !recommShowing) {
            showExitRecomm(mRecommList.get(0), recommBitmap1, recommBitmap2);
            return;
        }

        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d("on Restart");
    }

    /**
     * 重置ui状态
     */
    final void resetView() {
        // Called while the list is scrolling: it clears the live flag, hides the surface and every
        // overlay, and lets updateUi reload only if a type change is pending.
        mShowDynamic = false;
        mSurfaceVisible = false; // 空闲不显示surface
        setSurfaceVisible(mSurfaceVisible);
        mProgressDisplay.setVisibility(View.GONE);
        mRewardAdContainer.setVisibility(View.GONE);
        mLoadingContainer.setVisibility(View.GONE);
        mBannerIcon.setVisibility(View.GONE);
        updateUi();
    }

    /**
     * 更新壁纸状态
     */
    final void selectWallpaper() {
        // Shows the selected page. A live page whose scene is already loaded, with the same index
        // and path, is revealed at once; otherwise the task restarts and the surface appears later
        // through TaskLoadListener, startPathLoad and onReplaceEnd. A static page only updates the
        // buttons.
        WallpaperModel wallpaperModel = mWallpapers.get(currentIndex);
        LogUtils.i("WallpaperManager : " + wallpaperModel.id + "::" + wallpaperModel.unLock);
        LogUtils.i("WallpaperSelect : index = " + currentIndex + " wallpapertype = " + wallpaperModel.wallpaperType);
        LogUtils.d("wallpaper pkgname = " + wallpaperModel.pkgName);
        if (wallpaperModel.wallpaperType == 1) { // 动态壁纸
            LogUtils.i("WallpaperSelect : show dynamic ");
            mShowDynamic = true;
            mCurrentPath = wallpaperModel.task.dirPath + File.separator + "lwp" + File.separator;

            // 当前壁纸已经显示
            if (mShownIndex == currentIndex && mCurrentPath.equals(mCurrentShowPath)) {
                LogUtils.i("WallpaperSelect : show dynamic 1");
                updateButtons(wallpaperModel); // 更新按钮
                mSurfaceVisible = true;
                setSurfaceVisible(mSurfaceVisible); // surfaceview 可见
            } else {
                LogUtils.i("WallpaperSelect : show dynamic 2");
                getCocos2dxGlSurfaceView().setVisibility(View.VISIBLE);
                mLoadingContainer.setVisibility(View.VISIBLE);
                wallpaperModel.task.start(); // 开始更新 并 显示动画
            }
        } else { // 静态壁纸
            updateButtons(wallpaperModel); // 更新按钮
        }
    }

    private RequestTask loadNativeRecommend() {
        // Asks for recommendations for the default type and this package; RecommendCallback keeps
        // the list for the exit dialog.
        BaseRequest req = new RecommendRequest();

        HashMap<String, String> data = new HashMap<>();
        data.put("type", getString(R.string.default_type_code));
        data.put("pkgName", this.getPackageName());
        req.setParams(data);
        return req.execute(new RecommendCallback(this));
    }

    private void showExitRecomm(RecommdModel recomm, Bitmap icon, Bitmap image) {
        // The flag is set before showing, so a later back press skips this dialog and finishes.
        recommShowing = true;
        LogUtils.i("recomm showing");
        new ExitRecomDialog(new ExitRecommListener(this, recomm)).showPopWindow(this,
                getPreviewView(),
                recomm, icon, image);
    }

    final void showMarkPopup() {
        // Skipped once an apply click has cleared canShowAd, or once the user answered the popup.
        if (canShowAd && !mMarkShown) {
            PopMark pm = new PopMark(this);
            pm.setListener(new MarkPopupListener(this));
            pm.showPopWindow(this.getPreviewView(), BpApplication.getInstance().getPackageName());
        }
    }

    private RequestTask loadClassifyList() {
        // Loads the category list for the more panel; ClassifyCallback hands it to the adapter.
        BaseRequest req = new ClassifyRequest();
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("type", getString(R.string.default_type_code));
        data.put("pkgName", this.getPackageName());
        req.setParams(data);
        return req.execute(new ClassifyCallback(this));
    }


    final void loadConfig() {
        // Requests the launcher config using fixed version fields; ConfigCallback stores the
        // result and loads its image.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("pkgName", this.getPackageName());

        data.put("versionCode", "10255");
        data.put("versionName", "1.2.2");

        BaseRequest req = new ConfigRequest();
        req.setParams(data);
        req.execute(new ConfigCallback(this));
    }

    private void initClassifyView() {
        // Wires the more panel, its mask, the category list with a 12-unit vertical item spacing,
        // and the item click that switches type.
        mMoreContainer = findViewById(R.id.rl_more);
        mMoreContainer.setListener(new MoreContainerListener(this));
        mMaskView = findViewById(R.id.bg_black_view);
        mClassifyRecyclerView = findViewById(R.id.classify_recycle);
        findViewById(R.id.classify_back).setOnClickListener(this);
        findViewById(R.id.classify_set).setOnClickListener(this);

        mClassifyAdapter = new ClassifyAdapter(this);

        mClassifyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mClassifyRecyclerView.addItemDecoration(
				new VerticListItemDecoration(this,
						12));
        mClassifyRecyclerView.setAdapter(mClassifyAdapter);

        mClassifyAdapter.setOnItemClickListener(new ClassifyItemListener(this));
    }

    private void initViews() {
        // The banner list must exist first because populateWallpapers scrolls it and notifies its
        // adapter.
        initBannerRecycler();
        initClassifyView();
        mRewardAdContainer = findViewById(R.id.fl_reward_ad);
        mLoadingContainer = findViewById(R.id.fl_loading);
        mContentLayout = findViewById(R.id.rl_content);
        ImageView luckyBox = findViewById(R.id.lucky_boxy);
        mApplyButton = findViewById(R.id.aplay);
        mUnlockButton = findViewById(R.id.btn_unlock);
        mUnlockButton.setOnClickListener(this);
        mApplyButton.setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        mProgressDisplay = findViewById(R.id.progress_display);
        mProgressBar = findViewById(R.id.proress);
        mProgressText = findViewById(R.id.proresstext);
        mBannerIcon = findViewById(R.id.bannericon);
        luckyBox.setOnClickListener(this);

        // 加载渲染surfaceview容器
        mSurfaceContainer = findViewById(R.id.frame_surfaceview);
        mTypeImage = findViewById(R.id.type_image);
        mRedDotImageView = findViewById(R.id.iv_red_dot);
        mMoreButton = findViewById(R.id.btn_more);

        loadingLayer = findViewById(R.id.wallpaper_loging);

        // A stored preference can hide the more button; only a visible button gets a click
        // listener.
        boolean hideMoreButton = PrefsUtils.getBoolean(
				BpApplication.getInstance(), "sp_key_hide_more_button", false);
        if (hideMoreButton) {
            mMoreButton.setVisibility(View.GONE);
        } else {
            mMoreButton.setVisibility(View.VISIBLE);
            findViewById(R.id.getmore).setOnClickListener(this);
        }

        mBannerAdContainer = findViewById(R.id.rl_linear);
        loadBannerAd();
        this.mAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        Glide.with(this)
                .load(R.drawable.icon_type)
                .apply(RequestOptions.noAnimation())
                .into(mTypeImage);

        // This call has no effect at startup because no type change is pending yet.
        updateUi();

        loadNativeRecommend();
        loadClassifyList();
    }

    final long getExpireMillis() {
        // 1000 × 60 × 60 × 24 × 3 = 259,200,000 ms, the window in which WallpaperLoadListener
        // treats a stored unlock time as still valid.
        return 1000L * 60L * 60L * 24L * 3L;
    }

    private String getStringRes(int resId) {
        return getString(resId);
    }

    private void loadBannerAd() {
        // The container becomes visible only when BannerAdListener.onAdLoaded fires.
        AdManager.loadBannerAd(BpApplication.getInstance(), getString(R.string.banner_ad_id),
                mBannerAdContainer, new BannerAdListener(this));
    }

    final void setupBannerViews() {
        // Each page is contentHeight / 1.778 wide and centered by side padding. For example, width
        // 1080 and height 1600 give an item width of about 899.9, padding (1080 − 899.9) / 2 cast
        // to 90, and mHalfItemWidth 449; padding goes negative when the item is wider than the
        // content.
        float appItemWidth = this.contentHeight / 1.778f;
        LogUtils.i("bannerview content width = " + contentWidth + " height = " + contentHeight + " itemWidth = " + appItemWidth);

        // surfaceview 的部分设置
        int padding = (int) ((contentWidth - appItemWidth) / 2);

        mSurfaceContainer.setPadding(padding, 0, padding, 0);

        mRewardAdContainer.setPadding(padding, 0, padding, 0);
        mLoadingContainer.setPadding(padding, 0, padding, 0);
        mBannerIcon.setPadding(padding + 28, 28, 0, 0);
        mHalfItemWidth = (int) (appItemWidth / 2f);
        // The banner list's padding is reduced by 9 dp on each side, the same 9 given to
        // BannerDecoration.
        mBannerRecyclerView.setPadding(padding - DensityUtils.dp2px(9f), 0, padding
                - DensityUtils.dp2px(9f), 0);
        // 加载奖励视频界面
        View rewardEarnedLayout = LayoutInflater.from(this).inflate(
				R.layout.w_reward_layout, mRewardAdContainer, false);
        mLockHintText = rewardEarnedLayout.findViewById(R.id.tv_lock_2);
        // 解锁图标
        mLockView = rewardEarnedLayout.findViewById(R.id.iv_lock);
        mLockView.setOnClickListener(this);

        mRewardAdContainer.addView(rewardEarnedLayout);

        // 加载进度条
        View loadingView = LayoutInflater.from(this).inflate(
				R.layout.w_load_layout, mLoadingContainer, false);
        mLoadingImage = loadingView.findViewById(R.id.iv_loading);
        // 加入
        mLoadingContainer.addView(loadingView);

        mLoadingAnim = (AnimationDrawable) getResources().getDrawable(
				R.drawable.iv_loading_anim);
        mLoadingImage.setBackground(mLoadingAnim);
        mLoadingAnim.start();
    }

    public void initBannerRecycler() {
        // The adapter wraps mWallpapers directly, and the page snap helper reports scrolling and
        // page changes to PageSnapListener.
        mBannerRecyclerView = findViewById(R.id.rv_banner);
        this.mBannerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.mBannerAdapter = new ResPreAdapter(mWallpapers);
        BannerDecoration decor = new BannerDecoration(9);
        this.mBannerRecyclerView.setLayoutManager(this.mBannerLayoutManager);
        this.mBannerRecyclerView.setAdapter(this.mBannerAdapter);
        this.mBannerRecyclerView.addItemDecoration(decor);
        SnapHelper snapHelper = new PageSnapHelper();
        snapHelper.setListener(new PageSnapListener(this));
        snapHelper.attachToRecyclerView(this.mBannerRecyclerView);
    }

    final void setWallpaperInternal() {
        // Requests wallpapers for the numeric type code; results come back through
        // WallpaperLoadListener, and a non-numeric code is only logged.
        try {
            this.mWallpaperManager.loadWallpapers(Integer.parseInt(this.mTypeCode),
					getPackageName());
        } catch (Exception exception) {
            LogUtils.e(exception);
        }
    }

    final void startPathLoad(String path){
        // The first scene load after populateWallpapers also reveals the surface and the GL view,
        // and then clears the flag so this happens only once.
        if(mNeedShowSurface){
            setSurfaceVisible(true);
            mNeedShowSurface = false;
            getCocos2dxGlSurfaceView().setVisibility(View.VISIBLE);
        }
        // 新起一个线程执行加载动作
        new Thread(new PathLoadRunnable(this, path)).start();

    }

    @Override
    public void onReplaceEnd(String path) {
        mCurrentShowPath = path;
        LogUtils.d("onReplaceEnd: currentshowpath = " + mCurrentShowPath);
        LogUtils.d("onReplaceEnd: currentPath = " + mCurrentPath);
        if (mShowDynamic && path.equals(mCurrentPath)) {
            runOnUiThread(new ReplaceEndRunnable(this));
        }
    }

    /**
     * 显示加载界面
     */
    private void showLoadingDialog(Context context) {
        // Indeterminate and cancelable; touches outside do not close it, and LoadingKeyListener
        // dismisses it on back.
        mLoadingDialog = ProgressDialog.show(context,
                "",
                context.getResources().getString(R.string.loading_video),
                true, true);
        mLoadingDialog
                .setOnKeyListener(new LoadingKeyListener(this));
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    public void showToast(CharSequence text) {
        // Shows the toast directly on the main thread and posts it otherwise.
        try {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                Toast.makeText(this, text, Toast.LENGTH_LONG).show();
            } else {
                runOnUiThread(new ToastRunnable(this, text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts to the unlock controller: it shows and hides the loading dialog, and on success swaps
     * the unlock button for the apply button and records the unlock.
     */
    private class UnlockListener implements UnlockCallback {

        @Override
        public void onShowLoading() {
            showLoadingDialog(ActMainActivity.this);
        }

        @Override
        public void onUnlockSuccess() {
            LogUtils.i("unlockserver unlock success");
            mRewardAdContainer.setVisibility(View.GONE);
            mApplyButton.setVisibility(View.VISIBLE);
            mUnlockButton.setVisibility(View.GONE);
            WallpaperModel model = getCurrentModel();
            if (model != null) {
                // isFirstUnLock makes the next apply click skip the interstitial, because onClick
                // requires it to be false; applyWallpaper then clears it.
                model.isFirstUnLock = true;
                mWallpaperManager.markUnlocked(model);
                AnalyticsUtils.logEvent("LWP_MainPage", "Unlock_Click", model.pkgName, 1L);
            }
        }

        @Override
        public void onAdCompleted() {

        }

        @Override
        public void onHideLoading() {
            dismissLoading();
        }

        @Override
        public void onAdStarted() {
        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdClosed(boolean pOnlyClose) {

        }

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onUnlockClick(int id) {

            // Logs the click with the given id as the event value.
            AnalyticsUtils.logEvent("LWP_MainPage", "Unlock_Click", getCurrentModel().pkgName, id);
        }
    }

    private void dismissLoading() {
        // Nothing happens when no dialog exists or it is already hidden; the reference is cleared
        // after dismissal.
        if (mLoadingDialog == null || !mLoadingDialog.isShowing())
            return;
        mLoadingDialog.dismiss();
        mLoadingDialog = null;
    }

    final WallpaperModel getCurrentModel() {
        // Returns null for an out-of-range index, and callers such as onClick and onPause check
        // for it.
        if (currentIndex >= 0 && currentIndex < mWallpapers.size()) {
            return mWallpapers.get(currentIndex);
        }
        return null;
    }

    final void loadInterstitialAd() {
        // The returned ad replaces any previous one; InterstitialAdListener calls this again after
        // each close, so the next apply finds a fresh ad.
        mInterstitialAd = AdManager.loadInterstitialAd(BpApplication.getInstance(),
				getString(R.string.Interstitial_ad_apply_id),
                new InterstitialAdListener(this));
    }

    private void updateButtons(WallpaperModel model) {
        // The level comes from CommonUtils.getViewLevel. Level 0 hides the reward overlay and
        // unlock button and shows the banner ad and apply button only for non-ad pages; levels 1
        // and 2 both show the reward overlay and unlock button.
        int viewLevel = CommonUtils.getViewLevel(model);
        LogUtils.i("view level = " + viewLevel);
        switch (viewLevel) {
            case 0: { // 免费播放
                mRewardAdContainer.setVisibility(View.GONE);
                if (model.isAd != 0) {
                    mBannerAdContainer.setVisibility(View.GONE);

                } else {
                    mApplyButton.setVisibility(View.VISIBLE);
                    mBannerAdContainer.setVisibility(View.VISIBLE);


                }
                mUnlockButton.setVisibility(View.GONE);
                break;
            }
            case 1: { // 激励广告解锁
                mRewardAdContainer.setVisibility(View.VISIBLE);
                mApplyButton.setVisibility(View.GONE);
                mUnlockButton.setVisibility(View.VISIBLE);
                mBannerAdContainer.setVisibility(View.GONE);
                break;
            }
            case 2: { // 激励广告解锁
                mRewardAdContainer.setVisibility(View.VISIBLE);
                mApplyButton.setVisibility(View.GONE);
                mUnlockButton.setVisibility(View.VISIBLE);
                mBannerAdContainer.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onReplaceStart() {

    }

    @Override
    public void onReplaceEnd() {

    }

    final void updateUi() {
        // Posts the work to the UI thread; UpdateUiRunnable does something only when a type change
        // is pending.
        try {
            runOnUiThread(new UpdateUiRunnable(this));
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onEngineInitialized() {

    }

    private void showMorePanel(int type) {
        // Opening the panel hides the red dot set by RefreshRecommendCallback; the scroll to the
        // current category is posted so it runs after the list is visible.
        AnalyticsUtils.logEvent("LWP_MainPage", "More_Click", null, type);
        mRedDotImageView.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.bg_in);
        mMaskView.setAnimation(alphaAnimation);
        mMoreContainer.setAnimation(animation);
        mMoreContainer.setVisibility(View.VISIBLE);
        mMaskView.setVisibility(View.VISIBLE);
        mClassifyRecyclerView.post(new ClassifyScrollRunnable(this));

    }

    final void closeMorePanel() {
        // The flag is cleared first, so back presses stop routing here even while the slide-out
        // animation plays.
        mMorePanelShowing = false;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.bg_out);
        mMaskView.setAnimation(alphaAnimation);
        mMoreContainer.setAnimation(animation);
        mMoreContainer.setVisibility(View.GONE);
        mMaskView.setVisibility(View.GONE);
    }

    public final View getPreviewView(){
        // Anchor view for the popups and dialogs shown by this screen.
        return findViewById(R.id.view_wallpaler);
    }

    private void setSurfaceVisible(boolean visibility) {
        // Hiding uses INVISIBLE rather than GONE, so the container keeps its place in the layout.
        if (visibility) {
            mSurfaceContainer.setVisibility(View.VISIBLE);
        } else {
            mSurfaceContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 壁纸应用
     */
    public void applyWallpaper(WallpaperModel model) {
        // A null model or one with neither guidePath nor resPath does nothing. Live wallpapers are
        // started with mCurrentPath, the currently selected page, not a path taken from the model.
        // Static ones show the loading layer and apply after 100 ms.
        if (model != null) {
            Log.i("setWallpaper  : ", model.guidePath + ":" + model.resPath);
            if (model.isFirstUnLock) {
                // Clearing the flag means the next apply of this same model goes through the
                // interstitial check again.
                model.isFirstUnLock = false;
            }
            // 如果两者都没有才返回
            if (TextUtils.isEmpty(model.guidePath)
                    && TextUtils.isEmpty(model.resPath)) {
                return;
            }

            AnalyticsUtils.logEvent("LWP_MainPage", "Apply_Click", model.pkgName,
                    currentIndex);
            if (model.wallpaperType == 1) { // 动态壁纸
                mAppliedPath = mCurrentPath;
                mWallpaperName = WallpaperUtils.getLiveWallpaperName(this);
                WallpaperUtils.startLiveWallpaper(this, mCurrentPath, mWallpaperName);
            } else { // 静态壁纸
                loadingLayer.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new StaticWallpaperRunnable(this, model), 100L);

            }
        }
    }

    final void loadNativeAd() {
        // The listener only logs when the ad loads.
        LogUtils.i("native ad id = "
				+ getStringRes(R.string.native_ad_id_more));
        AdManager.loadNativeAd(this, getStringRes(R.string.native_ad_id_more),
                new NativeAdListener(this));

    }

    /**
     * 跳转锁屏器
     */
    public void showLauncherPopup(boolean result) {
        // Shows nothing until config is open and its bitmap has loaded. The popup is created once
        // and reused, and it gets a fresh listener each time.
        if (mLauncherModel == null || !mLauncherModel.open
                || launcherBitmap == null) {
            return;
        }
        if (mLauncherPopup == null) {

            mLauncherPopup = new PopRecommLauncher(this,
					launcherBitmap);
        }
        mLauncherPopup.setListener(new LauncherPopupListener(this));
        mLauncherPopup.showPopWindow(this.getPreviewView(), BpApplication.getInstance().getPackageName());
    }

    public void shareWallpaper(String url, final ShareCallback cr) {
        // Uses the local copy of the URL when it exists, falling back to decoding it as a bitmap
        // if the file-based call throws; otherwise the download finishes in
        // WallpaperDownloadListener, which calls back here.
        final String localPath = WallpaperUtils.getLocalPath(url);
        if (new File(localPath).exists()) {
            try {
                WallpaperUtils.setWallpaperFromFile(this, localPath, "live.wallpaper.luxury.gold.fileprovider");
            } catch (Exception e) {
                WallpaperUtils
                        .setWallpaperBitmap(this, BitmapFactory.decodeFile(localPath), cr);
            }

        } else{
            Downloader.download(BpApplication.getInstance(), url,
                    new WallpaperDownloadListener(this, url, cr));
        }
    }

    final void refreshRecommend(){
        // Throttled: within 300000 ms of the last request nothing is sent; a non-empty result
        // turns on the red dot.
        if(!CommonUtils.isIntervalPassed(lastRecommTime, 300000L)){ // 5分钟
            return;
        }
        lastRecommTime = System.currentTimeMillis();
        BaseRequest req = new MoreRecommendRequest();

        HashMap<String, String> data = new HashMap<String, String>();
        data.put("type", getString(R.string.default_type_code));
        data.put("pkgName", this.getPackageName());
        req.setParams(data);
        req.execute(new RefreshRecommendCallback(this));

    }

    /**
     * Base for the nested callbacks and runnables; each keeps the activity reference it was built
     * with and reaches its fields directly.
     */
    abstract static class Holder {
        final ActMainActivity activity;

        Holder(ActMainActivity activity) {
            this.activity = activity;
        }
    }

    static class StartDelayRunnable extends Holder implements Runnable {
        /**
         * Runs one second after startup and starts the config request and the recommendation
         * refresh.
         */
        StartDelayRunnable(ActMainActivity activity) {
            super(activity);
        }

        @Override
        public void run() {
            activity.loadConfig();
            activity.refreshRecommend();
        }
    }

    static class WallpaperLoadListener extends Holder implements WallpaperManager.Listener {
        WallpaperLoadListener(ActMainActivity activity) {
            super(activity);
        }

        @Override
        public void onLoaded(List<WallpaperModel> wallpapers) {
            if (wallpapers.isEmpty()) {
                activity.onEmpty();
                return;
            }
            long now = System.currentTimeMillis();
            for (WallpaperModel model : wallpapers) {
                model.unLock = now - model.unlockTime < activity.getExpireMillis() ? 1 : 0;
            }
            activity.populateWallpapers(wallpapers);
        }
    }

    static class ContentMeasureRunnable extends Holder implements Runnable {
        ContentMeasureRunnable(ActMainActivity activity) {
            super(activity);
        }

        @Override
        public void run() {
            activity.contentWidth = activity.mContentLayout.getWidth();
            activity.contentHeight = activity.mContentLayout.getHeight();
            activity.setupBannerViews();
            activity.setWallpaperInternal();
        }
    }

    static class StartPopupRunnable extends Holder implements Runnable {
        StartPopupRunnable(ActMainActivity activity) {
            super(activity);
        }

        @Override
        public void run() {
            activity.showMarkPopup();
        }
    }

    static class TaskLoadListener extends Holder implements Downloader.Listener {
        /**
         * Forwards one model's task progress; the identity checks drop updates for any page that
         * is no longer current.
         */
        private final WallpaperModel item;

        TaskLoadListener(ActMainActivity activity, WallpaperModel item) {
            super(activity);
            this.item = item;
        }

        @Override
        public void onProgress(int percent) {
            if (activity.getCurrentModel() == item) {
                activity.mProgressDisplay.setVisibility(View.VISIBLE);
                activity.mProgressBar.setProgress(percent);
                activity.mProgressText.setText(percent + "%");
            }
        }

        @Override
        public void onFinish(String path) {
            if (activity.getCurrentModel() != item) {
                return;
            }
            activity.mProgressDisplay.setVisibility(View.GONE);
            // A null path ends the loading overlay with no scene; otherwise the lwp folder path,
            // built the same way as mCurrentPath, is loaded.
            if (path == null) {
                activity.mLoadingContainer.setVisibility(View.GONE);
            } else {
                activity.startPathLoad(item.task.dirPath + File.separator + "lwp" + File.separator);
            }
        }
    }

    static class FirstDrawListener extends Holder implements ViewTreeObserver.OnDrawListener {
        /**
         * Runs the first-start nudge once: the first draw sets the guard, and the posted block
         * removes the listener and scrolls by half an item.
         */
        FirstDrawListener(ActMainActivity activity) {
            super(activity);
        }

        @Override
        public void onDraw() {
            if (activity.mDrawHandled) {
                return;
            }
            activity.mDrawHandled = true;
            activity.mBannerRecyclerView.post(() -> {
                // Removal is posted because ViewTreeObserver forbids removing an OnDrawListener
                // from inside onDraw.
                activity.mBannerRecyclerView.getViewTreeObserver().removeOnDrawListener(this);
                activity.mBannerRecyclerView.smoothScrollBy(activity.mHalfItemWidth, 0);
            });
        }
    }

    static class RecommendCallback extends Holder implements BaseRequest.Callback {
        RecommendCallback(ActMainActivity activity) {
            super(activity);
        }

        @Override
        public void onResult(Object result) {
            activity.mRecommList = (List<RecommdModel>) result;
            if (result != null && !activity.mRecommList.isEmpty()) {
                RecommdModel model = activity.mRecommList.get(0);
                CommonUtils.loadBitmap(activity, model.icon, bitmap -> activity.recommBitmap1 = bitmap);
                CommonUtils.loadBitmap(activity, model.image, bitmap -> activity.recommBitmap2 = bitmap);
            }
        }
    }

    static class ExitRecommListener extends Holder implements PopMark.Listener {
        private final RecommdModel model;

        ExitRecommListener(ActMainActivity activity, RecommdModel model) {
            super(activity);
            this.model = model;
        }

        @Override
        public void onConfirm() {
            CommonUtils.openStore(activity, model.pkgName);
        }

        @Override
        public void onCancel() {
            activity.finish();
        }
    }

    static class MarkPopupListener extends Holder implements PopMark.Listener {
        MarkPopupListener(ActMainActivity activity) {
            super(activity);
        }

        @Override
        public void onConfirm() {
            activity.mMarkShown = true;
            CommonUtils.openStore(activity, activity.getPackageName());
        }

        @Override
        public void onCancel() {
            activity.mMarkShown = true;
        }
    }

    static class ClassifyCallback extends Holder implements BaseRequest.Callback {
        ClassifyCallback(ActMainActivity activity) {
            super(activity);
        }

        @Override
        public void onResult(Object result) {
            if (result != null) {
                activity.mClassifyList = (List<ClassifyModel>) result;
                activity.mClassifyAdapter.setData(activity.mClassifyList);
            }
        }
    }

    static class ConfigCallback extends Holder implements BaseRequest.Callback {
        ConfigCallback(ActMainActivity activity) {
            super(activity);
        }

        @Override
        public void onResult(Object result) {
            activity.mLauncherModel = (GoToLauncherModel) result;
            if (activity.mLauncherModel != null && activity.mLauncherModel.open) {
                CommonUtils.loadBitmap(activity, activity.mLauncherModel.image,
                        bitmap -> activity.launcherBitmap = bitmap);
            }
        }
    }

    static class MoreContainerListener extends Holder implements MoreContainer.Listener {
        MoreContainerListener(ActMainActivity activity) {
            super(activity);
        }

        @Override
        public void onClose() {
            activity.closeMorePanel();
        }
    }

    static class ClassifyItemListener extends Holder implements ClassifyAdapter.OnItemClickListener {
        ClassifyItemListener(ActMainActivity activity) {
            super(activity);
        }

        @Override
        public void onItemClick(ClassifyModel model) {
            activity.closeMorePanel();
            activity.mTypeCode = model.typeCode;
            activity.mIsTypeChanged = true;
            activity.updateUi();
        }
    }

    static class BannerAdListener extends AdListener {
        private final ActMainActivity activity;

        BannerAdListener(ActMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdLoaded() {
            activity.mBannerAdContainer.setVisibility(View.VISIBLE);
        }
    }

    static class PageSnapListener extends Holder implements SnapHelper.Listener {
        PageSnapListener(ActMainActivity activity) {
            super(activity);
        }

        @Override
        public void onScrolling() {
            activity.resetView();
        }

        @Override
        public void onPageSelected(int position) {
            activity.currentIndex = position;
            activity.selectWallpaper();
        }
    }

    static class PathLoadRunnable implements Runnable {
        private final String path;

        PathLoadRunnable(ActMainActivity activity, String path) {
            this.path = path;
        }

        @Override
        public void run() {
            NativeCallbackCenter.replaceScene(path);
        }
    }

    static class ReplaceEndRunnable extends Holder implements Runnable {
        ReplaceEndRunnable(ActMainActivity activity) {
            super(activity);
        }

        @Override
        public void run() {
            activity.mSurfaceVisible = true;
            activity.setSurfaceVisible(true);
            activity.mLoadingContainer.setVisibility(View.GONE);
            activity.mProgressDisplay.setVisibility(View.GONE);
            activity.mShownIndex = activity.currentIndex;
            activity.updateButtons(activity.getCurrentModel());
        }
    }

    static class LoadingKeyListener extends Holder implements DialogInterface.OnKeyListener {
        LoadingKeyListener(ActMainActivity activity) {
            super(activity);
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity.dismissLoading();
            }
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
    }

    static class ToastRunnable extends Holder implements Runnable {
        private final CharSequence text;

        ToastRunnable(ActMainActivity activity, CharSequence text) {
            super(activity);
            this.text = text;
        }

        @Override
        public void run() {
            Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
        }
    }

    static class InterstitialAdListener extends AdListener {
        private final ActMainActivity activity;

        InterstitialAdListener(ActMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdClosed() {
            activity.mBannerAdContainer.setVisibility(View.VISIBLE);
            activity.applyWallpaper(activity.getCurrentModel());
            activity.loadInterstitialAd();
        }
    }

    static class UpdateUiRunnable extends Holder implements Runnable {
        UpdateUiRunnable(ActMainActivity activity) {
            super(activity);
        }

        @Override
        public void run() {
            if (activity.mIsTypeChanged) {
                activity.mIsTypeChanged = false;
                activity.mResetPosition = true;
                activity.setWallpaperInternal();
            }
        }
    }

    static class ClassifyScrollRunnable extends Holder implements Runnable {
        ClassifyScrollRunnable(ActMainActivity activity) {
            super(activity);
        }

        @Override
        public void run() {
            for (int i = 0; i < activity.mClassifyList.size(); i++) {
                if (activity.mClassifyList.get(i).typeCode.equals(activity.mTypeCode)) {
                    activity.mClassifyRecyclerView.scrollToPosition(i);
                }
            }
            activity.mMorePanelShowing = true;
            activity.loadNativeAd();
        }
    }

    static class StaticWallpaperRunnable extends Holder implements Runnable, ShareCallback {
        /**
         * Serves both as the delayed runnable that starts the apply and as the ShareCallback that
         * ends it by hiding the loading layer and toasting the outcome.
         */
        private final WallpaperModel model;

        StaticWallpaperRunnable(ActMainActivity activity, WallpaperModel model) {
            super(activity);
            this.model = model;
        }

        @Override
        public void run() {
            activity.shareWallpaper(model.resPath, this);
        }

        @Override
        public void onResult(boolean success) {
            activity.loadingLayer.setVisibility(View.GONE);
            CommonUtils.showToast(activity,
                    success ? R.string.hint_set_wallpaper_success : R.string.hint_set_wallpaper_failed);
        }
    }

    static class NativeAdListener extends AdListener {
        /**
         * The activity argument is not stored; this listener only logs the load.
         */
        NativeAdListener(ActMainActivity activity) {
        }

        @Override
        public void onAdLoaded() {
            LogUtils.i("native ad loaded");
        }
    }

    static class LauncherPopupListener extends Holder implements PopMark.Listener {
        LauncherPopupListener(ActMainActivity activity) {
            super(activity);
        }

        @Override
        public void onConfirm() {
            CommonUtils.openStore(activity, activity.mLauncherModel.pkgName);
        }

        @Override
        public void onCancel() {
        }
    }

    static class WallpaperDownloadListener extends Holder implements Downloader.Listener {
        private final String url;
        private final ShareCallback callback;

        WallpaperDownloadListener(ActMainActivity activity, String url, ShareCallback callback) {
            super(activity);
            this.url = url;
            this.callback = callback;
        }

        @Override
        public void onProgress(int percent) {
        }

        @Override
        public void onFinish(String path) {
            // A null path is reported as a failed apply through the same callback.
            if (path == null) {
                callback.onResult(false);
                return;
            }
            // The file is now the local copy, which shareWallpaper applies.
            activity.shareWallpaper(url, callback);
        }
    }

    static class RefreshRecommendCallback extends Holder implements BaseRequest.Callback {
        RefreshRecommendCallback(ActMainActivity activity) {
            super(activity);
        }

        @Override
        public void onResult(Object result) {
            if (result != null && !((List<?>) result).isEmpty()) {
                activity.mRedDotImageView.setVisibility(View.VISIBLE);
            }
        }
    }
}
