/*
 * Shows a screen where an image button jumps to a random spot every 700 ms and counts how many
 * times it is tapped. A one-shot layout listener records the layout's size into static fields,
 * centers the button and starts a repeating move timer. Each tap moves the button, adds to the
 * count and holds the move timer off for 700 ms with a second timer.
 */
package mk.teoharov.vasko.useless;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Overwritten with the real layout size in onGlobalLayout; the random-position code calls
     * nextInt(width-200), which needs width and height above 200.
     */
    static int width = 111;
    static int height;
    static CountDownTimer countDownTimer;
    /**
     * Being static, the tap count outlives a recreated activity in the same process and is shown
     * again in onCreate.
     */
    static int counterInt= 0;
    CountDownTimer pauseTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final  TextView counter = findViewById(R.id.counter);
        counter.setText(String.valueOf(counterInt));

        final ImageButton button = findViewById(R.id.btnClicker);
        final RelativeLayout layout = findViewById(R.id.layout);

        ViewTreeObserver viewTreeObserver = layout.getViewTreeObserver();
        final Random random = new Random();

        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Unregistering first makes the sizing and timer start run once; otherwise each
                // later layout pass would start another move timer.
                layout.getViewTreeObserver().removeOnGlobalLayoutListener( this );
                MainActivity.width = layout.getWidth();
                MainActivity.height = layout.getHeight();

                // Puts the button's top-left corner 200 px left of and above the layout center,
                // e.g. width 1080 gives x = 340.
                button.setX(width/2-200);
                button.setY(height/2-200);


                Log.d("BUTTON","view center point x,y ("+button.getX()+", "+button.getY()+")");
                // practically endless timer that moves the button every 700 ms
                countDownTimer = new CountDownTimer(Integer.MAX_VALUE -2, 700) {

                    public void onTick(long millisUntilFinished) {

                        // nextInt(width-200)+200 lies in [200, width), and the subtraction below
                        // shifts it to [0, width-200), so with width 1080 x falls in 0..879.
                        int btnCenterX = random.nextInt(width-200) + 200;
                        int btnCenterY = random.nextInt(height-200) + 200;

                        btnCenterX = btnCenterX - 200;
                        btnCenterY = btnCenterY - 200;

                        button.setX(btnCenterX);
                        button.setY(btnCenterY);
                    }

                    public void onFinish() {

                    }
                }.start();
            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int btnCenterX = random.nextInt(width-200) + 200;
                int btnCenterY = random.nextInt(height-200) + 200;

                btnCenterX = btnCenterX - 200;
                btnCenterY = btnCenterY - 200;

                button.setX(btnCenterX);
                button.setY(btnCenterY);

                // Stopping the move timer leaves the button at its new spot; cancelling the old
                // pause timer keeps one pending restart.
                countDownTimer.cancel();
                if (pauseTimer != null) pauseTimer.cancel();

                // pause the moving timer briefly, then restart it
                pauseTimer = new CountDownTimer(700, 700) {

                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        countDownTimer.start();
                    }
                }.start();

                MainActivity.counterInt += 1;
                counter.setText(String.valueOf(MainActivity.counterInt));

            }
        });

        Log.d("BUTTON","view center point x,y ("+button.getX()+", "+button.getY()+")");

        Log.d("BUTTON","view center point x,y ("+width+", "+height+")");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop this screen's timers so they no longer move its views
        if (countDownTimer != null) countDownTimer.cancel();
        if (pauseTimer != null) pauseTimer.cancel();
    }
}
