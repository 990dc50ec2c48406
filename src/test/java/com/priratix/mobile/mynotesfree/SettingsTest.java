/*
 * Drives the Settings screen. Each of its four list rows opens a single-choice dialog whose
 * checked item shows the stored value, and a pick is stored at once. The custom-colour entries
 * open ColorPickerDialog instead, whose OK stores the colour. choose and pick perform these steps,
 * and openNote checks that a nota screen opened afterwards draws with the stored values.
 */
package com.priratix.mobile.mynotesfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final dbhandler db = new dbhandler(RuntimeEnvironment.getApplication());
    /**
     * JUnit makes a new instance for each test, so each test gets its own set-up Settings screen.
     */
    private final ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
    private final Settings screen = controller.get();

    /** Opens the dialog of a settings row, checks its current choice and picks another. */
    private Object choose(int row, int checked, int which) {
        // Row 0 is font, 1 font size, 2 font colour and 3 background, as the test's database
        // checks show.
        shadowOf((ListView) screen.findViewById(R.id.listaSetari)).performItemClick(row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The checked item reflects the stored value or its default; on an empty database the font
        // row starts at 30 and the font colour row at 11.
        assertEquals(checked, dialog.getListView().getCheckedItemPosition());
        Object label = dialog.getListView().getAdapter().getItem(which);
        // Picking an item closes the dialog, which the next assert relies on.
        shadowOf(dialog).clickOnItem(which);
        assertFalse(dialog.isShowing());
        return label;
    }

    /** Moves the open colour picker's sliders to the colour and presses OK. */
    private void pick(int expectedStart, int red, int green, int blue) {
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        SeekBar r = picker.findViewById(R.id.red);
        SeekBar g = picker.findViewById(R.id.green);
        SeekBar b = picker.findViewById(R.id.blue);
        // Rebuilds 24-bit RGB from the sliders and compares it with the expected start without its
        // alpha: 0x16567F means red 0x16, green 0x56 and blue 0x7F.
        assertEquals(expectedStart & 0xFFFFFF, (r.getProgress() << 16) | (g.getProgress() << 8) | b.getProgress());
        r.setProgress(red);
        g.setProgress(green);
        b.setProgress(blue);
        picker.findViewById(R.id.ok_btn).performClick();
    }

    private nota openNote() {
        return Robolectric.buildActivity(nota.class).setup().get();
    }

    @Test
    public void listsFourItemsAndStoresEachChoiceAtOnce() {
        ListView list = screen.findViewById(R.id.listaSetari);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals(screen.getString(R.string.itm_background), list.getAdapter().getItem(3));

        // choose returns the picked item's label, so item 10 of the font list is the fnt_exol
        // string.
        assertEquals(screen.getString(R.string.fnt_exol), choose(0, 30, 10));
        assertEquals(10, db.getFont());
        choose(1, 2, 3);
        assertEquals(3, db.getFontSize());
        choose(2, 11, 1);
        assertEquals(1, db.getFontColor());
        choose(3, 0, 7);
        assertEquals(7, db.getBgr());

        screen.findViewById(R.id.btnDone).performClick();
        assertTrue(screen.isFinishing());
        // The values are unchanged after destroy, so they were already stored when each item was
        // clicked.
        controller.pause().stop().destroy();
        assertEquals(10, db.getFont());
        assertEquals(3, db.getFontSize());
        assertEquals(1, db.getFontColor());
        assertEquals(7, db.getBgr());
        // Font index 10 draws the body with exo-light in italic.
        LaunchTest.assertFont("fonts/exo-light.ttf", Typeface.ITALIC, openNote().findViewById(R.id.nota_nv));
    }

    @Test
    public void customFontColourIsPickedStoredAndDrawn() {
        db.setBgrColor(0xFFFFFFFF); // a stored background colour leaves the font colour's default
        // Item 12 of the font colour row opens the picker, which starts at the default font
        // colour.
        choose(2, 11, 12);
        pick(0x16567F, 0x12, 0x34, 0x56);

        // The picker's colour is stored as the custom font colour, with alpha 0xFF, and the font
        // colour index becomes 12.
        assertEquals(0xFF123456, db.getFontCustomColor());
        assertEquals(12, db.getFontColor());
        assertEquals(0xFF123456, ((EditText) openNote().findViewById(R.id.nota_nv)).getCurrentTextColor());
    }

    @Test
    public void solidBackgroundColourIsPickedStoredAndShown() {
        db.setFontCustomColor(0xFF000000); // a stored font colour leaves the background's default
        // Item 11 of the background row opens the picker, which starts at 0xFFFF00.
        choose(3, 0, 11);
        pick(0xFFFF00, 0xAA, 0xBB, 0xCC);

        assertEquals(0xFFAABBCC, db.getBgrColor());
        // A picked background colour is drawn as a plain ColorDrawable rather than a drawable
        // resource.
        assertEquals(0xFFAABBCC,
                ((ColorDrawable) openNote().findViewById(R.id.masterlayout).getBackground()).getColor());
    }
}
