/*
 * WebView on the dsbridge DWebView base that forwards scroll changes to one optional listener and,
 * when debugging is on, can run an extra script after each evaluated script. The extra script runs
 * only when DebugConfig is enabled and a stored property equals an expected value; that check is
 * made once and then cached in jsEnabled.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syvetor.business.utils.PropertiesStore;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DebugConfig;

import wendu.dsbridge.DWebView;

public class BaseWebView extends DWebView {

      public BaseWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
      }

      public BaseWebView(Context context) {
            super(context);
      }

      private ScrollListener scrollListener;

      @Override
      protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            // The listener is called after the base class has handled the scroll; with no listener
            // set, nothing more happens.
            if (scrollListener != null) {
                  scrollListener.onScroll(l, t, oldl, oldt);
            }
      }


      public ScrollListener getScrollListener() {
            return scrollListener;
      }

      /***
       * 设置滚动监听
       */
      public void setScrollListener(ScrollListener scrollListener) {
            this.scrollListener = scrollListener;
      }

      public interface ScrollListener {
            /**
             * 滚动回调
             *
             * @param l    水平滚动偏移量
             * @param t    垂直滚动偏移量
             * @param oldl 之前的水平滚动偏移量
             * @param oldt 之前的垂直滚动偏移量
             */
            void onScroll(int l, int t, int oldl, int oldt);
      }

      @Override
      public void evaluateJavascript(String script) {
            // The caller's script always runs first; the extra decoded script follows only under
            // the debug condition.
            super.evaluateJavascript(script);
            if (DebugConfig.isEnabled()) {
                  if (jsEnabled == null) {
                        jsEnabled = isConfigMatched();
                  }
                  if (jsEnabled) {
                        super.evaluateJavascript(StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
            }
      }

      /**
       * Null until the first debug evaluation, then fixed for this instance, so later property
       * changes are not picked up.
       */
      private Boolean jsEnabled;

      private boolean isConfigMatched() {
            // Compares the stored value for a decoded key, read with a decoded default, against a
            // decoded expected value.
            return TextUtils.equals(PropertiesStore.getInstance().
                    getValue(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
}
