package com.torlevik.meetingcall.videocall;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of every screen of the app.
 */
public class BaseActivity extends AppCompatActivity {
}
