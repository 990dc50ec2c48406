/*
 * Resolves the package's launch intent and starts whichever activity that intent names. It then
 * checks that this is nota, with empty fields and the default style: font, style, colour, text
 * sizes and background. It also checks that a banner was requested, which the AdView class logs
 * under its own tag. assertFont is shared with the other screen tests.
 */
package com.priratix.mobile.mynotesfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as a launcher would: from the manifest's MAIN/LAUNCHER entry. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherEntryOpensNoteScreenWithDefaultStyle() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name is read from the intent's component, so the test follows the manifest
        // rather than naming nota itself.
        Class<? extends Activity> start =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());

        // setup runs the activity through create, start and resume, so anything done in those
        // callbacks, such as styling and the ad request, has already happened.
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();

        assertEquals(nota.class, activity.getClass());
        EditText title = activity.findViewById(R.id.nume_nv);
        EditText body = activity.findViewById(R.id.nota_nv);
        assertEquals("", title.getText().toString());
        assertEquals("", body.getText().toString());
        assertFont("fonts/sourcesanspro-light.ttf", Typeface.BOLD_ITALIC, title);
        assertFont("fonts/sourcesanspro-light.ttf", Typeface.ITALIC, body);
        assertEquals(0xFF16567F, title.getCurrentTextColor());
        assertEquals(0xFF16567F, body.getCurrentTextColor());
        assertEquals(20f, title.getTextSize(), 0.01f);
        assertEquals(15f, body.getTextSize(), 0.01f);
        assertEquals(R.drawable.galbena,
                shadowOf(activity.findViewById(R.id.masterlayout).getBackground()).getCreatedFromResId());
        // AdView.loadAd logs under the "AdView" tag, so a non-empty log shows that the screen
        // called loadAd.
        assertFalse(ShadowLog.getLogsForTag("AdView").isEmpty());
    }

    /**
     * Reads the description Robolectric's legacy Typeface shadow keeps. The family name is the
     * asset path the typeface was loaded from, and the style is the style it was created with,
     * e.g. BOLD_ITALIC for the title.
     */
    static void assertFont(String path, int style, EditText field) {
        ShadowLegacyTypeface.FontDesc font =
                ((ShadowLegacyTypeface) shadowOf(field.getTypeface())).getFontDescription();
        assertEquals(path, font.getFamilyName());
        assertEquals(style, font.getStyle());
    }
}
