package com.raldavo.milkeyway.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A tutorial scene: one picture that moves within its page while the pager is swiped.
 */
public abstract class BaseSceneFragment extends Fragment {

    private ImageView mPicture;

    /** The scene's picture, a drawable resource. */
    protected abstract int getPicture();

    protected static <T extends BaseSceneFragment> T withPosition(T fragment, int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout scene = new FrameLayout(getActivity());
        mPicture = new ImageView(getActivity());
        mPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mPicture.setImageResource(getPicture());
        scene.addView(mPicture);
        return scene;
    }

    /**
     * Moves the picture half as fast as the page, so it trails behind while swiping.
     */
    public void onSceneChanged(float position) {
        mPicture.setTranslationX(-position * mPicture.getWidth() / 2);
    }
}
