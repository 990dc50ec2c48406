/*
 * Shows three sliders whose progress values make up an opaque RGB colour, and repaints a swatch
 * with that colour whenever any slider moves. OK passes the colour to the listener and then closes
 * the dialog; Cancel only closes it. The slider and swatch fields are bound only in onCreate, so
 * currentColor and the shared slider listener work only after the dialog has been created.
 */
package com.priratix.mobile.mynotesfree;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

/**
 * Lets the user pick a colour with red, green and blue sliders; the swatch shows the result.
 * OK hands the colour to the listener, Cancel hands nothing on.
 */
public class ColorPickerDialog extends Dialog {

    /**
     * Receives the colour chosen with OK, as an opaque ARGB int built by currentColor.
     */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * Only the red, green and blue channels of this value seed the sliders, so its alpha is lost:
     * an unchanged 0x8016567F comes back as 0xFF16567F.
     */
    private final int initialColor;
    private final OnColorSelectedListener listener;

    private SeekBar red;
    private SeekBar green;
    private SeekBar blue;
    private View swatch;

    public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
        super(context);
        this.initialColor = initialColor;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_picker);
        swatch = findViewById(R.id.swatch);
        red = findViewById(R.id.red);
        green = findViewById(R.id.green);
        blue = findViewById(R.id.blue);
        // The sliders are seeded before any listener is attached, so these calls repaint nothing;
        // that is why the swatch is painted explicitly just after.
        red.setProgress(Color.red(initialColor));
        green.setProgress(Color.green(initialColor));
        blue.setProgress(Color.blue(initialColor));
        swatch.setBackgroundColor(currentColor());

        // One listener serves all three sliders and rebuilds the colour from all of them, so it
        // does not matter which slider moved or whether the user or code moved it.
        SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                swatch.setBackgroundColor(currentColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        };
        red.setOnSeekBarChangeListener(update);
        green.setOnSeekBarChangeListener(update);
        blue.setOnSeekBarChangeListener(update);

        findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The colour is read before dismiss, so the listener gets the sliders' final
                // values.
                listener.onColorSelected(currentColor());
                dismiss();
            }
        });
        findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Color.rgb packs 0xFF << 24 | r << 16 | g << 8 | b, so progress 0x12, 0x34, 0x56 gives
     * 0xFF123456.
     */
    private int currentColor() {
        return Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress());
    }
}
