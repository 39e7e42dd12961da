/*
 * Produces one value per call to a(), picked by the kind fixed at construction: kind 1 builds a
 * descriptor named "kotlin.Unit", kinds 2 to 5 return static values, and every other kind returns
 * f_2.b. The m0_2 constructor ignores its argument and selects kind 1.
 */
package app.avatar;

import ck.l_2;

import com.telrilio.filetransfer.R;

import java.util.ArrayList;

import app.filemanager.model.AvatarModel;

import rk.h_2;
import rk.i_2;
import rk.m_2;

import tk.m0_2;

import uk.f_2;
import uk.n_2;
import uk.q_2;
import uk.u_2;
import uk.x_2;

public final class AvatarSource implements tj.a_2 {
    // The kind chosen at construction decides which value is built.
    @Override
	public final Object a() {
		switch (kind) {
			case 1: {
				// Descriptor for "kotlin.Unit"
				h_2[] serialDescriptorArr = new h_2[0];
				if (l_2.k0("kotlin.Unit")) {
					throw new IllegalArgumentException("Blank serial names are prohibited");
				}
				rk.l_2 classKind = rk.l_2.c;
				if (m_2.c.equals(classKind)) {
					throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
				}
				rk.a_2 builder = new rk.a_2("kotlin.Unit");
				i_2 descriptor = new i_2("kotlin.Unit", m_2.c, builder.b.size(), fj.i_2.f0(serialDescriptorArr), builder);
				return descriptor;
			}
			case 2:
				return x_2.b;
			case 3:

				return q_2.b;
			case 4:

				return n_2.b;
			case 5:
				return u_2.b;
			// Kind 0, negatives and anything above 5 all end here.
			default:
				return f_2.b;
		}
	}
public AvatarSource(m0_2 unit) {
        kind = 1;
    }

public final int kind;

    public AvatarSource(int kind) {
        this.kind = kind;
    }
}
