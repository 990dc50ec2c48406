/*
 * Drives the nota screen with the database both seeding settings and notes before the screen opens
 * and reading back what a save stored. The tests cover styling from stored settings, saving a new
 * note (blank-title fallback, empty body, the nothing-to-save toast), editing the note chosen with
 * setsnota, cancel, and the options menu. open builds a new activity on each call, and save types
 * both fields into a fresh screen and presses save.
 */
package com.priratix.mobile.mynotesfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NotaTest {

    /**
     * This handler uses the same application context as the screen, so what it writes here is what
     * the screen reads.
     */
    private final dbhandler db = new dbhandler(RuntimeEnvironment.getApplication());

    private nota open() {
        return Robolectric.buildActivity(nota.class).setup().get();
    }

    private nota save(String title, String body) {
        nota screen = open();
        ((EditText) screen.findViewById(R.id.nume_nv)).setText(title);
        ((EditText) screen.findViewById(R.id.nota_nv)).setText(body);
        screen.findViewById(R.id.save_btn).performClick();
        return screen;
    }

    @Test
    public void opensStyledFromStoredSettings() {
        // The expected values below are what these stored indices produce: font 27 gives
        // sourcecodepro as bold italic on the title, size 4 gives 50 and 45, colour 8 gives red,
        // and background 3 gives the dictando drawable.
        db.setFont(27);
        db.setFontSize(4);
        db.setFontColor(8);
        db.setBgr(3);

        nota screen = open();

        EditText title = screen.findViewById(R.id.nume_nv);
        EditText body = screen.findViewById(R.id.nota_nv);
        LaunchTest.assertFont("fonts/sourcecodepro.ttf", Typeface.BOLD_ITALIC, title);
        assertEquals(0xFFFF0000, body.getCurrentTextColor());
        assertEquals(50f, title.getTextSize(), 0.01f);
        assertEquals(45f, body.getTextSize(), 0.01f);
        assertEquals(R.drawable.dictando,
                shadowOf(screen.findViewById(R.id.masterlayout).getBackground()).getCreatedFromResId());
    }

    @Test
    public void savesNewNoteWithTodaysDateAndCloses() {
        nota screen = save("Shopping", "buy milk");

        ArrayList<dbhandler.dbentry> notes = db.getNote();
        assertEquals(1, notes.size());
        assertEquals("Shopping", notes.get(0).nume);
        assertEquals("buy milk", notes.get(0).nota);
        // The expected date is formatted with the same default DateFormat at test time, so the
        // check does not depend on the locale.
        assertEquals(DateFormat.getDateInstance().format(new Date()), notes.get(0).data);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blankTitleTakesFirstWordAndTitleAloneSavesEmptyBody() {
        // A title of only spaces counts as blank, so the title becomes the first word of the body
        // ("buy"); the body itself is stored untrimmed, leading spaces included.
        save("  ", "  buy milk");
        save("Only a title", "");

        // getNote lists notes in saving order, so index 0 is the first save and index 1 is the
        // second.
        ArrayList<dbhandler.dbentry> notes = db.getNote();
        assertEquals("buy", notes.get(0).nume);
        assertEquals("  buy milk", notes.get(0).nota);
        assertEquals("Only a title", notes.get(1).nume);
        assertEquals("", notes.get(1).nota);
    }

    @Test
    public void bothBlankShowsToastStoresNothingAndStays() {
        // With both fields only whitespace, the screen shows the toast, writes nothing and does
        // not finish.
        nota screen = save(" ", " ");

        assertEquals(screen.getString(R.string.msg_nothingtosave), ShadowToast.getTextOfLatestToast());
        assertTrue(db.getNote().isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void editsSelectedNoteInPlace() {
        db.saveNota("Old", "1 Jan 2026", "old text", 0);
        int rowid = db.getNote().get(0).rowId;
        // setsnota marks the note the next screen opens with, and saving from that screen updates
        // the same rowId instead of inserting a new note.
        db.setsnota(rowid);

        nota screen = open();
        assertEquals("Old", ((EditText) screen.findViewById(R.id.nume_nv)).getText().toString());
        assertEquals("old text", ((EditText) screen.findViewById(R.id.nota_nv)).getText().toString());
        ((EditText) screen.findViewById(R.id.nota_nv)).setText("new text");
        screen.findViewById(R.id.save_btn).performClick();

        ArrayList<dbhandler.dbentry> notes = db.getNote();
        assertEquals(1, notes.size());
        assertEquals(rowid, notes.get(0).rowId);
        assertEquals("new text", notes.get(0).nota);
    }

    @Test
    public void cancelClosesWithoutStoring() {
        nota screen = open();
        ((EditText) screen.findViewById(R.id.nota_nv)).setText("draft");
        // Cancel finishes the screen and drops the typed draft.
        screen.findViewById(R.id.cancel_btn).performClick();

        assertTrue(screen.isFinishing());
        assertTrue(db.getNote().isEmpty());
    }

    @Test
    public void menuShowsAboutOpensSettingsRestylesOnReturnAndExits() {
        nota screen = open();
        // The menu items have ids 0 (about), 1 (settings) and 2 (exit), and clickMenuItem selects
        // by these ids.
        assertEquals(screen.getString(R.string.menu_settings),
                shadowOf(screen).getOptionsMenu().findItem(1).getTitle().toString());

        // clickMenuItem returns true when the screen handled the item.
        assertTrue(shadowOf(screen).clickMenuItem(0));
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.menu_about) + " " + screen.getString(R.string.app_name),
                shadowOf(about).getTitle().toString());
        assertEquals(screen.getString(R.string.msg_about), shadowOf(about).getMessage().toString());

        shadowOf(screen).clickMenuItem(1);
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.class.getName(), settings.getComponent().getClassName());
        db.setFontSize(0); // the first choice ever, as Settings stores it; its onDestroy comes later
        // Delivering RESULT_OK for the settings intent makes the screen restyle from the stored
        // settings: size 0 gives a title of 10, and the unset colour stays at its default.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(10f, ((EditText) screen.findViewById(R.id.nume_nv)).getTextSize(), 0.01f);
        assertEquals(0xFF16567F, ((EditText) screen.findViewById(R.id.nota_nv)).getCurrentTextColor());

        // Item 2 finishes the screen.
        shadowOf(screen).clickMenuItem(2);
        assertTrue(screen.isFinishing());
    }
}
