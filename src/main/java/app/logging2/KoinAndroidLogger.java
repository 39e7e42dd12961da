/*
 * When type is 0, writes messages to Android Log under the tag [Koin], picking the Log method from
 * the ordinal of level. Other types only check the message argument and write nothing.
 */
package app.logging2;

import android.util.Log;

import app.util2.b_2;

import uj.j_2;

// type 0 writes to Logcat, any other type drops the message
public final class KoinAndroidLogger
  extends b_2
{
  public final int type;

  public KoinAndroidLogger(int type)
  {
    super();
    this.type = type;
  }

  public final void o(xm.a_2 level, String message)
  {
    switch (type) {
    case 0:
      j_2.e("msg", message);
      int ordinal = level.ordinal();
      // Ordinal 0 goes to Log.d, 1 to Log.i, 2 to Log.w, and 3 or higher to Log.e.
      if (ordinal != 0) {
        if (ordinal != 1)
          if (ordinal != 2) {
            if (ordinal != 3)
              Log.e("[Koin]", message);
            else
              Log.e("[Koin]", message);
          }
          else
            Log.w("[Koin]", message);
        else
          Log.i("[Koin]", message);
      }
      else
        Log.d("[Koin]", message);
      return;
    default:
      j_2.e("msg", message);
    }
  }
}
