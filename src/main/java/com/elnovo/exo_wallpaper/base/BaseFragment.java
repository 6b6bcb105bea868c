package com.elnovo.exo_wallpaper.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.e_2;

/**
 * Base fragment that logs its lifecycle at error level and keeps a reference to its host while
 * attached.
 */
public class BaseFragment extends Fragment {
    /**
     * This is the runtime subclass name, such as "AboutFragment".
     */
    public final String logTag = getClass().getSimpleName();

    public e_2 hostActivity;

    public void logDebug(String msg) {
        Log.d(logTag, msg);
    }

    @Override
    public void M0() {
        super.M0();
        Log.e(logTag, "++onResume()");
    }

    @Override
    public void O0() {
        super.O0();
        Log.e(logTag, "++onStart()");
    }

    @Override
    public void P0() {
        super.P0();
        Log.e(logTag, "++onStop()");
    }

    @Override
    public void Q0(View view, Bundle savedInstanceState) {
        super.Q0(view, savedInstanceState);
        Log.e(logTag, "++onViewCreated()");
    }

    @Override
    public void o0(Context context) {
        super.o0(context);
        Log.e(logTag, "++onAttach()");

        // hostActivity is non-null only between this call and z0, so subclasses may use it only
        // while the fragment is attached.
        hostActivity = q1();
    }

    @Override
    public void r0(Bundle savedInstanceState) {
        super.r0(savedInstanceState);
        Log.e(logTag, "++onCreate()");
    }

    @Override
    public View v0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(logTag, "++onCreateView()");
        return super.v0(inflater, container, savedInstanceState);
    }

    @Override
    public void w0() {
        super.w0();
        Log.e(logTag, "++onDestroy()");
    }

    @Override
    public void y0() {
        super.y0();
        Log.e(logTag, "++onDestroyView()");
    }

    @Override
    public void z0() {
        super.z0();
        Log.e(logTag, "++onDetach()");

        // Cleared so the fragment keeps no reference to its host after detaching.
        hostActivity = null;
    }
}
