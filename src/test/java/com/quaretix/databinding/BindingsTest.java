package com.quaretix.databinding;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.quaretix.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every data-binding layout inflates through DataBindingUtil into its Binding, with every declared view there. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingLayoutBindsItsViews() throws Exception {
        // an activity's inflater: a FragmentContainerView makes its named fragment (activity_verify_age3)
        ContextThemeWrapper context = new ContextThemeWrapper(Robolectric.buildActivity(FragmentActivity.class).setup().get(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replaceFirst("\\..*$", "");
            int id = context.getResources().getIdentifier(name, "layout", "com.quaretix");
            if (new com.quaretix.DataBinderMapperImpl().getLayoutId("layout/" + name + "_0") == 0) continue;
            try {
                FrameLayout parent = new FrameLayout(context);
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, parent, name.equals("view_sub_add_to_cart"));
                if (binding == null) throw new AssertionError("no binding");
                bound++;
                for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                    if (Modifier.isPublic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())
                            && field.get(binding) == null) failures.add(name + ": " + field.getName() + " is null");
                }
            } catch (Exception | Error e) {
                failures.add(name + ": " + e);
            }
        }
        assertTrue("only " + bound + " bindings", bound >= 320);
        assertTrue(failures.size() + " failures in " + bound + " bindings:\n" + String.join("\n", failures), failures.isEmpty());
    }
}
