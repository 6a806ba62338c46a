/*
 * Opens a screen that shows the example layout, with no further logic.
 */
package iwi.learning.learnstudio;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class example extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.example);
    }
}
