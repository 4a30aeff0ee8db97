/*
 * Gives BaseSceneFragment the scene_one drawable; newInstance passes a new instance and its
 * position through withPosition.
 */
package com.raldavo.milkeyway.fragment;

import com.raldavo.milkeyway.R;

public class SceneOneFragment extends BaseSceneFragment {

    public static SceneOneFragment newInstance(int position) {
        return withPosition(new SceneOneFragment(), position);
    }

    @Override
    protected int getPicture() {
        return R.drawable.scene_one;
    }
}
