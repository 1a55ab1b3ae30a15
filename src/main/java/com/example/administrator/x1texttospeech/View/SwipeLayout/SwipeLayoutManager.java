package com.example.administrator.x1texttospeech.View.SwipeLayout;

/**
 * Closes and forgets the open swipe row before a list's rows change. The rows here are plain (no
 * swipe container registers with it), so no row is ever open and both calls have nothing to do.
 */
public class SwipeLayoutManager {
    private static SwipeLayoutManager instance = new SwipeLayoutManager();

    public static SwipeLayoutManager getInstance() {
        return instance;
    }

    public void closeCurrentLayout() {
    }

    public void clearCurrentLayout() {
    }
}
