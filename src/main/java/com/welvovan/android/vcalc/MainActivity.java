/*
 * Hosts the toolbar, the navigation drawer and one fragment container, and routes calculator keys
 * to the shared Calculator. onCreate creates the CalculatorFragment and stores it in a static
 * field that Calculator reaches through getCalculatorFragment, so calculator input must not arrive
 * before onCreate has run. Drawer items swap the container between the calculator, a freshly
 * loaded history list and the about page, or start outside activities for feedback mail and the
 * store rating page. Plain key clicks go through onClick, and operator and sign keys go through
 * setOperationToCalculation.
 */
package com.welvovan.android.vcalc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.welvovan.android.calculator.Calculator;
import com.welvovan.android.calculator.HistoryItem;
import com.welvovan.android.fragment.AboutFragment;
import com.welvovan.android.fragment.CalculatorFragment;
import com.welvovan.android.fragment.HistoryFragment;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {


    Toolbar toolbar = null;
    NavigationView navigationView = null;


    /**
     * Static so Calculator can reach it without a reference to the activity; each onCreate
     * replaces it with a new fragment.
     */
    private static CalculatorFragment calculatorFragment;

    public static CalculatorFragment getCalculatorFragment() {
        return calculatorFragment;
    }

    /**
     * Offers a chooser of apps that handle the mail type, prefilled with recipient, subject and
     * body. A failure to start it is only logged.
     */
    private void sendFeedback() {
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"App Team<feedback@mail.example>"});
            i.putExtra(Intent.EXTRA_SUBJECT, "EasyCal - Android Feedback");
            i.putExtra(Intent.EXTRA_TEXT, "Hi");
            startActivity(Intent.createChooser(i, null));
        } catch (Exception e) {
            Log.e("Exception: ", "Feedback " + e.getLocalizedMessage());
        }
    }


    /**
     * Fills the calculator fragment from the history item before showing it, using the application
     * context.
     */
    public void loadCalculation(HistoryItem item){
        calculatorFragment.loadHistoryItem(item,getApplicationContext());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_Container,calculatorFragment);
        ft.commit();
    }

    public void setActionBarTitle(String title) {
        if (title != null && getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // The calculator entry reuses the stored fragment instance, while the history and about
        // pages are rebuilt on each selection.
        if (id == R.id.nav_calculator) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_Container,calculatorFragment);
            ft.commit();
        } else if (id == R.id.nav_showHistory) {
            // History is loaded into the new fragment before it is attached.
            HistoryFragment fragLoad = new HistoryFragment();
            fragLoad.loadHistory(getApplicationContext());
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_Container,fragLoad);
            ft.commit();

        } else if (id == R.id.nav_feedback) {
            sendFeedback();
        } else if (id == R.id.nav_rating) {
            // Tries the store app's market: URI first; if starting it throws, the same listing is
            // opened as a web page.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.welvovan.android.vcalc"));
                startActivity(intent);
            } catch (Exception ex) {
                Log.e("Exception:", "Opening PlayStore but failed, " + ex.getLocalizedMessage());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.welvovan.android.vcalc"));
                startActivity(intent);
            }
        } else if (id == R.id.nav_about) {
            Fragment fragLoad = new AboutFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_Container,fragLoad);
            ft.commit();

        }

        // Any selection closes the drawer, and returning true marks the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer != null)
            drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. If the drawer layout is missing, the press is not
        // passed on to the default handling.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer != null) {
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the button label: C clears, DEL deletes, = evaluates, and every other
        // label is passed to appendDigit as digits.
        String source = ((Button) v).getText().toString();
        Calculator calc = Calculator.getInstance();
        Context ctx = getApplicationContext();

        if (source.equalsIgnoreCase("C")) {
            calc.clear();
        } else if (source.equalsIgnoreCase("DEL")) {
            calc.deleteDigit(ctx);
        } else if (source.equalsIgnoreCase("=")) {
            calc.calculate(ctx);
        } else {
            calc.appendDigit(source, ctx);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Set before any click can reach Calculator, whose updateDisplay depends on it.
        calculatorFragment = new CalculatorFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_Container,calculatorFragment);
        ft.commit();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The drawer and the navigation view are wired only when found; the toggle links the
        // drawer to the toolbar's navigation button.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer != null) {
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();
        }

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning false means the inflated menu is not displayed.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Forwards the pressed view to the shared Calculator along with the application context.
     */
    public void setOperationToCalculation(View v){
        Calculator.getInstance().setOperationToCalculation(v,getApplicationContext());
    }

}
