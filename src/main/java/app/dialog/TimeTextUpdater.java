/*
 * Carries a FileInfoDialog and a time value and, when run, writes that time, formatted by
 * app.util.w1_2.e0, into the dialog binding's timeText. g makes a fresh copy through l with the
 * given continuation, runs its n and returns ej.x_2.a.
 */
package app.dialog;

import android.widget.TextView;

import binding.DataRowBinding;

public final class TimeTextUpdater extends lj.i_2 implements tj.p_2 {
   public final FileInfoDialog fragment;
   public final long time;

   public TimeTextUpdater(FileInfoDialog fragment, long time, jj.d_2 continuation) {
      super(2, continuation);
      this.fragment = fragment;
      this.time = time;
   }

   @Override
   public final Object g(Object scope, Object continuation) {
      TimeTextUpdater updater = (TimeTextUpdater)this.l((fk.z_2)scope, (jj.d_2)continuation);
      ej.x_2 unit = ej.x_2.a;
      updater.n(unit);
      return unit;
   }

   @Override
   public final jj.d_2 l(Object value, jj.d_2 continuation) {
      return (new TimeTextUpdater(this.fragment, this.time, continuation));
   }

   @Override
   public final Object n(Object result) {
      g8.s_2.B(result);
      // The fragment's binding is read at run time, not at construction, so the dialog must still
      // hold it when n runs.
      DataRowBinding binding = this.fragment.binding;
      uj.j_2.b(binding);
      ((TextView)binding.timeText).setText(app.util.w1_2.e0(this.time));
      return ej.x_2.a;
   }
}
