package iwi.learning.learnstudio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Random;

public class SplashActivity extends Activity {

    boolean evaluate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // ask the user from time to time to participate in the evaluation
        Random dice = new Random();
        // nextInt(5) yields 0 to 4, so roughly one launch in five sets evaluate.
        int n = dice.nextInt(5);
        if (n == 1) {
            evaluate = true;
        }

        // Create a thread in order to handle the splash screen running in the background
        Thread splashthread = new Thread() {
            @Override
            public void run() {
                // Sleeping on this thread rather than the UI thread keeps the splash layout drawn
                // for the two seconds.
                try {
                    // let the splash thread sleep for 2000 ms, equivalent to 2 s
                    sleep(2000);
                    // The finish() below removes the splash from the back stack, so Back does not
                    // return to it.
                    Intent i = new Intent(SplashActivity.this, MainActivityTabbed.class);
                    // asking user for taking part in the evaluation?
                    i.putExtra("evaluate", evaluate);
                    // run main UI
                    startActivity(i);
                    // destroy splash activity
                    finish();
                } catch (InterruptedException e) {
                    // Theoretically the sleeping splash thread may be interrupted
                    e.printStackTrace();
                }
            }
        };
        // start the thread
        splashthread.start();
    }
}
