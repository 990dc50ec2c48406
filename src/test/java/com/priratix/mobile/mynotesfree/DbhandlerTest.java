/*
 * Checks dbhandler's note listing, export and delete calls directly against the application's
 * database, with no screen involved. Two notes are saved, then listed and exported in saving
 * order, and one is deleted by its rowId.
 */
package com.priratix.mobile.mynotesfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The note calls that no screen makes yet: list, delete, export. */
@RunWith(RobolectricTestRunner.class)
public class DbhandlerTest {

    private final dbhandler db = new dbhandler(RuntimeEnvironment.getApplication());

    @Test
    public void listsDeletesAndExportsNotes() {
        // Export on a store with no notes gives null rather than an empty array.
        assertNull(db.exportNotes());
        db.saveNota("First", "1 Mar 2026", "one", 0);
        db.saveNota("Second", "2 Mar 2026", "two", 0);

        ArrayList<dbhandler.dbentry> notes = db.getNote();
        assertEquals(2, notes.size());
        assertEquals("First", notes.get(0).nume);
        assertEquals("2 Mar 2026", notes.get(1).data);
        // Each exported line joins name, date and body with '|', in the same order that getNote
        // lists the notes.
        assertArrayEquals(new String[]{"First|1 Mar 2026|one", "Second|2 Mar 2026|two"}, db.exportNotes());

        // The rowId comes from the listed entry, so the note that remains is the second one.
        db.stergeNota(notes.get(0).rowId);
        notes = db.getNote();
        assertEquals(1, notes.size());
        assertEquals("Second", notes.get(0).nume);
    }
}
