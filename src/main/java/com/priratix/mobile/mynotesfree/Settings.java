/*
 * Shows a four-row settings list where each row opens a single-choice dialog for the note font,
 * text size, text colour or background. The labels for each option are loaded from string
 * resources into arrays, and a choice is kept as its position in that array. When the activity is
 * created it reads the four stored positions from dbhandler and pre-checks them in the dialogs; a
 * newly picked position is written back straight away. The last entry of the colour list and of
 * the background list also opens a ColorPickerDialog, whose int colour is saved separately. The
 * four fields are written again in onDestroy.
 */
package com.priratix.mobile.mynotesfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

/**
 * dbhandler stores array positions, so inserting or reordering resource entries in any array
 * changes what previously saved settings mean.
 */
public class Settings extends Activity {
    //Variabile globale
    private String[] optiuniMeniu = new String[4];      //Text pentru randurile din lista
    /**
     * Thirty-one names at indexes 0 to 30; getFont returns 30 when no font is stored, so a fresh
     * install pre-checks the last entry, fonturi[30].
     */
    private String[] fonturi = new String[31];          //Lista cu fonturi
    /**
     * getFontSize defaults to 2, which checks fnt_size_normal.
     */
    private String[] fontsize = new String[5];          //Lista cu marimile fonturilor
    /**
     * Index 11 reuses the fnt_default label and is what getFontColor returns when nothing is
     * stored; index 12 is the custom entry handled by the colour picker.
     */
    private String[] fontcolor = new String[13];        //Lista cu culorile fontului
    /**
     * Index 0 is what getBgr returns on an empty setari table; index 11 is the solid entry that
     * opens the colour picker.
     */
    private String[] background = new String[12];       //Lista cu backgndruri posibile

    /**
     * Every dbhandler call opens the database file and closes it before returning, so this object
     * holds no connection between calls.
     */
    private dbhandler dbman;                            //database manager handler

    /**
     * Mirrors the stored value, so the next dialog pre-checks the current choice without another
     * database read.
     */
    private int idxFont;                                //Indexul fontului
    private int fntSize;                                //Dimensiunea fontului
    private int fntColor;                               //Culoarea fontului
    private int bgr;                                    //Indexul background-ului

    private Button btnDone;                             //Buton Done
    private ListView listaSetari;                       //Lista de setari

    //Initializari la crearea activitatii
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        // The constructor creates the note, snota, setari and culori tables if they are missing,
        // so the getters below can query them at once.
        dbman = new dbhandler(this);        //Deschidem database-ul
        //Adaugam in optiuniMeniu denumirile optiunilor
        optiuniMeniu[0] = getResources().getString(R.string.itm_font_type);
        optiuniMeniu[1] = getResources().getString(R.string.itm_font_size);
        optiuniMeniu[2] = getResources().getString(R.string.itm_font_color);
        optiuniMeniu[3] = getResources().getString(R.string.itm_background);

        //Denumirile tipurilor de fonturi
        fonturi[0] = getResources().getString(R.string.fnt_default);
        fonturi[1] = getResources().getString(R.string.fnt_alex);
        fonturi[2] = getResources().getString(R.string.fnt_amble);
        fonturi[3] = getResources().getString(R.string.fnt_amblel);
        fonturi[4] = getResources().getString(R.string.fnt_atclassic);
        fonturi[5] = getResources().getString(R.string.fnt_belfast);
        fonturi[6] = getResources().getString(R.string.fnt_berlin);
        fonturi[7] = getResources().getString(R.string.fnt_cantarell);
        fonturi[8] = getResources().getString(R.string.fnt_chunkfive);
        fonturi[9] = getResources().getString(R.string.fnt_exo);
        fonturi[10] = getResources().getString(R.string.fnt_exol);
        fonturi[11] = getResources().getString(R.string.fnt_exoel);
        fonturi[12] = getResources().getString(R.string.fnt_exom);
        fonturi[13] = getResources().getString(R.string.fnt_exot);
        fonturi[14] = getResources().getString(R.string.fnt_firamono);
        fonturi[15] = getResources().getString(R.string.fnt_firasans);
        fonturi[16] = getResources().getString(R.string.fnt_firasansl);
        fonturi[17] = getResources().getString(R.string.fnt_firasansm);
        fonturi[18] = getResources().getString(R.string.fnt_idigi);
        fonturi[19] = getResources().getString(R.string.fnt_kaushan);
        fonturi[20] = getResources().getString(R.string.fnt_nobile);
        fonturi[21] = getResources().getString(R.string.fnt_nobilem);
        fonturi[22] = getResources().getString(R.string.fnt_ptsansc);
        fonturi[23] = getResources().getString(R.string.fnt_quicksand);
        fonturi[24] = getResources().getString(R.string.fnt_quicksandl);
        fonturi[25] = getResources().getString(R.string.fnt_rage);
        fonturi[26] = getResources().getString(R.string.fnt_romanesquesans);
        fonturi[27] = getResources().getString(R.string.fnt_sourcecodepro);
        fonturi[28] = getResources().getString(R.string.fnt_sourcecodeprol);
        fonturi[29] = getResources().getString(R.string.fnt_sourcecodesanspro);
        fonturi[30] = getResources().getString(R.string.fnt_sourcecodesansprol);

        //Denumirile marimilor de fonturi
        fontsize[0] = getResources().getString(R.string.fnt_size_tiny);
        fontsize[1] = getResources().getString(R.string.fnt_size_small);
        fontsize[2] = getResources().getString(R.string.fnt_size_normal);
        fontsize[3] = getResources().getString(R.string.fnt_size_big);
        fontsize[4] = getResources().getString(R.string.fnt_size_huge);

        //Denumirile culorilor fonturilor
        fontcolor[0] = getResources().getString(R.string.fnt_color_black);
        fontcolor[1] = getResources().getString(R.string.fnt_color_blue);
        fontcolor[2] = getResources().getString(R.string.fnt_color_cyan);
        fontcolor[3] = getResources().getString(R.string.fnt_color_dkgrey);
        fontcolor[4] = getResources().getString(R.string.fnt_color_gray);
        fontcolor[5] = getResources().getString(R.string.fnt_color_green);
        fontcolor[6] = getResources().getString(R.string.fnt_color_ltgray);
        fontcolor[7] = getResources().getString(R.string.fnt_color_magenta);
        fontcolor[8] = getResources().getString(R.string.fnt_color_red);
        fontcolor[9] = getResources().getString(R.string.fnt_color_white);
        fontcolor[10] = getResources().getString(R.string.fnt_color_yellow);
        fontcolor[11] = getResources().getString(R.string.fnt_default);
        fontcolor[12] = getResources().getString(R.string.fnt_color_custom);

        //Denumirile fundalurilor
        background[0] = getResources().getString(R.string.bgr_galbena);
        background[1] = getResources().getString(R.string.bgr_alba);
        background[2] = getResources().getString(R.string.bgr_carton);
        background[3] = getResources().getString(R.string.bgr_dictando);
        background[4] = getResources().getString(R.string.bgr_dictando2);
        background[5] = getResources().getString(R.string.bgr_mate);
        background[6] = getResources().getString(R.string.bgr_mate2);
        background[7] = getResources().getString(R.string.bgr_notebook);
        background[8] = getResources().getString(R.string.bgr_veche);
        background[9] = getResources().getString(R.string.bgr_veche2);
        background[10] = getResources().getString(R.string.bgr_verde);
        background[11] = getResources().getString(R.string.bgr_solid);

        //Iteam-ul curent din lista de setari
        idxFont = dbman.getFont();
        // The getters fall back to their defaults when setari is empty or the column is NULL; a
        // column stays NULL while only other setters have written the single row.
        fntSize = dbman.getFontSize();
        fntColor= dbman.getFontColor();
        bgr = dbman.getBgr();

        //Se defineste obiectul listaSetari din layout
        listaSetari = findViewById(R.id.listaSetari);
        //Se alege layout-ul si lista de obiecte pentru listaSetari
        listaSetari.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, optiuniMeniu));
        //Ce se intampla la click pe un obiect
        listaSetari.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //Functia anonima anOnItemClick
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int poz, long id) {
                // poz follows the order of the optiuniMeniu labels, so 0 to 3 map to font, size,
                // colour and background; any other position does nothing.
                if(poz == 0) {      //Item-ul FONT#
                    //Creem obiectul dialog, deschizand un singleSetChoiceItems dialog din Settings
                    AlertDialog.Builder dialog = new AlertDialog.Builder(Settings.this);
                    //Initializare title
                    dialog.setTitle(getResources().getString(R.string.dlg_setfont_title));
                    // initializari pentru singleChoiseItems
                    //index = indexul itemului care va fi selectat prima data, depinde de fontul curent
                    //onClickListener = cand se selecteaza o alta alegere (alt font)
                    dialog.setSingleChoiceItems(fonturi, idxFont, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //cand un obiect din dialog este selectat (un font)
                            idxFont = which;        //seteaza noua valoare a fontului
                            // Saved on tap; the first setter on an empty setari table inserts the
                            // row, and later ones update rowid 1.
                            dbman.setFont(which);
                            // Dismissing on tap makes the list act as a pick-one menu with no OK
                            // button.
                            dialog.dismiss();
                        }
                    });
                    // A new dialog is built on each tap, with its checked item taken from the
                    // field's current value.
                    dialog.show();      //Afisam dialogul
                } else if(poz == 1){ //Item-ul SIZE#
                    AlertDialog.Builder dialog = new AlertDialog.Builder(Settings.this);
                    dialog.setTitle(R.string.dlg_setfontsize_title);
                    // With fntSize at its default of 2, the dialog opens with fontsize[2] checked.
                    dialog.setSingleChoiceItems(fontsize, fntSize, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //cand un obiect din dialog este selectat (o marime)
                            fntSize = which;        //seteaza noua valoare a marimii fontului
                            dbman.setFontSize(which);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();      //Afisam dialogul
                } else if(poz == 2) { //Item-ul COLOR#
                    AlertDialog.Builder dialog = new AlertDialog.Builder(Settings.this);
                    dialog.setTitle(R.string.dlg_setfontcolor_title);
                    dialog.setSingleChoiceItems(fontcolor, fntColor, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 12 is the last position in fontcolor, the custom entry; the picker
                            // is shown on top while this list dialog is dismissed below.
                            if(which == 12) {   //Custom color
                                // The picker starts from the stored custom colour, or from
                                // 0x16567F, which getFontCustomColor returns when none has been
                                // saved.
                                ColorPickerDialog colorPickerDialog = new ColorPickerDialog(Settings.this, dbman.getFontCustomColor(), new ColorPickerDialog.OnColorSelectedListener() {
                                    @Override
                                    public void onColorSelected(int color) {
                                        // Only the int colour goes into the culori table; index 12
                                        // itself is saved by the lines after the picker is shown,
                                        // before anything is picked.
                                        dbman.setFontCustomColor(color);
                                    }
                                });
                                colorPickerDialog.show();
                            }
                            // Runs for every choice, including 12, so closing the picker without
                            // choosing still leaves index 12 stored, alongside whatever custom
                            // colour culori already holds or the getter's default.
                            fntColor = which;
                            dbman.setFontColor(which);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();      //Afisam dialogul
                } else if(poz == 3) { //Item-ul BGR#
                    AlertDialog.Builder dialog = new AlertDialog.Builder(Settings.this);
                    dialog.setTitle(R.string.dlg_setbgr_title);
                    dialog.setSingleChoiceItems(background, bgr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //cand un obiect din dialog este selectat (un fundal)
                            if(which == 11) {   //Solid custom color
                                // Position 11 is the solid entry; the picker is seeded from
                                // getBgrColor, which gives 0xFFFF00 when no background colour has
                                // been saved.
                                ColorPickerDialog colorPickerDialog = new ColorPickerDialog(Settings.this, dbman.getBgrColor(), new ColorPickerDialog.OnColorSelectedListener() {
                                    @Override
                                    public void onColorSelected(int color) {
                                        // Written to bgrcustomcolor; if setFontCustomColor created
                                        // the culori row first, this updates rowid 1 instead of
                                        // inserting.
                                        dbman.setBgrColor(color);
                                    }
                                });
                                colorPickerDialog.show();
                            }
                            // As with the font colour, the index is stored whether or not a colour
                            // is later picked.
                            bgr = which;        //seteaza noua valoare a fundalului
                            dbman.setBgr(which);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();      //Afisam dialogul
                }
            }
        });

        // Find the buttons and create interactivity hooks
        btnDone = findViewById(R.id.btnDone);
        // fctBtnDone is an instance field set when the object is constructed, so it is already
        // non-null when onCreate runs.
        btnDone.setOnClickListener(fctBtnDone);


    }

    //Save the current values when the activity is destroyed
    public void onDestroy() {
        // Calling the superclass first still leaves dbman usable, because each setter reopens the
        // database itself.
        super.onDestroy();
        // Rewrites all four values even though the dialogs already saved their choices. On a first
        // visit this inserts the setari row with the defaults read in onCreate, for example font
        // 30, size 2, colour 11 and background 0.
        dbman.setFont(idxFont);
        dbman.setFontSize(fntSize);
        dbman.setFontColor(fntColor);
        dbman.setBgr(bgr);
    }

    // Button Done
    private View.OnClickListener fctBtnDone = new View.OnClickListener() {
        public void onClick(View v) {
            // finish closes the screen; the system then calls onDestroy, which writes the values
            // again.
            finish();
        }
    };

}
