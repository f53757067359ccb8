package com.quaretix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.quaretix.databinding.MidoIndicatorRecyclerViewBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Fails when the aapt-made R, the AAR classes or the app theme stop fitting together. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildPlumbingTest {

    @Test
    public void layoutInflatesUnderAppThemeAndBinds() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.mido_indicator_recycler_view, null);

        MidoIndicatorRecyclerViewBindingImpl binding = new MidoIndicatorRecyclerViewBindingImpl(null, root);

        assertNotNull(binding.dotIndicatorView);
        assertNotNull(binding.recyclerView.getContext());
        assertSame(root, binding.getRoot());
    }
}
