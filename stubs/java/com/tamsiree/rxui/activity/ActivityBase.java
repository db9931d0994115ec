/* Stand-in for RxTool (not served by any registry): only the members this app calls. */
package com.tamsiree.rxui.activity;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ActivityBase extends AppCompatActivity {
}
