/* Stand-in for LatticeEditText (not served by any registry): an input of a fixed row of code cells. */
package com.viifo.latticeedittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** Takes at most one character per cell (six cells, digits). */
public class LatticeEditText extends AppCompatEditText {
    public static final int CELLS = 6;

    public LatticeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CELLS)});
        setLetterSpacing(1f);
    }

    public void setContent(CharSequence content) {
        setText(content);
    }
}
