package com.elnovo.exo_wallpaper.base;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity that only logs each lifecycle call.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * getClass() gives the runtime subclass, so each activity logs under its own name, such as
     * "MainActivity" for a subclass of that name.
     */
    public final String tag = getClass().getSimpleName();

    // 액티비티 초기화
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every override calls super first, as the platform requires, and then logs.
        super.onCreate(savedInstanceState);

        Log.d(tag, "++onCreate()");
    }

    // 액티비티가 종료될 때 호출
    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.d(tag, "++onDestroy()");
    }

    // 액티비티가 잠시 중지될 때  호출(예: 다른 액티비티가 실행되어서 이 액티비티가 더 이상 보이지 않거나 화면 꺼짐)
    @Override
    protected void onPause() {
        super.onPause();

        Log.d(tag, "++onPause()");
    }

    // 화면 꺼짐에서 액티비티가 다시 보일때 호출
    @Override
    protected void onRestart() {
        super.onRestart();

        Log.d(tag, "++onRestart()");
    }

    // 액티비티가 사용자와 상호작용이 가능할 때(예: 액티비티가 화면에 나타났을 때)
    @Override
    protected void onResume() {
        super.onResume();

        Log.d(tag, "++onResume()");
    }

    // 액티비티가 화면에 보여지기 시작할 때 호출 (부분적으로 보이든, 완전히 보이든)
    @Override
    protected void onStart() {
        super.onStart();

        Log.d(tag, "++onStart()");
    }

    // 액티비티가 완전히 보이지 않게 될 때 호출 (누군가가 내 화면을 가린 경우를 말함)
    @Override
    protected void onStop() {
        super.onStop();

        Log.d(tag, "++onStop()");
    }
}
