/*
 * Checks that every layout in the default and Arabic resource folders inflates through
 * DataBindingUtil with all its views bound, and that the launcher shows its splash and then opens
 * the language screen. inflateAll lists the layout files of one folder, looks each one's id up on
 * R.layout by file name, and uses the root view's tag to decide whether that layout has a data
 * binding and comes from the folder being checked.
 */
package com.galmenia;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galmenia.activity.LanguageActivty;
import com.galmenia.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartupTest extends AppTestSupport {

    /** Every layout of the mapper, bound through DataBindingUtil, gives its binding with every view. */
    @Test
    public void everyLayoutBindsWithAllItsViews() throws Exception {
        inflateAll("layout/");
        // With the "ar" qualifier the same ids resolve to the layout-ar/ files.
        RuntimeEnvironment.setQualifiers("ar");
        inflateAll("layout-ar/");
    }

    private void inflateAll(String variant) throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        int bound = 0;
        for (String file : new File("src/main/res/" + variant).list()) {
            // The file name without ".xml" is the R.layout field name, read by reflection.
            int id = R.layout.class.getField(file.replace(".xml", "")).getInt(null);
            // String.valueOf turns a missing tag into "null", so layouts without a binding tag
            // fail the prefix check and are skipped.
            String tag = String.valueOf(inflater.inflate(id, new FrameLayout(activity), false).getTag());
            if (!tag.startsWith(variant)) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, new FrameLayout(activity), false);
            assertNotNull(tag, binding);
            for (Field field : binding.getClass().getFields()) {
                // the one @Nullable view: activity_welcome's layout/ variant has no mail icon
                if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals("ivMail")) {
                    assertNotNull(tag + " " + field.getName(), field.get(binding));
                }
            }
            bound++;
        }
        // 62 default layouts and 9 Arabic ones have bindings; the count fails if one is added or
        // lost.
        assertEquals(variant.equals("layout/") ? 62 : 9, bound);
    }

    @Test
    public void launcherShowsTheSplashThenMovesOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.findViewById(R.id.iv_backgound).isShown());
        // Nothing has started before the splash delay passes.
        assertNull(org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity());
        idleFor(3000);
        Activity next = follow(splash);
        assertEquals(LanguageActivty.class, next.getClass());
        assertTrue(splash.isFinishing());
    }
}
