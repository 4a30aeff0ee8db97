/*
 * Gives BaseSceneFragment the scene_two drawable; newInstance passes a new instance and its
 * position through withPosition.
 */
package com.raldavo.milkeyway.fragment;

import com.raldavo.milkeyway.R;

public class SceneTwoFragment extends BaseSceneFragment {

    public static SceneTwoFragment newInstance(int position) {
        return withPosition(new SceneTwoFragment(), position);
    }

    @Override
    protected int getPicture() {
        return R.drawable.scene_two;
    }
}
