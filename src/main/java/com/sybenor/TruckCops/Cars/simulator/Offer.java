/*
 * Shows the offer page in a JavaScript-enabled WebView when a network is available; otherwise it
 * shows two toasts, starts MainActivity and finishes itself.
 */
package com.sybenor.TruckCops.Cars.simulator;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Offer extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offer);


        if (!NetworkUtils.isNetworkAvailable(this)){
            Toast.makeText(this, "No internet Connection.!", Toast.LENGTH_SHORT).show();
            Toast.makeText(this, "Plz check your internet connection.!", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Offer.this, MainActivity.class);
            startActivity(intent);
            // Finishing keeps this screen out of the back stack, so Back from MainActivity does
            // not return here.
            finish();
        } else{
            webView = findViewById(R.id.owebview);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.loadUrl("https://www.examplegames.example/app/offer");


        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Offline, webView is never assigned, so Back falls through to super; online, Back walks
        // the page history before it leaves the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
