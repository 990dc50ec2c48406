/*
 * An Android activity shows one note from dbhandler in two EditTexts, a name and a body, and
 * styles them from stored preferences. onCreate builds lookup tables for fonts, colours, sizes and
 * the background through initFontsAndBackground, then picks entries using the indices dbhandler
 * returns. Save writes the note back through dbhandler.saveNota with today's date and closes the
 * screen, while cancel only closes it. The options menu opens an about dialog, the Settings
 * activity, or exits. Returning from Settings reruns onCreate so that changed styling is applied.
 */
package com.priratix.mobile.mynotesfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.util.Date;

public class nota extends Activity {

	private Drawable bgr;

	/**
	 * Five text sizes chosen by idxFontSize, so the stored size index must lie in 0–4 or the
	 * lookup in onCreate throws.
	 */
	private int[] fontSize = new int[5];

	/**
	 * Index 0 is the built-in serif face and indexes 1–30 are loaded from assets, so idxFont must
	 * lie in 0–30.
	 */
	private Typeface font[] = new Typeface[31];
	private int idxFont;
	/**
	 * Entries 0–11 are fixed colours and entry 12 is the user's custom colour, which is read from
	 * dbhandler on each initFontsAndBackground call.
	 */
	private int[] fontColor = new int[13];
	private int idxFontColor;
	private int idxFontSize;
	
	/**
	 * Values 0–11 each select one drawable in initFontsAndBackground, and any other value leaves
	 * bgr unassigned.
	 */
	private int idxBgr;

	dbhandler dbman;
	
	private AdView adView;
	private AdRequest adRequest;

	/**
	 * If the body is not blank and the name is blank, the name becomes the first space-separated
	 * word of the trimmed body: "  buy milk" saves as "buy". If only the name has text, the note
	 * is saved with the body as typed. If both are blank, a toast is shown and the screen stays
	 * open.
	 */
	private View.OnClickListener saveFct = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String continut_nota = nota.getText().toString();
			String nume_nota = nume.getText().toString().trim();
			// The date is formatted as a string in the device locale's default date style at the
			// moment of saving.
			String data_nota = DateFormat.getDateInstance().format(new Date());
			// The id comes from dbhandler and is passed unchanged to saveNota, so the save goes to
			// whichever note dbhandler reports.
			int id = dbman.getsnota();

			if (!continut_nota.trim().equals("")) {
				if (nume.getText().toString().trim().equals("")) {
					nume_nota = continut_nota.trim().split(" ")[0];
				}
				dbman.saveNota(nume_nota, data_nota, continut_nota, id);

				finish();
			} else {
				if(!nume_nota.equals("")){
					dbman.saveNota(nume_nota, data_nota, continut_nota, id);
				
					finish();					
				} else{
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.msg_nothingtosave),
						Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	private View.OnClickListener cancelFct = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * Replaced by dbman.getNota() in onCreate, where element 0 fills the name field and element 2
	 * fills the body.
	 */
	String[] data = { "", "", "" };
	EditText nota;
	EditText nume;
	public Button saveBtn;
	public Button cancelBtn;
	
	private LinearLayout masterLayout;
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);		
		// Item ids 0, 1 and 2 are matched in onOptionsItemSelected, so any change here must be
		// made in both places.
		menu.add(Menu.NONE, 0, 0, getResources().getString(R.string.menu_about))
		.setIcon(R.drawable.mynotes);
		menu.add(Menu.NONE, 1, 1, getResources().getString(R.string.menu_settings))
				.setIcon(android.R.drawable.ic_menu_preferences);
		menu.add(Menu.NONE, 2, 2, getResources().getString(R.string.menu_exit)).setIcon(
				android.R.drawable.ic_menu_close_clear_cancel);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;

		if (item.getItemId() == 0){
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(getResources().getString(R.string.menu_about) + " "
					+ getResources().getString(R.string.app_name));
		
			dialog.setIcon(R.drawable.mynotes);
			dialog.setPositiveButton(
					getResources().getString(R.string.btn_ok), null);
			
			dialog.setMessage(getResources().getString(R.string.msg_about));
		
			dialog.show();
		}  else if (item.getItemId() == 1) {
			
			// Request code 0 is not checked: onActivityResult rebuilds the screen for any result.
			Intent settingsIntent = new Intent(this, Settings.class);
					startActivityForResult(settingsIntent, 0);
		
		} else if (item.getItemId() == 2) {
			finish();
		}

		else {
			handled = false;
		}
		return handled;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nota);

		// Must be created before initFontsAndBackground, which reads every style index from it.
		dbman = new dbhandler(this);
		
		masterLayout = findViewById(R.id.masterlayout);

		// Must run before the typeface, colour and size lookups below, since those index into the
		// tables it fills.
		initFontsAndBackground();

		nume = findViewById(R.id.nume_nv);
		nota = findViewById(R.id.nota_nv);
		saveBtn = findViewById(R.id.save_btn);
		saveBtn.setOnClickListener(saveFct);
		cancelBtn = findViewById(R.id.cancel_btn);
		cancelBtn.setOnClickListener(cancelFct);

		// Reloading here also means a rerun of onCreate replaces whatever is in the fields with
		// the stored note.
		data = dbman.getNota();
		nume.setText(data[0]);
		
		nota.setText(data[2]);
		nume.requestFocus();
		
		// Set background
		if (dbman.getBgr() != 11) {
			// Background index 11 selects a plain stored colour instead of a drawable, so the
			// empty drawable picked for 11 is never applied.
			masterLayout.setBackgroundDrawable(bgr);
		} else {
			masterLayout.setBackgroundColor(dbman.getBgrColor());
		}
		// Set note font and color
		nume.setTypeface(font[idxFont], Typeface.BOLD_ITALIC);
		nota.setTypeface(font[idxFont], Typeface.ITALIC);
		nume.setTextColor(fontColor[idxFontColor]);
		nota.setTextColor(fontColor[idxFontColor]);
		
		// Set note font size
		nume.setTextSize(fontSize[idxFontSize]);
		// The body is five units smaller than the name: with size index 2 the name is 20 and the
		// body 15, and with index 0 the body is 5.
		nota.setTextSize(fontSize[idxFontSize]-5);
		
		adView = this.findViewById(R.id.adView);
		adRequest = new AdRequest.Builder().build();
		// The layout may lack an AdView, in which case only an error log is written and no ad
		// loads.
		if (adView != null) {
			adView.loadAd(adRequest);
			} else {
				Log.e("notesdbg", "AdView Null");
			}

		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("notesdbg", "onActivityResult");	
		// The result is ignored. Calling onCreate again resets the content view, reloads
		// preferences and the stored note, and rebinds every listener.
		this.onCreate(null);
	}
	
	/**
	 * Reads the four style indices from dbhandler first, then fills the font, colour and size
	 * tables and picks the background drawable that matches idxBgr.
	 */
	private void initFontsAndBackground() {

		idxFont = dbman.getFont();
		idxFontColor = dbman.getFontColor();
		idxFontSize = dbman.getFontSize();
		idxBgr = dbman.getBgr();		
		font[0] = Typeface.SERIF;
		font[1] = Typeface.createFromAsset(getAssets(),
				"fonts/alexbrush.ttf");
		font[2] = Typeface.createFromAsset(getAssets(),
				"fonts/amble.ttf");
		font[3] = Typeface.createFromAsset(getAssets(),
				"fonts/amble-light.ttf");
		font[4] = Typeface.createFromAsset(getAssets(),
				"fonts/atclassicroman.ttf");
		font[5] = Typeface.createFromAsset(getAssets(),
				"fonts/belfast.ttf");
		font[6] = Typeface.createFromAsset(getAssets(),
				"fonts/brlnsr.ttf");
		font[7] = Typeface.createFromAsset(getAssets(),
				"fonts/cantarell.ttf");
		font[8] = Typeface.createFromAsset(getAssets(),
				"fonts/chunkfive.ttf");
		font[9] = Typeface.createFromAsset(getAssets(),
				"fonts/exo.ttf");
		font[10] = Typeface.createFromAsset(getAssets(),
				"fonts/exo-light.ttf");
		font[11] = Typeface.createFromAsset(getAssets(),
				"fonts/exo-extralight.ttf");
		font[12] = Typeface.createFromAsset(getAssets(),
				"fonts/exo-medium.ttf");
		font[13] = Typeface.createFromAsset(getAssets(),
				"fonts/exo-thin.ttf");
		font[14] = Typeface.createFromAsset(getAssets(),
				"fonts/firamonoot.ttf");
		font[15] = Typeface.createFromAsset(getAssets(),
				"fonts/firasansot.ttf");
		font[16] = Typeface.createFromAsset(getAssets(),
				"fonts/firasansot-light.ttf");
		font[17] = Typeface.createFromAsset(getAssets(),
				"fonts/firasansot-medium.ttf");
		font[18] = Typeface.createFromAsset(getAssets(),
				"fonts/idigital.ttf");
		font[19] = Typeface.createFromAsset(getAssets(),
				"fonts/kaushanscript.ttf");
		font[20] = Typeface.createFromAsset(getAssets(),
				"fonts/nobile.ttf");
		font[21] = Typeface.createFromAsset(getAssets(),
				"fonts/nobile-medium.ttf");
		font[22] = Typeface.createFromAsset(getAssets(),
				"fonts/pt_sans_caption.ttf");
		font[23] = Typeface.createFromAsset(getAssets(),
				"fonts/quicksand.ttf");
		font[24] = Typeface.createFromAsset(getAssets(),
				"fonts/quicksand-light.ttf");
		font[25] = Typeface.createFromAsset(getAssets(),
				"fonts/rage.ttf");
		font[26] = Typeface.createFromAsset(getAssets(),
				"fonts/romanesquesansserif.ttf");
		font[27] = Typeface.createFromAsset(getAssets(),
				"fonts/sourcecodepro.ttf");
		font[28] = Typeface.createFromAsset(getAssets(),
				"fonts/sourcecodepro-light.ttf");
		font[29] = Typeface.createFromAsset(getAssets(),
				"fonts/sourcesanspro.ttf");
		font[30] = Typeface.createFromAsset(getAssets(),
				"fonts/sourcesanspro-light.ttf");
		
		fontColor[0] = Color.BLACK;
		fontColor[1] = Color.BLUE;
		fontColor[2] = Color.CYAN;
		fontColor[3] = Color.DKGRAY;
		fontColor[4] = Color.GRAY;
		fontColor[5] = Color.GREEN;
		fontColor[6] = Color.LTGRAY;
		fontColor[7] = Color.MAGENTA;
		fontColor[8] = Color.RED;
		fontColor[9] = Color.WHITE;
		fontColor[10] = Color.YELLOW;
		fontColor[11] = Color.parseColor("#16567F");
		// Read on each call, so a custom colour changed in Settings shows up after
		// onActivityResult reruns onCreate.
		fontColor[12] = dbman.getFontCustomColor();
		
		fontSize[0] = 10;
		fontSize[1] = 15;
		fontSize[2] = 20;
		fontSize[3] = 30;
		fontSize[4] = 50;
		
		// Each background index maps to one drawable resource, and the order here must match the
		// indices dbhandler stores.
		if (idxBgr == 0) {
			bgr = getResources().getDrawable(R.drawable.galbena);
		} else if (idxBgr == 1) {
			bgr = getResources().getDrawable(R.drawable.alba);
		} else if (idxBgr == 2) {
			bgr = getResources().getDrawable(R.drawable.carton);
		} else if (idxBgr == 3) {
			bgr = getResources().getDrawable(R.drawable.dictando);
		} else if (idxBgr == 4) {
			bgr = getResources().getDrawable(R.drawable.dictando2);
		} else if (idxBgr == 5) {
			bgr = getResources().getDrawable(R.drawable.mate);
		} else if (idxBgr == 6) {
			bgr = getResources().getDrawable(R.drawable.mate2);
		} else if (idxBgr == 7) {
			bgr = getResources().getDrawable(R.drawable.notebook);
		} else if (idxBgr == 8) {
			bgr = getResources().getDrawable(R.drawable.veche);
		} else if (idxBgr == 9) {
			bgr = getResources().getDrawable(R.drawable.veche2);
		} else if (idxBgr == 10) {
			bgr = getResources().getDrawable(R.drawable.verde);
		} else if (idxBgr == 11) {
			bgr = getResources().getDrawable(R.drawable.empty);
		}
	}
}
