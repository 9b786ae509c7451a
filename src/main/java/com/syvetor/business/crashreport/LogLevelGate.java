/*
 * Holds the lowest Android log priority that Logger lets through, fixed once when the gate is
 * constructed. The threshold starts at 100, above every priority constant, so all output is
 * dropped unless loadLevel matches one of its strings and lowers it to a value from 2 to 7.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

class LogLevelGate {
    private final int defaultLevel = 100;
    private int level = 100;
    private final boolean debugFlag = false;
    private final boolean releaseFlag = true;

    final boolean isDebugMode() {
        return false;
    }

    final boolean isReleaseMode() {
        return true;
    }

    /**
     * With the threshold at 4, INFO, WARN, ERROR and ASSERT pass, while DEBUG and VERBOSE are
     * dropped.
     */
    final boolean isLevelEnabled(int level) {
        return level >= this.level;
    }

    LogLevelGate() {
        loadLevel();
    }

    /**
     * A null or unmatched string leaves the threshold at 100.
     */
    private synchronized void loadLevel() {
        String levelStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (levelStr == null) {
            return;
        }
        if (levelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.level = 7;
        } else if (levelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.level = 6;
        } else if (levelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.level = 5;
        } else if (levelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.level = 4;
        } else if (levelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.level = 3;
        } else if (levelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            this.level = 2;
        }
    }
}
