/*
 * Inflates five view bindings with an activity's LayoutInflater, then checks that each root and
 * every public field of each binding is non-null, using reflection and naming any null field as
 * Binding.field in the failure message.
 */
package com.pribevan.xsb_news.databinding;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.pribevan.mvp.databinding.LayoutHomeFloatBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DetailBindingsTest {
    @Test
    public void eachBindingInflatesItsLayoutWithEveryFieldBound() throws Exception {
        // A set-up activity supplies a themed context for the inflater.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(Activity.class).setup().get());
        ViewBinding[] bindings = {
                LayoutHomeFloatBinding.inflate(inflater),
                NewsFragmentNewsDetailVerticalVideoBinding.inflate(inflater),
                NewsFragmentNewsDetailVerticalVideoViewpagerBinding.inflate(inflater),
                NewsHeaderNewsdetailWebviewBinding.inflate(inflater),
                NewsIncludeLikeBinding.inflate(inflater)};
        for (ViewBinding binding : bindings) {
            assertNotNull(binding.getRoot());
            // getFields() returns public fields only, including inherited ones.
            for (Field field : binding.getClass().getFields()) {
                assertNotNull(binding.getClass().getSimpleName() + "." + field.getName(), field.get(binding));
            }
        }
    }
}
