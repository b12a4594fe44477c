/*
 * Shows one TextView, built in code rather than inflated, with the app name followed by the
 * installed version name, and sets the About title on the host activity each time the fragment
 * resumes.
 */
package com.welvovan.android.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvovan.android.vcalc.MainActivity;
import com.welvovan.android.vcalc.R;

public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView about = new TextView(getActivity());
        String text = getString(R.string.app_name);
        try {
            text += " " + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the text is just the app name and the error is only
            // logged.
            Log.e("Exception: ", "About " + e.getLocalizedMessage());
        }
        about.setText(text);
        return about;
    }

    @Override
    public void onResume() {
        // The title call below casts the host to MainActivity, so this fragment can only live in
        // that activity.
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitle(getString(R.string.nav_about));
    }
}
