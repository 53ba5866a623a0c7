/* Stand-in for Unity's player activity, which hosts the game's engine: here a plain Activity. */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
