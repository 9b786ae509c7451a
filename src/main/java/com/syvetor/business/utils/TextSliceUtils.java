/*
 * Returns the text that follows a decoded start marker, ending at a decoded end marker when one
 * fits and otherwise running to the end of the input.
 */
package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

public class TextSliceUtils {
    public static String extractBetweenMarkers(String content) {
        String startMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
        String endMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
        String endMarker2=StringDecoder.decode(new byte[]{}, new byte[]{});

        // content must not be null.
        int startMarkerIndex = content.indexOf(startMarker);
        if (startMarkerIndex != -1) {
            int endMarkerIndex = content.indexOf(endMarker);
            if (endMarkerIndex != -1) {
                // The slice starts six characters past the start index. endMarker is searched from
                // the front, so it counts only if it lies beyond that point: a start at 10 and an
                // end at 30 give substring(16, 30).
                if (startMarkerIndex + 6 < endMarkerIndex) {
                    return content.substring(startMarkerIndex + 6, endMarkerIndex);
                }
                // Otherwise the last occurrence of the second end marker is tried.
                int lastEndMarkerIndex = content.lastIndexOf(endMarker2);
                if (lastEndMarkerIndex != -1 && startMarkerIndex + 6 < lastEndMarkerIndex) {
                    return content.substring(startMarkerIndex + 6, lastEndMarkerIndex);
                }
            }
            // This throws StringIndexOutOfBoundsException when fewer than six characters remain
            // after the start index.
            return content.substring(startMarkerIndex + 6);
        }

        // Null means the start marker is absent.
        return null;
    }
}
