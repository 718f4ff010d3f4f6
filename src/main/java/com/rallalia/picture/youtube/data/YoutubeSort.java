package com.rallalia.picture.youtube.data;

import java.util.Comparator;

public final class YoutubeSort {
    /**
     * Sorts newest first (larger date first). The raw type casts, so a non-YoutubeItem element
     * throws ClassCastException.
     */
    public static Comparator mComparatorDate = new Comparator() {
        @Override
        public final int compare(Object stb, Object sta) {
            return  (((YoutubeItem)stb).date < ((YoutubeItem)sta).date)?
                                                    1 : (((YoutubeItem)stb).date > ((YoutubeItem)sta).date) ? -1 : 0;
        }
    };
}
