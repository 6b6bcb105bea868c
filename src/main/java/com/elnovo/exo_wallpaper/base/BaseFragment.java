/*
 * Base for the app's fragments. Each lifecycle callback logs "++" plus its own name, and the
 * attach/detach pair keeps hostActivity set to the host activity. Subclasses that override these
 * callbacks must call super, or the logging and the hostActivity assignment are lost.
 */
package com.elnovo.exo_wallpaper.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class BaseFragment extends Fragment {
    /**
     * getClass() resolves to the runtime subclass, so a subclass's logs carry that subclass's
     * simple name rather than BaseFragment.
     */
    public final String logTag = getClass().getSimpleName();

    public FragmentActivity hostActivity;

    /**
     * Logs at debug level, while the lifecycle callbacks here log at error level.
     */
    public void logDebug(String msg) {
        Log.d(logTag, msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(logTag, "++onResume()");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(logTag, "++onStart()");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(logTag, "++onStop()");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(logTag, "++onViewCreated()");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.e(logTag, "++onAttach()");

        // hostActivity is non-null only between this call and onDetach, so subclasses may use it only
        // while the fragment is attached.
        hostActivity = requireActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(logTag, "++onCreate()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(logTag, "++onCreateView()");
        // For a plain Fragment this returns null unless a layout id was passed to the Fragment
        // constructor, so subclasses that show a view supply their own.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(logTag, "++onDestroy()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(logTag, "++onDestroyView()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(logTag, "++onDetach()");

        // Cleared so the fragment keeps no reference to the activity once it is detached. Code
        // that runs later reads null here.
        hostActivity = null;
    }
}
