/*
 * Hosts the navigation graph and picks the start screen on a fresh launch. With no "logout" string
 * extra it opens the splash fragment. With an extra equal to "logout", in any letter case, it
 * opens the login fragment. Any other value navigates nowhere. The drawer callback handles no
 * items.
 */
package com.garlanor.posclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;
import com.garlanor.posclient.R;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{

    String navigation_rout ="";
    NavController navController ;
    Intent intent = new Intent() ;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        intent = getIntent();

        // getStringExtra returns null when the launching intent carries no such extra, which is
        // the normal-start case tested below.
        navigation_rout = intent.getStringExtra("logout");

        navController = Navigation.findNavController(this,R.id.nav_host_fragment);


        // A recreated activity (e.g. after a rotation) keeps the screen that its navigation restored.
        if(savedInstanceState!=null)
            return;

        if(navigation_rout==null)
        {
            navController.navigate(R.id.splashFragment);
        }
        else if(navigation_rout.equalsIgnoreCase("logout"))
        {
            navController.navigate(R.id.loginFragment2);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }
}
