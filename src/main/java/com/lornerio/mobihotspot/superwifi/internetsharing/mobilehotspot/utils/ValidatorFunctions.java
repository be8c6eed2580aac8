/*
 * Helpers for text fields: one wires a checkbox to switch a password field's input type, and two
 * check an SSID or password field's length, returning false below a minimum; both checks also move
 * the field's cursor to the end of its text.
 */
package com.lornerio.mobihotspot.superwifi.internetsharing.mobilehotspot.utils;

import android.annotation.SuppressLint;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

public class ValidatorFunctions {

    public static void showpassword(final CheckBox checkBox, final EditText password){
        checkBox.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                // Checked: password variation without text class (shown); unchecked: masked text password
                if(checkBox.isChecked()){
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Puts the cursor back after the last character once the input type is
                    // changed; the other branch does the same.
                    password.setSelection(password.getText().length());
                } else{
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    password.setSelection(password.getText().length());
                }
            }
        });
    }

    /**
     * Returns true only for 8 or more characters, so "abcdefg" (7) fails and "abcdefgh" passes.
     */
    public static Boolean CheckEdittextpassValidation(EditText editText) {
        String pass = editText.getText().toString();
        editText.setSelection(editText.getText().length());
        if(TextUtils.isEmpty(pass) || pass.length() < 8){
            return false;
        }else
            return true;
    }

    /**
     * Same rule as the password check with a minimum of 3: "ab" fails, "abc" passes.
     */
    public static Boolean CheckEdittextssidValidation(EditText editText) {
        String ssid = editText.getText().toString();
        editText.setSelection(editText.getText().length());
        if(TextUtils.isEmpty(ssid) || ssid.length() < 3){
            return false;
        }else
            return true;
    }
}
