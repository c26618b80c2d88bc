/*
 * Shows the home page in a JavaScript-enabled WebView when a network is available. Offline, it
 * shows two toasts, starts MainActivity and finishes itself, so it does not stay in the back
 * stack.
 */
package com.sybenor.TruckCops.Cars.simulator;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Search extends AppCompatActivity {

    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);



        // Show the page only when a network connection is available, otherwise notify the user and go back to the main screen.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Makes the same three checks as NetworkUtils.isNetworkAvailable, here on a single fetched
        // NetworkInfo; a null active network means offline.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();

        if(isConnected) {
            webView = findViewById(R.id.swebview);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            // Unlike MainActivity, this sets no WebViewClient, so link handling is left to the
            // WebView's default behaviour.
            webView.loadUrl("https://www.examplegames.example/app/home");

        } else{
            Toast.makeText(this, "No internet Connection.!", Toast.LENGTH_SHORT).show();
            Toast.makeText(this, "Plz check your internet connection.!", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Search.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history first; offline, webView stays null, so the key goes
        // straight to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
