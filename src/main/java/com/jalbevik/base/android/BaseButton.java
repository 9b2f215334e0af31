/*
 * An AppCompatButton with only the two-argument constructor that layout inflation calls; it adds
 * no behavior.
 */
package com.jalbevik.base.android;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class BaseButton extends AppCompatButton {

    public BaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
