/*
 * Checks that the application from the manifest is XSBApplication, that it is the
 * XSBCoreApplication singleton and that it has registered its plugins. It also checks that the
 * application tracks the shown activity and keeps tags. assertPlugin accepts either outcome for a
 * plugin: an instance of the implementation when that class loads, or null when it does not.
 */
package com.pribevan.xsb_main;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lorvivan.base.plugin.PluginManager;
import com.lorvivan.base.plugin.imp.ListenNewsPlugin;
import com.lorvivan.base.plugin.imp.MVPPlugin;
import com.lorvivan.base.plugin.imp.MainPlugin;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XSBApplicationTest {
    @Test
    public void manifestApplicationStartsAndRegistersThePlugins() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof XSBApplication);
        assertSame(RuntimeEnvironment.getApplication(), XSBCoreApplication.getInstance());
        // Each plugin is handed out as its implementation once that class is in the build.
        assertPlugin(ListenNewsPlugin.class, "com.lorvivan.listen_news.ListenNewsPluginImpl");
        assertPlugin(MVPPlugin.class, "com.pribevan.mvp.MVPPluginImpl");
        assertPlugin(MainPlugin.class, "com.pribevan.xsb_main.MainPluginImpl");
    }

    private static void assertPlugin(Class<?> plugin, String implementation) {
        Object instance = PluginManager.getPlugin(plugin);
        try {
            assertTrue(Class.forName(implementation).isInstance(instance));
        } catch (ClassNotFoundException e) {
            assertNull(instance);
        }
    }

    @Test
    public void tracksTheShownActivityAndReadsTagsOnceUnlessKept() {
        Activity shown = Robolectric.buildActivity(Activity.class).setup().get();
        XSBCoreApplication app = XSBCoreApplication.getInstance();
        // Setting up an activity through Robolectric is enough for the application to report it as
        // the current one.
        assertSame(shown, app.getCurrentActivity());
        app.setTag(android.R.id.title, 7);
        // Passing false reads the tag without removing it. The one-argument getTag then takes it
        // out, so the third read finds null.
        assertSame(7, app.getTag(android.R.id.title, false));
        assertSame(7, app.getTag(android.R.id.title));
        assertNull(app.getTag(android.R.id.title, false));
    }
}
