package io.github.kbiakov.codeview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the code viewer library's CodeView, which no registry here serves. It shows the
 * given code line by line with line numbers, without highlighting; null code fails.
 */
public class CodeView extends TextView {

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.MONOSPACE);
    }

    /**
     * The language argument is ignored here; the library uses it to choose the highlighting.
     */
    public void setCode(String code, String language) {
        StringBuilder numbered = new StringBuilder();
        String[] lines = code.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            numbered.append(i + 1).append("  ").append(lines[i]).append(i + 1 < lines.length ? "\n" : "");
        }
        setText(numbered);
    }
}
