package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Bafenyi SDK's base fragment (outside SDK, not served by any registry): inflates
 * {@link #getBaseLayoutId()} as the fragment's view, then calls {@link #initBaseView(Bundle)}.
 */
public abstract class BFYBaseFragment extends Fragment {

    /** Layout resource of the fragment. */
    public abstract int getBaseLayoutId();

    /** Called once the view exists. */
    public abstract void initBaseView(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getBaseLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initBaseView(savedInstanceState);
    }
}
