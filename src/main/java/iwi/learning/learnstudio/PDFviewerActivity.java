/*
 * Shows a PDF from the app's assets whose base name arrives in the pdf extra; it appends .pdf and
 * loads the file with the barteksc PDFView library. The starting intent must carry extras, because
 * the bundle is read without a check.
 */
package iwi.learning.learnstudio;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;

public class PDFviewerActivity extends AppCompatActivity {

    PDFView pdfview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);

        Bundle bundle = getIntent().getExtras();
        String pdf = bundle.getString("pdf");
        pdfview = (PDFView) findViewById(R.id.pdfView);
        pdfview.fromAsset(pdf+".pdf").load();

    }
}
