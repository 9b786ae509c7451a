package unnamed;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

/**
 * The page that hosts the Cocos game, as the game bridge sees it.
 */
public interface GamePageHost {
    Activity getActivity();

    /** The container that feed ads are laid over the game in. */
    FeedAdContainerView getContainer();

    /** Runs the task on the game's thread. */
    void postToGame(Runnable runnable);

    /** Whether the game takes over the back key. */
    void enableOnBackPressed(boolean enable);

    /** Whether the game is told about pause and resume. */
    void callbackWhenResumAndPause(boolean callbackWhenResumAndPause);
}
