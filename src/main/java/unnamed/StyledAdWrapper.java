package unnamed;

import com.polestar.core.adcore.ad.view.style.AdViewStyle;

/**
 * The render style a reward loader hands on: wraps the style it was given.
 */
public class StyledAdWrapper implements AdViewStyle {
    private final AdViewStyle style;

    public StyledAdWrapper(AdViewStyle style) {
        this.style = style;
    }

    public AdViewStyle getStyle() {
        return style;
    }
}
