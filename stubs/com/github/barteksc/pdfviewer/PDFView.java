package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the PDF renderer library's PDFView, which no registry here serves. It opens the
 * asset given to fromAsset(...).load() and reads it whole; it draws no pages.
 */
public class PDFView extends View {

    private byte[] document;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public class Configurator {

        private final String assetName;

        Configurator(String assetName) {
            this.assetName = assetName;
        }

        /**
         * Reads the asset at once on the calling thread, unlike the library, which decodes the
         * document in a background task.
         */
        public void load() {
            try (InputStream in = getContext().getAssets().open(assetName)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                document = out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot open the PDF asset " + assetName, e);
            }
        }
    }
}
