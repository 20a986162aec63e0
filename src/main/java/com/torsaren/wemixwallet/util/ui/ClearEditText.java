/*
 * The icon is the end compound drawable. updateClearIcon shows or hides it on each text or focus
 * change, and onTouchEvent treats an ACTION_UP within the icon's width of the end edge as a tap on
 * it.
 */
package com.torsaren.wemixwallet.util.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.torsaren.wemixwallet.R;

/**
 * Text field with a clear button at its end: the button shows while the field has focus and
 * text, and a tap on it empties the field.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.shape_icon_close);
        // Bounds are needed because setCompoundDrawablesRelative draws the drawable within its own
        // bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(this);
        // A focus listener set later by other code replaces this one, and the icon then stops
        // following focus.
        setOnFocusChangeListener((view, hasFocus) -> updateClearIcon());
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Indices 0 to 3 are start, top, end and bottom; only the end slot changes.
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a width of 400, end padding of 16 and an icon 48 wide, an LTR tap at x 336 or more
        // hits the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null
                && (getLayoutDirection() == LAYOUT_DIRECTION_RTL
                        ? event.getX() <= getPaddingEnd() + clearIcon.getBounds().width()
                        : event.getX() >= getWidth() - getPaddingEnd() - clearIcon.getBounds().width())) {
            setText("");
            // Consuming the up event keeps super from handling it; setText has already hidden the
            // icon through onTextChanged.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextView also calls this method itself on each change, including while its constructor
        // sets text from XML, before clearIcon is assigned.
        if (clearIcon != null) {
            updateClearIcon();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
