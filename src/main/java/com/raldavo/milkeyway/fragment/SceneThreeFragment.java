/*
 * Gives BaseSceneFragment the scene_three drawable; newInstance passes a new instance and its
 * position through withPosition.
 */
package com.raldavo.milkeyway.fragment;

import com.raldavo.milkeyway.R;

public class SceneThreeFragment extends BaseSceneFragment {

    public static SceneThreeFragment newInstance(int position) {
        return withPosition(new SceneThreeFragment(), position);
    }

    @Override
    protected int getPicture() {
        return R.drawable.scene_three;
    }
}
