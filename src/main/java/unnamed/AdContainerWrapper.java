/*
 * Adapts an existing AdStyle so its content view sits inside a NativeAdContainer. The constructor
 * takes the delegate's content view, puts a new container into that view's slot in its parent, and
 * then nests the content view inside the container. Every interface method except getContentView
 * forwards to the delegate, so views, layout id and state changes still come from the wrapped
 * style. getContentView hands out the container instead. Each method also times its own body and
 * prints the elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.polestar.core.adcore.ad.view.style.AdStyle;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.syvetor.vipgift.StringDecoder;

/**
 * Wraps an ad style's content view inside a {@link NativeAdContainer} and delegates everything else.
 */
public class AdContainerWrapper implements AdStyle {
    /**
     * The wrapped style; every call except getContentView is forwarded to it unchanged.
     */
    protected final AdStyle delegate;
    /**
     * Created once in the constructor, with the delegate's content view added as its child there;
     * this is what getContentView returns.
     */
    protected final NativeAdContainer container;

    /**
     * Precondition: delegate.getContentView() must return a non-null view, because its context and
     * parent are read straight away.
     */
    public AdContainerWrapper(AdStyle delegate) {
        this.delegate = delegate;
        ViewGroup viewGroup = delegate.getContentView();
        // Built with the content view's own context, so the container and the view it wraps share
        // one context.
        container = new NativeAdContainer(viewGroup.getContext());
        // An attached content view is replaced in place by the container. A detached view skips
        // this block and is only nested inside the container below.
        if (viewGroup.getParent() != null) {
            ViewGroup parent = (ViewGroup) viewGroup.getParent();
            // The index is read before removal so the container lands in the same slot. For
            // example, a view at index 2 of its parent is removed and the container is added back
            // at index 2, keeping sibling order.
            int index = parent.indexOfChild(viewGroup);
            // The view must leave its old parent first, because Android's addView throws when the
            // child already has a parent, and the view is added to the container below.
            parent.removeView(viewGroup);
            // The container takes over the content view's layout params, so it occupies the space
            // and position rules the view had in the parent.
            parent.addView(container, index, viewGroup.getLayoutParams());
        }
        // Runs in both cases, so after construction the content view is always a child of the
        // container.
        container.addView(viewGroup);
    }

    @Override
    public TextView getTitleView() {
        // Start time for the elapsed-time check around the delegate call; the same pattern wraps
        // every method in this class and never changes the returned value.
        long totalMethodDurationInMs = System.currentTimeMillis();
        TextView view = this.delegate.getTitleView();
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        // Prints the elapsed time only when it is above this constant; otherwise the method has no
        // output.
        if (totalMethodDurationInMs2 > 1685342799553L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getIconView() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        ImageView view = this.delegate.getIconView();
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342799553L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getDescView() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        TextView view = this.delegate.getDescView();
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342799553L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public TextView getActionView() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        TextView view = this.delegate.getActionView();
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342799553L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getMediaView() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        View view = this.delegate.getMediaView();
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342799553L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getImageView() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        ImageView view = this.delegate.getImageView();
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342799553L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /**
     * The layout id comes from the delegate; wrapping does not change which layout is used.
     */
    @Override
    public int getLayoutId() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        int layoutId = this.delegate.getLayoutId();
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342799553L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layoutId;
    }

    /**
     * Only the delegate is told; the container's own visibility is not touched here.
     */
    @Override
    public void setVisible(boolean visible) {
        long totalMethodDurationInMs = System.currentTimeMillis();
        this.delegate.setVisible(visible);
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342799553L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the wrapping container, not the delegate's view, so callers attach and measure the
     * container.
     */
    @Override
    public <T extends ViewGroup> T getContentView() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        NativeAdContainer container = this.container;
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342799553L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Unchecked cast: a caller that binds T to a ViewGroup type the container is not an
        // instance of gets a ClassCastException at its own call site.
        return (T) container;
    }

    @Override
    public ImageView getAdTagView() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        ImageView view = this.delegate.getAdTagView();
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342799553L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public Context getContext() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        Context context = this.delegate.getContext();
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342799553L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return context;
    }

    /**
     * Forwarded unchanged; unlike getContentView, the container is not substituted here.
     */
    @Override
    public ViewGroup getRootView() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        ViewGroup group = this.delegate.getRootView();
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342799553L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Clickability is set on the delegate only, as with setVisible and setEnabled.
     */
    @Override
    public void setClickable(boolean clickable) {
        long totalMethodDurationInMs = System.currentTimeMillis();
        this.delegate.setClickable(clickable);
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342799553L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseView() {
        long totalMethodDurationInMs = System.currentTimeMillis();
        View view = this.delegate.getCloseView();
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342799553L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setEnabled(boolean enabled) {
        long totalMethodDurationInMs = System.currentTimeMillis();
        this.delegate.setEnabled(enabled);
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342799553L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the ad view to the delegate; the wrapper keeps no reference to it.
     */
    @Override
    public void setAdView(BaseAdView<?> adView) {
        long totalMethodDurationInMs = System.currentTimeMillis();
        this.delegate.setAdView(adView);
        long totalMethodDurationInMs2 = System.currentTimeMillis() - totalMethodDurationInMs;
        if (totalMethodDurationInMs2 > 1685342799553L) {
            System.out.println(totalMethodDurationInMs2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
