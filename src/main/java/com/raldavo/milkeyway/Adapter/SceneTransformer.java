package com.raldavo.milkeyway.Adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.raldavo.milkeyway.fragment.BaseSceneFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each scene page's position (0 when centred, -1 to 1 while swiping) to the scene fragment
 * that owns the page.
 */
public class SceneTransformer implements ViewPager.PageTransformer {

    private List<BaseSceneFragment> mListeners = new ArrayList<>();

    public void addSceneChangeListener(BaseSceneFragment listener) {
        mListeners.add(listener);
    }

    @Override
    public void transformPage(View page, float position) {
        for (BaseSceneFragment listener : mListeners) {
            if (listener.getView() == page) {
                listener.onSceneChanged(position);
            }
        }
    }
}
