/*
 * Orders YoutubeItem objects by date, newest first; equal dates compare as 0, and items whose date
 * stayed 0 sort last.
 */
package com.rallalia.picture.youtube.data;

import java.util.Comparator;

public final class YoutubeSort {
    public static Comparator mComparatorDate = new Comparator() {
        @Override
        public final int compare(Object lhs, Object rhs) {
            return  (((YoutubeItem)lhs).date < ((YoutubeItem)rhs).date)?
                                                    1 : (((YoutubeItem)lhs).date > ((YoutubeItem)rhs).date) ? -1 : 0;
        }
    };
}
