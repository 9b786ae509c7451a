/*
 * Hosts the game page in a plain FrameLayout and forwards resume, pause, back and destroy to it.
 * Schemes arrive three ways: the launch intent extra, a new intent, and EventBus events. Each one
 * goes through routeScheme, which opens web addresses in CommonWebViewActivity and hands any other
 * to ARouter. View and state events are passed on as strings to the game through the Cocos
 * service, and the elapsed timer pauses and resumes with the activity.
 */
package com.syvetor.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.main.game.GamePageFragment;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ElapsedTimer;
import unnamed.MainActionEvent;
import unnamed.MainStateEvent;
import unnamed.MainStickyEvent;
import unnamed.MainViewEvent;
import unnamed.ProviderRouter;
import unnamed.RewardAdResultEvent;

/**
 * The main screen: shows the game page and routes the scheme (push or deep link) that the launch screen hands on.
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    /** The extra that LaunchActivity.gotoMainActivity() puts the scheme in (its name is hidden there). */
    static final String KEY_SCHEME = StringDecoder.decode(new byte[]{}, new byte[]{});

    private GamePageFragment gamePage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.main_page_container);
        setContentView(container);
        gamePage = new GamePageFragment();
        gamePage.attach(this, container);
        // Registering delivers any pending sticky MainStickyEvent right away, so a scheme posted
        // before this screen existed is routed now.
        EventBus.getDefault().register(this);
        // Only on a fresh start: after recreation the intent still holds the same scheme, and
        // routing it again would open the page a second time.
        if (savedInstanceState == null) {
            routeScheme(getIntent().getStringExtra(KEY_SCHEME));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see these extras, not the launch
        // ones.
        setIntent(intent);
        routeScheme(intent.getStringExtra(KEY_SCHEME));
    }

    /** Opens the page a scheme names: a web address in the web page, any other through the router. */
    void routeScheme(String scheme) {
        // A null or empty scheme opens nothing.
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        Log.d(TAG, "route " + scheme);
        Uri uri = Uri.parse(scheme);
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            startActivity(CommonWebViewActivity.newIntent(this, scheme));
        } else {
            ARouter.getInstance().build(uri).navigation(this);
        }
    }

    GamePageFragment getGamePage() {
        return gamePage;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainViewEvent(MainViewEvent event) {
        // The event's string goes to the game unchanged.
        ProviderRouter.getInstance().getCocosService().sendEvent(event.getEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainStickyEvent(MainStickyEvent event) {
        // Removing the sticky event first keeps it from being routed again when this screen is
        // recreated and registers anew.
        EventBus.getDefault().removeStickyEvent(event);
        routeScheme(event.getScheme());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainStateEvent(MainStateEvent event) {
        // Like view events, the string goes to the game unchanged.
        ProviderRouter.getInstance().getCocosService().sendEvent(event.getEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActionEvent(MainActionEvent event) {
        routeScheme(event.getScheme());
    }

    /** The launch's reward ad has finished; an uploaded reward changes the user's info. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardAdResultEvent(RewardAdResultEvent event) {
        // Only an uploaded reward refreshes the account; any other result is ignored.
        if (event.isUpload) {
            ProviderRouter.getInstance().getAccountService().refreshUserInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer resumes after the base class and before the game page; onPause undoes these
        // steps in reverse order.
        ElapsedTimer.getInstance().resume();
        gamePage.onResume();
    }

    @Override
    protected void onPause() {
        gamePage.onPause();
        ElapsedTimer.getInstance().pause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The game page gets the back key first, and only when it returns false does the default
        // activity behavior run.
        if (!gamePage.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops bus events from reaching a page that is being torn down.
        EventBus.getDefault().unregister(this);
        gamePage.onDestroy();
        super.onDestroy();
    }
}
