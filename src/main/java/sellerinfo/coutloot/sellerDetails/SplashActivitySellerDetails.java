/*
 * Displays the splash layout for about two seconds on a background thread, then opens MainActivity
 * and finishes itself.
 */
package sellerinfo.coutloot.sellerDetails;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import sellerinfo.coutloot.R;

public class SplashActivitySellerDetails extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_seller_details);

        mainScreenLaunch();
    }
    /**
     * Because navigation sits in finally, MainActivity still opens even if the sleep is
     * interrupted. Calling finish() removes the splash from the back stack.
     */
    public void mainScreenLaunch(){
        // Show the splash for two seconds, then open the main screen
        Thread thread=new Thread(){
            @Override
            public void run() {
                try {
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finally {
                    Intent intent=new Intent(SplashActivitySellerDetails.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }


        };
        thread.start();
    }
}
