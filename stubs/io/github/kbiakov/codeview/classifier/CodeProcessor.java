package io.github.kbiakov.codeview.classifier;

import android.content.Context;

/**
 * Stand-in for the code viewer library's language classifier. Every caller names the language,
 * so there is nothing to prepare.
 */
public class CodeProcessor {

    /**
     * Empty here; the library trains its language classifier.
     */
    public static void init(Context context) {
    }
}
