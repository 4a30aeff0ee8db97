/*
 * Feeds a three-page pager. getItem builds the scene fragment for pages 0, 1 and 2 and registers
 * each new fragment as a scene change listener with the SceneTransformer passed to the
 * constructor.
 */
package com.raldavo.milkeyway.Adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.raldavo.milkeyway.fragment.BaseSceneFragment;
import com.raldavo.milkeyway.fragment.SceneOneFragment;
import com.raldavo.milkeyway.fragment.SceneThreeFragment;
import com.raldavo.milkeyway.fragment.SceneTwoFragment;

public class ScenePagerAdapter extends FragmentPagerAdapter {

    private SceneTransformer mSceneTransformer;

    public ScenePagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull SceneTransformer sceneTransformer) {
        super(fragmentManager);
        mSceneTransformer = sceneTransformer;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 2 matches no case and leaves this null, which is then registered
        // and returned. getCount returning 3 keeps the pager from asking for such a position.
        BaseSceneFragment fragment = null;
        switch (position) {
            case 0:
                fragment = SceneOneFragment.newInstance(position);
                break;
            case 1:
                fragment = SceneTwoFragment.newInstance(position);
                break;
            case 2:
                fragment = SceneThreeFragment.newInstance(position);
                break;
        }
        // FragmentPagerAdapter calls getItem only when it has to create a page's fragment, so
        // registration happens then and not on every page switch.
        mSceneTransformer.addSceneChangeListener(fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem.
        return 3;
    }
}
