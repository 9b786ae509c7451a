/*
 * Checks scene actions. The router resolves null, nameless or unknown actions to null;
 * UriLaunchAction starts an activity with the param's uri as data; PackageLaunchAction starts the
 * named package's launcher activity. Both launches carry FLAG_ACTIVITY_NEW_TASK.
 */
package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.vipgift.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** A scene action resolves to its launcher, which opens the page's uri or starts the named app. */
@RunWith(RobolectricTestRunner.class)
public class SceneAdActionTest {
    // the param keys are hidden strings, which read as "" here
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Test
    public void actionsWithoutNameOrOfUnknownNameResolveToNothing() {
        // Each case must give null, from a missing param to a name the router has no launcher for.
        SceneAdRouter router = new SceneAdRouter();
        assertNull(router.resolveAction(null));
        assertNull(router.resolveAction(new SceneAdParam()));
        SceneAdParam unknown = new SceneAdParam();
        unknown.action = "no such action";
        assertNull(router.resolveAction(unknown));
    }

    @Test
    public void uriActionOpensTheUri() {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdParam param = new SceneAdParam();
        param.params = new JSONObject();
        // The uri goes under the param key, and the launcher must hand it on unchanged as the
        // intent's data.
        param.params.put(KEY, "vipgift://scene/page?id=7");

        new UriLaunchAction().execute(app, param);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("vipgift://scene/page?id=7"), started.getData());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void packageActionStartsTheAppsLaunchActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers an app whose activity answers MAIN with LAUNCHER, which is what the package
        // manager's launch-intent lookup searches for.
        ComponentName game = new ComponentName("com.example.game", "com.example.game.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
        SceneAdParam param = new SceneAdParam();
        param.params = new JSONObject();
        param.params.put(KEY, "com.example.game");

        new PackageLaunchAction().execute(app, param);

        // The started intent must point at the registered component and carry NEW_TASK, since it
        // starts from the application context.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(game, started.getComponent());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
